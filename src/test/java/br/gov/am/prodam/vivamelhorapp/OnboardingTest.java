/*
 * Walks a new user through the nickname screen and then the avatar choice that registers them with
 * the server. signedInAndOpen seeds the uid, name, email and 85 points that sign-in would have
 * stored, then opens EscolhaAvatar. The avatar that is tapped decides the F or M level prefix.
 * Success is checked on the server record, on the messaging topic subscription that topics reads,
 * and on the next screen started; the offline, refused and failing cases each stop short of
 * Principal.
 */
package br.gov.am.prodam.vivamelhorapp;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import br.gov.am.prodam.vivamelhorapp.activities.EscolhaAvatar;
import br.gov.am.prodam.vivamelhorapp.activities.IdentificacaoActivity;
import br.gov.am.prodam.vivamelhorapp.activities.Principal;
import br.gov.am.prodam.vivamelhorapp.util.PreferencesManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Set;

import backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The nickname, then the avatar choice that registers the user. */
public class OnboardingTest extends AppTestSupport {

    @Test
    public void theNicknameIsStoredAndTheAvatarChoiceOpens() {
        IdentificacaoActivity screen = Robolectric.buildActivity(IdentificacaoActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edtApelido)).setText("Lu");
        // Saving stores the nickname as the user's name, opens the avatar choice and closes this
        // screen.
        screen.findViewById(R.id.btnSalvarIdentificacao).performClick();

        assertEquals("Lu", PreferencesManager.getNome(app()));
        assertEquals(EscolhaAvatar.class.getName(), nextStarted(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theFemaleAvatarRegistersTheUserSubscribesAndOpensPrincipal() throws Exception {
        EscolhaAvatar screen = signedInAndOpen("u-1");
        // Tapping the female avatar saves the F level set locally, posts the user, and the screen
        // finishes once registration succeeds.
        screen.findViewById(R.id.imgInicioFem).performClick();
        waitFor("registration", () -> screen.isFinishing());

        assertEquals(R.drawable.fnivel1, (int) PreferencesManager.getNivelId(app()));
        assertEquals("F", PreferencesManager.getNivelAtual(app()));
        BackendStub.Usuario usuario = backend.getUsuario("u-1");
        assertEquals("Lu", usuario.nome);
        assertEquals("lu@example.org", usuario.email);
        // The server record carries the locally stored name, email and points, plus the avatar's
        // tipo.
        assertEquals(85, (int) usuario.pontuacao);
        assertEquals("F", usuario.tipo);
        // Registration also subscribes to the notifica topic before moving on to Principal.
        assertTrue(topics().contains("notifica"));
        assertEquals(Principal.class.getName(), nextStarted(screen));
    }

    @Test
    public void offlineTheMaleAvatarIsKeptAndNothingIsSent() throws Exception {
        offline();
        EscolhaAvatar screen = signedInAndOpen("u-2");
        screen.findViewById(R.id.imgInicioMasc).performClick();
        waitFor("alert", () -> latestDialogText().contains("Sem conectividade com a Internet"));

        // Offline, the choice is still saved locally as M with its icon, but nothing reaches the
        // server and no screen is started.
        assertEquals(R.drawable.mnivel1, (int) PreferencesManager.getNivelId(app()));
        assertEquals("M", PreferencesManager.getNivelAtual(app()));
        assertTrue(backend.getUsuarios().isEmpty());
        assertNull(nextStarted(screen));
    }

    @Test
    public void aRefusedRegistrationStaysWithoutAlertAndAFailedOneAlerts() throws Exception {
        // No uid: the backend answers 400, which only closes the progress dialog.
        EscolhaAvatar screen = signedInAndOpen("");
        screen.findViewById(R.id.imgInicioMasc).performClick();
        // The click shows a progress dialog; the test keeps it to tell whether a later dialog
        // replaces it.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor("answer", () -> !progress.isShowing());
        // The same dialog is still the latest, so the 400 answer closed the progress dialog
        // without raising an alert.
        assertSame(progress, ShadowDialog.getLatestDialog());
        assertTrue(backend.getUsuarios().isEmpty());

        serverDown(() -> {
            // When the request cannot reach the server, the service alert is raised; the screen
            // stays, starts nothing and subscribes to no topic.
            screen.findViewById(R.id.imgInicioFem).performClick();
            settle();
        });
        waitFor("alert", () -> latestDialogText().contains("Serviço fora temporariamente"));
        assertNull(nextStarted(screen));
        assertFalse(screen.isFinishing());
        assertFalse(topics().contains("notifica"));
    }

    private EscolhaAvatar signedInAndOpen(String uid) {
        PreferencesManager.setIdFirebase(app(), uid);
        PreferencesManager.setNome(app(), "Lu");
        PreferencesManager.setEmail(app(), "lu@example.org");
        // 85 points is what a named sign-in leaves, and the registration sends that value.
        PreferencesManager.addPontuacao(app(), 85);
        return Robolectric.buildActivity(EscolhaAvatar.class).setup().get();
    }

    private static Set<String> topics() {
        // Subscribed topics are read from the string set that Firebase messaging keeps in this
        // preferences file; an empty set means none.
        return app().getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
                .getStringSet("topics", Collections.<String>emptySet());
    }
}
