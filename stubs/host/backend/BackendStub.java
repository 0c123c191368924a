/*
 * Stand-in for the app's REST backend, the service behind api/ApiService (base path
 * /vmsj-servico/api/v1/ of ApiConfig's URL): a small HTTP server on loopback, built on the JDK's
 * com.sun.net.httpserver and Gson.
 *
 * It keeps users, scores, suggestions and logs in memory, and serves the news and quiz questions
 * of the data file backend/dados.json (under stubs/data, a test resource). Bodies use the field
 * names of the app's entities and DTOs (UsuarioDTO, PontuacaoDTO, SugestaoDTO, LogApp,
 * UsuarioRanking, Noticia, PerguntaQuiz, RespostaQuiz).
 *
 * <pre>
 * POST usuario/                            registers or updates a user by idFirebase
 * PUT  usuario/pontuacao/firebaseId/{id}   sets that user's score; 400 for an unknown id
 * GET  usuario/rank/                       users by score, highest first, with their rank
 * GET  usuario/rank/{id}                   one user's ranking entry; 404 for an unknown id
 * POST sugestao/                           stores a suggestion
 * POST logApp/                             stores a JSON array of logs
 * GET  noticia/ultimas                     the news, newest first
 * GET  noticia/{id}, pergunta/{id}         one news item, one quiz question; 404 for an unknown id
 * </pre>
 *
 * A test starts one server for the JVM with {@link #startShared()}, which also points the app at
 * it (system property vivamelhor.api.url), before the app's ApiClient class loads.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendStub {

    /** Base path of ApiConfig's URL. */
    public static final String BASE_PATH = "/vmsj-servico/api/v1/";
    /** The system property ApiConfig reads its base URL from. */
    public static final String URL_PROPERTY = "vivamelhor.api.url";
    /** The data file of news and quiz questions, on the class path. */
    public static final String DATA_FILE = "/backend/dados.json";

    private static BackendStub shared;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final HttpServer server;
    /** Users by idFirebase, in order of registration (which breaks ties in the ranking). */
    private final Map<String, Usuario> usuarios = new LinkedHashMap<>();
    private final List<Sugestao> sugestoes = new ArrayList<>();
    private final List<LogApp> logs = new ArrayList<>();
    private final Map<Integer, JsonObject> noticias = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> perguntas = new LinkedHashMap<>();

    /** A user as POST usuario/ sends it (UsuarioDTO). */
    public static class Usuario {
        public String nome;
        public String email;
        public String idFirebase;
        public String tipo;
        public Integer pontuacao;
    }

    /** A suggestion as POST sugestao/ sends it (SugestaoDTO). */
    public static class Sugestao {
        public String titulo;
        public String descricao;
        public String email;
    }

    /** One log entry as POST logApp/ sends it (LogApp). */
    public static class LogApp {
        public String acertou;
        public String dtLogApp;
        public String idFirebase;
        public long idPergunta;
        public String latitude;
        public String longitude;
        public String nomeModulo;
    }

    /** One ranking entry as GET usuario/rank/ answers it (UsuarioRanking). */
    public static class UsuarioRanking {
        public String nome;
        public String tipo;
        public Integer pontuacao;
        public Integer rank;
    }

    private BackendStub(HttpServer server) throws IOException {
        this.server = server;
        loadData();
        server.createContext(BASE_PATH, this::handle);
    }

    /**
     * Starts a server on the loopback address. Port 0 takes an ephemeral port.
     */
    public static BackendStub start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendStub backend = new BackendStub(server);
        server.start();
        return backend;
    }

    /**
     * Starts the one server of this JVM (class loader) on an ephemeral port the first time, and
     * sets the system property vivamelhor.api.url to its base URL. Later calls return the same
     * server. Call it before the app's ApiClient class loads: ApiClient reads the URL once.
     */
    public static synchronized BackendStub startShared() throws IOException {
        if (shared == null) {
            shared = start(0);
            System.setProperty(URL_PROPERTY, shared.getBaseUrl());
        }
        return shared;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /**
     * The URL the app is pointed at, e.g. http://127.0.0.1:PORT/vmsj-servico/api/v1/.
     */
    public String getBaseUrl() {
        InetAddress address = server.getAddress().getAddress();
        String host = address.getHostAddress();
        if (address instanceof Inet6Address) {
            host = "[" + host.replaceFirst("%.*", "") + "]";
        }
        return "http://" + host + ":" + getPort() + BASE_PATH;
    }

    /** Copies of the stored users, in order of registration. */
    public synchronized List<Usuario> getUsuarios() {
        return copy(new ArrayList<>(usuarios.values()), new TypeToken<List<Usuario>>() { }.getType());
    }

    /** A copy of one stored user, or null for an unknown idFirebase. */
    public synchronized Usuario getUsuario(String idFirebase) {
        Usuario usuario = usuarios.get(idFirebase);
        return usuario == null ? null : gson.fromJson(gson.toJson(usuario), Usuario.class);
    }

    /** Copies of the stored suggestions, in the order received. */
    public synchronized List<Sugestao> getSugestoes() {
        return copy(sugestoes, new TypeToken<List<Sugestao>>() { }.getType());
    }

    /** Copies of the stored log entries, in the order received. */
    public synchronized List<LogApp> getLogs() {
        return copy(logs, new TypeToken<List<LogApp>>() { }.getType());
    }

    /** The ranking as GET usuario/rank/ answers it. */
    public synchronized List<UsuarioRanking> getRanking() {
        return ranking();
    }

    /** Forgets the stored users, suggestions and logs (news and questions stay). */
    public synchronized void reset() {
        usuarios.clear();
        sugestoes.clear();
        logs.clear();
    }

    private <T> T copy(Object value, java.lang.reflect.Type type) {
        return gson.fromJson(gson.toJson(value), type);
    }

    /**
     * Reads the news and questions of the data file. Each answer is given its question's id
     * (perguntaId), as the app's RespostaQuiz carries it.
     */
    private void loadData() throws IOException {
        InputStream in = BackendStub.class.getResourceAsStream(DATA_FILE);
        if (in == null) {
            throw new IOException("data file not on the class path: " + DATA_FILE);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject data = new JsonParser().parse(reader).getAsJsonObject();
            for (JsonElement element : data.getAsJsonArray("noticias")) {
                JsonObject noticia = element.getAsJsonObject();
                noticias.put(noticia.get("id").getAsInt(), noticia);
            }
            for (JsonElement element : data.getAsJsonArray("perguntas")) {
                JsonObject pergunta = element.getAsJsonObject();
                for (JsonElement resposta : pergunta.getAsJsonArray("respostas")) {
                    resposta.getAsJsonObject().addProperty("perguntaId", pergunta.get("id").getAsInt());
                }
                perguntas.put(pergunta.get("id").getAsInt(), pergunta);
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath().substring(BASE_PATH.length());
            if (path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            String[] parts = path.split("/", -1);
            String body = readBody(exchange);
            synchronized (this) {
                route(exchange, method, parts, body);
            }
        } catch (JsonParseException | IllegalStateException | NullPointerException e) {
            send(exchange, 400, error("corpo invalido: " + e.getMessage()));
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange exchange, String method, String[] parts, String body) throws IOException {
        String first = parts[0];
        if (first.equals("usuario") && parts.length == 1) {
            if (!expect(exchange, method, "POST")) return;
            postUsuario(exchange, body);
        } else if (first.equals("usuario") && parts.length == 4 && parts[1].equals("pontuacao")
                && parts[2].equals("firebaseId")) {
            if (!expect(exchange, method, "PUT")) return;
            putPontuacao(exchange, parts[3], body);
        } else if (first.equals("usuario") && parts.length == 2 && parts[1].equals("rank")) {
            if (!expect(exchange, method, "GET")) return;
            send(exchange, 200, gson.toJsonTree(ranking()));
        } else if (first.equals("usuario") && parts.length == 3 && parts[1].equals("rank")) {
            if (!expect(exchange, method, "GET")) return;
            getRank(exchange, parts[2]);
        } else if (first.equals("sugestao") && parts.length == 1) {
            if (!expect(exchange, method, "POST")) return;
            Sugestao sugestao = gson.fromJson(body, Sugestao.class);
            if (sugestao == null) throw new JsonParseException("sem corpo");
            sugestoes.add(sugestao);
            send(exchange, 200, gson.toJsonTree(sugestao));
        } else if (first.equals("logApp") && parts.length == 1) {
            if (!expect(exchange, method, "POST")) return;
            List<LogApp> received = gson.fromJson(body, new TypeToken<List<LogApp>>() { }.getType());
            if (received == null) throw new JsonParseException("sem corpo");
            logs.addAll(received);
            JsonObject answer = new JsonObject();
            answer.addProperty("recebidos", received.size());
            send(exchange, 200, answer);
        } else if (first.equals("noticia") && parts.length == 2 && parts[1].equals("ultimas")) {
            if (!expect(exchange, method, "GET")) return;
            send(exchange, 200, ultimasNoticias());
        } else if (first.equals("noticia") && parts.length == 2) {
            if (!expect(exchange, method, "GET")) return;
            sendById(exchange, noticias, parts[1], "noticia");
        } else if (first.equals("pergunta") && parts.length == 2) {
            if (!expect(exchange, method, "GET")) return;
            sendById(exchange, perguntas, parts[1], "pergunta");
        } else {
            send(exchange, 404, error("recurso nao encontrado"));
        }
    }

    private void postUsuario(HttpExchange exchange, String body) throws IOException {
        Usuario received = gson.fromJson(body, Usuario.class);
        if (received == null || received.idFirebase == null || received.idFirebase.isEmpty()) {
            send(exchange, 400, error("idFirebase obrigatorio"));
            return;
        }
        Usuario usuario = usuarios.get(received.idFirebase);
        if (usuario == null) {
            usuario = received;
            if (usuario.pontuacao == null) {
                usuario.pontuacao = 0;
            }
            usuarios.put(usuario.idFirebase, usuario);
        } else {
            usuario.nome = received.nome;
            usuario.email = received.email;
            usuario.tipo = received.tipo;
            if (received.pontuacao != null) {
                usuario.pontuacao = received.pontuacao;
            }
        }
        send(exchange, 200, gson.toJsonTree(usuario));
    }

    private void putPontuacao(HttpExchange exchange, String idFirebase, String body) throws IOException {
        Usuario usuario = usuarios.get(idFirebase);
        if (usuario == null) {
            send(exchange, 400, error("usuario desconhecido: " + idFirebase));
            return;
        }
        JsonObject dto = new JsonParser().parse(body).getAsJsonObject();
        if (!dto.has("pontuacao") || dto.get("pontuacao").isJsonNull()) {
            send(exchange, 400, error("pontuacao obrigatoria"));
            return;
        }
        usuario.pontuacao = dto.get("pontuacao").getAsInt();
        send(exchange, 200, gson.toJsonTree(entryOf(idFirebase)));
    }

    private void getRank(HttpExchange exchange, String idFirebase) throws IOException {
        UsuarioRanking entry = entryOf(idFirebase);
        if (entry == null) {
            send(exchange, 404, error("usuario desconhecido: " + idFirebase));
        } else {
            send(exchange, 200, gson.toJsonTree(entry));
        }
    }

    /**
     * Users by score, highest first; equal scores share a rank and the next rank skips
     * (1, 2, 2, 4). Equal scores keep the order of registration.
     */
    private List<UsuarioRanking> ranking() {
        List<UsuarioRanking> ranking = new ArrayList<>();
        for (Usuario usuario : ordered()) {
            UsuarioRanking entry = new UsuarioRanking();
            entry.nome = usuario.nome;
            entry.tipo = usuario.tipo;
            entry.pontuacao = usuario.pontuacao;
            UsuarioRanking previous = ranking.isEmpty() ? null : ranking.get(ranking.size() - 1);
            entry.rank = previous != null && previous.pontuacao.equals(usuario.pontuacao)
                    ? previous.rank : ranking.size() + 1;
            ranking.add(entry);
        }
        return ranking;
    }

    private List<Usuario> ordered() {
        List<Usuario> ordered = new ArrayList<>(usuarios.values());
        ordered.sort(Comparator.comparingInt((Usuario u) -> u.pontuacao).reversed());
        return ordered;
    }

    private UsuarioRanking entryOf(String idFirebase) {
        Usuario usuario = usuarios.get(idFirebase);
        return usuario == null ? null : ranking().get(ordered().indexOf(usuario));
    }

    /**
     * All the news, newest dtNoticia (dd/MM/yyyy) first; the same day, the higher id first.
     */
    private JsonArray ultimasNoticias() {
        final SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        List<JsonObject> ordered = new ArrayList<>(noticias.values());
        ordered.sort(Comparator.comparingLong((JsonObject n) -> {
            try {
                return format.parse(n.get("dtNoticia").getAsString()).getTime();
            } catch (ParseException e) {
                return 0L;
            }
        }).thenComparingInt(n -> n.get("id").getAsInt()).reversed());
        JsonArray array = new JsonArray();
        for (JsonObject noticia : ordered) {
            array.add(noticia.deepCopy());
        }
        return array;
    }

    private void sendById(HttpExchange exchange, Map<Integer, JsonObject> items, String id, String what) throws IOException {
        JsonObject item = null;
        try {
            item = items.get(Integer.valueOf(id));
        } catch (NumberFormatException e) {
            // not a number: no such item
        }
        if (item == null) {
            send(exchange, 404, error(what + " nao encontrada: " + id));
        } else {
            send(exchange, 200, item.deepCopy());
        }
    }

    private boolean expect(HttpExchange exchange, String method, String allowed) throws IOException {
        if (method.equals(allowed)) {
            return true;
        }
        exchange.getResponseHeaders().set("Allow", allowed);
        send(exchange, 405, error("metodo nao permitido: " + method));
        return false;
    }

    private JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("erro", message);
        return error;
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
