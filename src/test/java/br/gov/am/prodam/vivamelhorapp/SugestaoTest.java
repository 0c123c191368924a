package br.gov.am.prodam.vivamelhorapp;

import android.widget.EditText;

import br.gov.am.prodam.vivamelhorapp.activities.Sugestao;
import br.gov.am.prodam.vivamelhorapp.api.ApiClient;
import br.gov.am.prodam.vivamelhorapp.api.ApiService;
import br.gov.am.prodam.vivamelhorapp.entity.UsuarioDTO;
import br.gov.am.prodam.vivamelhorapp.util.PreferencesManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;

import backend.BackendStub;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: the suggestion form. */
public class SugestaoTest extends AppTestSupport {

    private Sugestao open() {
        return Robolectric.buildActivity(Sugestao.class).setup().get();
    }

    private static EditText field(Sugestao screen, int id) {
        return (EditText) screen.findViewById(id);
    }

    private static void fill(Sugestao screen, String title, String description, String email) {
        field(screen, R.id.edtTitSugestao).setText(title);
        field(screen, R.id.edtDescSugestao).setText(description);
        field(screen, R.id.edtEmailSugestao).setText(email);
    }

    /** Registers the signed-in user with the backend, as EscolhaAvatar does. */
    static void register(String id) throws Exception {
        PreferencesManager.setIdFirebase(app(), id);
        ApiClient.postUser(new UsuarioDTO("Ana", "", 0, id, "f")).execute();
    }

    /** Requests the app's HTTP client has queued or running. */
    static int inFlight() {
        Dispatcher dispatcher = ((OkHttpClient) ApiClient.createRetrofit().callFactory()).dispatcher();
        return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
    }

    /** Waits until the app's requests are done and their answers handled. */
    static void settle() throws Exception {
        waitFor("requests", () -> inFlight() == 0);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aFilledFormIsSentAndScoresWhileMissingFieldsAreMarkedOneAtATime() throws Exception {
        register("u-12");
        Sugestao screen = open();
        EditText title = field(screen, R.id.edtTitSugestao);
        EditText description = field(screen, R.id.edtDescSugestao);

        screen.findViewById(R.id.btnEnviarSugestao).performClick();
        assertEquals("Campo obrigatório", title.getError());
        assertTrue(title.hasFocus());
        assertNull(description.getError());

        title.setText("mais postos");
        screen.findViewById(R.id.btnEnviarSugestao).performClick();
        assertNull(title.getError());
        assertEquals("Campo obrigatório", description.getError());
        assertTrue(description.hasFocus());
        assertEquals(0, inFlight());

        fill(screen, "mais postos", "abertos à noite", "ana@example.org");
        screen.findViewById(R.id.btnEnviarSugestao).performClick();
        waitFor("sent", screen::isFinishing);

        BackendStub.Sugestao sent = backend.getSugestoes().get(0);
        assertEquals("MAIS POSTOS", sent.titulo);
        assertEquals("ABERTOS À NOITE", sent.descricao);
        assertEquals("ana@example.org", sent.email);
        assertEquals(60, (int) PreferencesManager.getPontuacao(app()));
        waitFor("score", () -> backend.getUsuario("u-12").pontuacao == 60);
    }

    @Test
    public void offlineOnlyWarns() throws Exception {
        offline();
        Sugestao screen = open();
        fill(screen, "a", "b", "");
        screen.findViewById(R.id.btnEnviarSugestao).performClick();
        waitFor("alert", () -> latestDialogText().contains("Sem conectividade com a Internet"));
        assertFalse(screen.isFinishing());
        assertEquals(0, inFlight());
        assertEquals(0, (int) PreferencesManager.getPontuacao(app()));
    }

    @Test
    public void aServerThatCannotBeReachedGivesAnAlertAndKeepsTheForm() throws Exception {
        // For this test only, the app's API points at a closed loopback port.
        Field service = ApiClient.class.getDeclaredField("service");
        service.setAccessible(true);
        Object real = service.get(null);
        int closed;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = socket.getLocalPort();
        }
        service.set(null, new Retrofit.Builder()
                .baseUrl(HttpUrl.get(backend.getBaseUrl()).newBuilder().port(closed).build())
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class));
        try {
            Sugestao screen = open();
            fill(screen, "a", "b", "");
            screen.findViewById(R.id.btnEnviarSugestao).performClick();
            waitFor("alert", () -> latestDialogText().contains("Serviço fora temporariamente"));
            assertFalse(screen.isFinishing());
            assertEquals("A", field(screen, R.id.edtTitSugestao).getText().toString());
            assertEquals(0, (int) PreferencesManager.getPontuacao(app()));
        } finally {
            service.set(null, real);
        }
    }
}
