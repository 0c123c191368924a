/*
 * Maps the user's stored points to a level and a level icon, and syncs the score and usage logs
 * with the backend. getLevels supplies ascending point thresholds, and a score belongs to the
 * first threshold above it. updateLevel stores that level's title, icon, next title and threshold
 * through PreferencesManager. sendScore posts the stored points, and on a 400 reply
 * refreshUserRanking replaces the local points with the server's value. sendLogs posts the stored
 * LogApp list and clears it only after a successful reply.
 */
package br.gov.am.prodam.vivamelhorapp.util;

import okhttp3.ResponseBody;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import br.gov.am.prodam.vivamelhorapp.api.ApiClient;
import br.gov.am.prodam.vivamelhorapp.entity.LogApp;
import br.gov.am.prodam.vivamelhorapp.entity.PontuacaoDTO;
import br.gov.am.prodam.vivamelhorapp.entity.UsuarioRanking;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LevelManager {

    /**
     * These point values and counter increments are public and not final, so any code can change
     * them.
     */
    public static Integer PONTOS_LOGIN_ANONIMO = 50;
    public static Integer PONTOS_LOGIN_CONTA = 85;
    public static Integer PONTOS_TESTE_VULNERABILIDADE = 100;
    public static Integer PONTOS_LEITURA_NOTICIA = 15;
    public static Integer PONTOS_EVENTO = 20;
    public static Integer PONTOS_COMPARTILHAMENTO = 20;
    public static Integer PONTOS_SUGESTAO = 60;
    public static Integer PONTOS_PERGUNTA = 15;
    public static Integer INCREMENTO_PERGUNTAS = 1;
    public static Integer INCREMENTO_NOTICIAS = 1;

    /**
     * Builds the drawable name from prefixo plus the level title, with í turned into i, spaces
     * removed and everything lowercased; 1200 points with prefix ic_ gives ic_nivel2. The result
     * is 0 at 45000 points or more, where no threshold matches, and getIdentifier also gives 0
     * when no such drawable exists. A null pontuacao throws on unboxing.
     */
    public static int getLevelIconId(Context context, Integer pontuacao, String prefixo) {
        String packageName = context.getPackageName();
        int levelIconId = 0;
        Resources levelResources;

        NavigableMap<Integer, String> levelsMap = getLevels();
        // TreeMap iterates in ascending key order, so the first key greater than the score is the
        // smallest threshold above it.
        for (Map.Entry<Integer, String> entry : levelsMap.entrySet()) {
            if (pontuacao < entry.getKey()) {
                Log.i("NIVEL_ATUAL", entry.getValue());
                String nome = prefixo + entry.getValue()
                        .replace("í", "i")
                        .replace(" ", "");
                nome = nome.toLowerCase();
                levelResources = context.getResources();
                levelIconId = levelResources.getIdentifier(nome, "drawable", packageName);
                break;
            }
        }

        return levelIconId;
    }

    /**
     * Builds a new map on every call. Each key is the score at which that level is left, so Nível
     * 1 covers scores below 1000 and Nível 14 covers 38500 to 44999.
     */
    public static NavigableMap<Integer, String> getLevels() {
        NavigableMap<Integer, String> tree = new TreeMap<>();
        tree.put(1000, "Nível 1");
        tree.put(1500, "Nível 2");
        tree.put(2500, "Nível 3");
        tree.put(4000, "Nível 4");
        tree.put(6000, "Nível 5");
        tree.put(8500, "Nível 6");
        tree.put(11500, "Nível 7");
        tree.put(14000, "Nível 8");
        tree.put(18000, "Nível 9");
        tree.put(22500, "Nível 10");
        tree.put(27000, "Nível 11");
        tree.put(32500, "Nível 12");
        tree.put(38500, "Nível 13");
        tree.put(45000, "Nível 14");

        return tree;
    }

    /**
     * Finds the level for the stored points as getLevelIconId does and saves it; 1200 points
     * stores tipo Nível 2, next title Nível 3 and next-level points 1500. At 45000 points or more
     * nothing matches, and the stored level values stay as they were.
     */
    public static void updateLevel(Context context) {
        NavigableMap<Integer, String> levelsMap = getLevels();
        for (Map.Entry<Integer, String> entry : levelsMap.entrySet()) {
            if (PreferencesManager.getPontuacao(context) < entry.getKey()) {
                Log.i("NIVEL_ATUAL", entry.getValue());
                PreferencesManager.setTipo(context, entry.getValue());

                // The prefix is the current level read back from preferences, so the drawable name
                // depends on whatever value is stored there.
                String nome = PreferencesManager.getNivelAtual(context) + entry.getValue()
                        .replace("í", "i")
                        .replace(" ", "");
                nome = nome.toLowerCase();
                Resources levelResources = context.getResources();
                int levelIconId = levelResources.getIdentifier(nome, "drawable", context.getPackageName());
                PreferencesManager.saveNivelId(context, levelIconId);

                // The last level has none above it, and is its own next title.
                Map.Entry<Integer, String> proximoNivel = getLevels().higherEntry(entry.getKey());
                String proximoTitulo = proximoNivel != null ? proximoNivel.getValue() : entry.getValue();
                Log.i("PROXIMO_NIVEL", proximoTitulo);
                PreferencesManager.setProxNivel(context, proximoTitulo);

                // This is the matched level's own threshold, the score at which the next level is
                // reached, and it is stored as a string.
                Integer proximoNivelPontuacao = entry.getKey();
                Log.i("PROXIMO_NIVEL_PONTOS", String.valueOf(proximoNivelPontuacao));
                PreferencesManager.setPontuacaoProxNivel(context, String.valueOf(proximoNivelPontuacao));
                break;
            }
        }
    }

    /**
     * Recomputes the level from the stored points and sends the score to the server.
     */
    public static void checkLevelUp(Context context) {
        updateLevel(context);
        sendScore(context);
    }

    public static boolean sendScore(final Context context) {
        // A one-element array lets the anonymous callback set the flag, because captured locals
        // must be effectively final.
        final boolean[] success = {false};
        Integer pontuacao = PreferencesManager.getPontuacao(context);
        String idFirebase = PreferencesManager.getIdFirebase(context);

        ApiClient.updateScore(idFirebase, new PontuacaoDTO(pontuacao)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response != null && response.isSuccessful()) {
                    try {
                        // The body is read in full and then closed; its content is not used.
                        response.body().string();
                        response.body().close();
                        success[0] = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                        success[0] = false;
                    } catch (JsonParseException e) {

                    }
                } else {
                    assert response != null;
                    // A 400 reply fetches the server's entry for this user, and that entry then
                    // overwrites the local points.
                    if (response.code() == 400) {
                        refreshUserRanking(context);
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                AlertHelper.showAlert(context, "Erro", "Serviço fora temporariamente");
                success[0] = false;
            }
        });

        return success[0];
    }

    public static void sendLogs(final Context context) {
        List<LogApp> logAppList = PreferencesManager.getLogs(context);
        Log.i("REC_LOGS", "Recuperou os logs");

        Log.i("ENVIANDO_LOGS", "Enviando os logs");
        ApiClient.postLogs(logAppList).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.isSuccessful()) {
                    try {
                        response.body().string();
                        response.body().close();

                        Log.i("ENVIOU_LOGS", "Enviou os logs");
                        // Null is saved in place of the log list only after a successful reply, so
                        // after any error the logs remain stored.
                        PreferencesManager.saveLogs(null, context);
                        Log.i("DELETOU_LOGS", "Deletou os logs");


                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e("ERRO_LOGS", "Erro no envio dos logs");
                    } catch (JsonParseException e) {
                        Log.e("ERRO_LOGS", "Erro no envio dos logs");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("ERRO_LOGS", "Erro no envio dos logs");
            }
        });
    }

    /**
     * Parses the server's entry for this user, then resets the stored points and adds the server's
     * pontuacao, so the stored total comes from the server. Parsing happens before the reset, so a
     * parse error or network failure leaves the local points untouched.
     */
    private static void refreshUserRanking(final Context context) {
        ApiClient.getUserRanking(PreferencesManager.getIdFirebase(context)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.isSuccessful()) {
                    Gson gson = new Gson();

                    try {
                        String content = response.body().string();
                        response.body().close();

                        UsuarioRanking usuario = gson.fromJson(content, UsuarioRanking.class);

                        PreferencesManager.resetPontuacao(context);
                        PreferencesManager.addPontuacao(context, usuario.getPontuacao());


                    } catch (JsonParseException je) {

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }
}
