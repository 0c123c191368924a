/*
 * Drives the suggestion form under Robolectric in three cases: online, offline and with the server
 * unreachable. Validation checks title, then description. Only the first empty field gets the
 * "Campo obrigatório" error and the focus, and the email may be left empty. A valid send goes to
 * the backend with title and description upper-cased, closes the screen and adds 60 points.
 * Without connectivity, or when the server cannot be reached, the screen shows an alert, stays
 * open and awards nothing.
 */
package br.gov.am.prodam.vivamelhorapp;

import android.widget.EditText;

import br.gov.am.prodam.vivamelhorapp.activities.Sugestao;
import br.gov.am.prodam.vivamelhorapp.util.PreferencesManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The suggestion form. */
public class SugestaoTest extends AppTestSupport {

    private Sugestao open() {
        return Robolectric.buildActivity(Sugestao.class).setup().get();
    }

    private static EditText field(Sugestao screen, int id) {
        return screen.findViewById(id);
    }

    private static void fill(Sugestao screen, String title, String description, String email) {
        field(screen, R.id.edtTitSugestao).setText(title);
        field(screen, R.id.edtDescSugestao).setText(description);
        field(screen, R.id.edtEmailSugestao).setText(email);
    }

    @Test
    public void aFilledFormIsSentAndScoresWhileMissingFieldsAreMarkedOneAtATime() throws Exception {
        // Registers the user whose backend score is checked at the end.
        register("u-12");
        Sugestao screen = open();
        EditText title = field(screen, R.id.edtTitSugestao);
        EditText description = field(screen, R.id.edtDescSugestao);

        // With both required fields empty, only the title is marked; the description has no error
        // yet.
        screen.findViewById(R.id.btnEnviarSugestao).performClick();
        assertEquals("Campo obrigatório", title.getError());
        assertTrue(title.hasFocus());
        assertNull(description.getError());

        title.setText("mais postos");
        screen.findViewById(R.id.btnEnviarSugestao).performClick();
        assertNull(title.getError());
        assertEquals("Campo obrigatório", description.getError());
        assertTrue(description.hasFocus());
        // No request leaves the app while a required field is empty.
        assertEquals(0, inFlight());

        fill(screen, "mais postos", "abertos à noite", "ana@example.org");
        screen.findViewById(R.id.btnEnviarSugestao).performClick();
        // The screen finishing is the sign that the send succeeded.
        waitFor("sent", screen::isFinishing);

        BackendStub.Sugestao sent = backend.getSugestoes().get(0);
        // Title and description are upper-cased before sending; the email is sent as typed.
        assertEquals("MAIS POSTOS", sent.titulo);
        assertEquals("ABERTOS À NOITE", sent.descricao);
        assertEquals("ana@example.org", sent.email);
        // A sent suggestion is worth 60 points, applied both locally and on the backend.
        assertEquals(60, (int) PreferencesManager.getPontuacao(app()));
        waitFor("score", () -> backend.getUsuario("u-12").pontuacao == 60);
    }

    @Test
    public void offlineOnlyWarns() throws Exception {
        // The app goes offline before the screen opens, so the check happens on the first send
        // attempt.
        offline();
        Sugestao screen = open();
        // The email is left empty here, which shows it is not required.
        fill(screen, "a", "b", "");
        screen.findViewById(R.id.btnEnviarSugestao).performClick();
        waitFor("alert", () -> latestDialogText().contains("Sem conectividade com a Internet"));
        assertFalse(screen.isFinishing());
        assertEquals(0, inFlight());
        assertEquals(0, (int) PreferencesManager.getPontuacao(app()));
    }

    @Test
    public void aServerThatCannotBeReachedGivesAnAlertAndKeepsTheForm() throws Exception {
        // serverDown keeps the server unreachable only while the block runs.
        serverDown(() -> {
            Sugestao screen = open();
            fill(screen, "a", "b", "");
            screen.findViewById(R.id.btnEnviarSugestao).performClick();
            waitFor("alert", () -> latestDialogText().contains("Serviço fora temporariamente"));
            assertFalse(screen.isFinishing());
            // The title reads "A", not "a": the field was upper-cased in place before the failed
            // send and kept.
            assertEquals("A", field(screen, R.id.edtTitSugestao).getText().toString());
            assertEquals(0, (int) PreferencesManager.getPontuacao(app()));
        });
    }
}
