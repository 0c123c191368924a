/*
 * Drives the launcher screen through anonymous, Google and Facebook sign-in, plus the offline and
 * cancelled cases, and checks what each leaves in PreferencesManager and which screen it starts. A
 * button click starts an activity for a result, and the shadow's receiveResult answers it with the
 * extras the sign-in code reads. token builds the Facebook access token that those results carry.
 * The last test shows that a stored sign-in carries over to a fresh Login, which then forwards
 * without any click.
 */
package br.gov.am.prodam.vivamelhorapp;

import android.app.Activity;
import android.content.Intent;

import br.gov.am.prodam.vivamelhorapp.activities.EscolhaAvatar;
import br.gov.am.prodam.vivamelhorapp.activities.IdentificacaoActivity;
import br.gov.am.prodam.vivamelhorapp.activities.Login;
import br.gov.am.prodam.vivamelhorapp.activities.Principal;
import br.gov.am.prodam.vivamelhorapp.util.PreferencesManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's three sign-in paths and the already-signed-in path. */
public class LoginTest extends AppTestSupport {

    /**
     * Builds Login and runs it to the resumed state; each test opens its own instance.
     */
    private Login open() {
        return Robolectric.buildActivity(Login.class).setup().get();
    }

    @Test
    public void anonymousSignInStoresTheUidAndStartingPointsAndAsksForANickname() throws Exception {
        Login login = open();
        login.findViewById(R.id.btnLogarAnonimo).performClick();
        // The screen finishes itself once sign-in completes, which signals that the stored values
        // are ready.
        waitFor("sign-in", () -> login.isFinishing());

        // The uid is a 28-character string. Anonymous users start at 50 points and are sent to
        // pick a nickname first.
        assertEquals(28, PreferencesManager.getIdFirebase(app()).length());
        assertEquals(50, (int) PreferencesManager.getPontuacao(app()));
        assertEquals(IdentificacaoActivity.class.getName(), nextStarted(login));
    }

    @Test
    public void withoutConnectionTheButtonsOnlyWarn() throws Exception {
        offline();
        Login login = open();
        login.findViewById(R.id.btnLogarAnonimo).performClick();
        // Offline, the click only raises the no-connectivity alert: no uid is stored and no screen
        // is started.
        waitFor("alert", () -> latestDialogText().contains("Sem conectividade com a Internet"));
        assertEquals("", PreferencesManager.getIdFirebase(app()));
        assertNull(nextStarted(login));
    }

    @Test
    public void googleResultSignsInWithTheAccountAndOpensTheAvatarChoice() throws Exception {
        Login login = open();
        login.findViewById(R.id.btnLogarGoogle).performClick();
        // The click starts the Google sign-in activity for a result; its intent is needed to
        // address the reply.
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;

        // The account's id becomes the stored uid. A Google sign-in stores 85 points instead of
        // the anonymous 50, and a named account skips the nickname and goes to the avatar choice.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent()
                .putExtra("id", "g-42").putExtra("displayName", "Ana Souza").putExtra("email", "ana@example.org"));
        waitFor("sign-in", () -> login.isFinishing());

        assertEquals("g-42", PreferencesManager.getIdFirebase(app()));
        assertEquals("Ana Souza", PreferencesManager.getNome(app()));
        assertEquals("ana@example.org", PreferencesManager.getEmail(app()));
        assertEquals(85, (int) PreferencesManager.getPontuacao(app()));
        assertEquals(EscolhaAvatar.class.getName(), nextStarted(login));
    }

    @Test
    public void failedGoogleResultLeavesLoginAndReleasesTheClient() throws Exception {
        Login login = open();
        login.findViewById(R.id.btnLogarGoogle).performClick();
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        // A cancelled result carries no data, so Login stays open with no uid.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        waitFor("result", () -> true);
        assertFalse(login.isFinishing());
        assertEquals("", PreferencesManager.getIdFirebase(app()));

        // A released client lets the next tap build a new auto-managed one.
        login.findViewById(R.id.btnLogarGoogle).performClick();
        assertTrue(shadowOf(login).getNextStartedActivityForResult() != null);
    }

    @Test
    public void facebookResultSignsInWithItsToken() throws Exception {
        Login login = open();
        login.findViewById(R.id.btnLogarFacebook).performClick();
        Intent facebook = shadowOf(login).getNextStartedActivityForResult().intent;

        // The token travels in the access_token extra; its sub, name and email claims become the
        // stored uid, name and email.
        shadowOf(login).receiveResult(facebook, Activity.RESULT_OK,
                new Intent().putExtra("access_token", token("fb-7", "Rui Lima", "rui@example.org")));
        waitFor("sign-in", () -> login.isFinishing());

        assertEquals("fb-7", PreferencesManager.getIdFirebase(app()));
        assertEquals("Rui Lima", PreferencesManager.getNome(app()));
        assertEquals("rui@example.org", PreferencesManager.getEmail(app()));
        assertEquals(EscolhaAvatar.class.getName(), nextStarted(login));
    }

    @Test
    public void aSignedInUserGoesStraightToPrincipalOnTheNextLaunch() throws Exception {
        Login first = open();
        first.findViewById(R.id.btnLogarAnonimo).performClick();
        waitFor("sign-in", () -> first.isFinishing());

        // A second Login started with a signed-in user finishes on its own and opens Principal,
        // without any button being pressed.
        ActivityController<Login> again = Robolectric.buildActivity(Login.class).setup();
        waitFor("listener", () -> again.get().isFinishing());
        assertEquals(Principal.class.getName(), nextStarted(again.get()));
    }

    /** An unsigned token in the stand-in's format: header.claims. with base64url JSON. */
    static String token(String sub, String name, String email) {
        // URL-safe Base64 without padding, as JWT segments use. The third segment, the signature,
        // is left empty after the final dot.
        java.util.Base64.Encoder b64 = java.util.Base64.getUrlEncoder().withoutPadding();
        // Values are inserted without escaping, so they must not contain quotes or backslashes, or
        // the claims stop being valid JSON.
        String claims = "{\"sub\":\"" + sub + "\",\"name\":\"" + name + "\",\"email\":\"" + email + "\"}";
        return b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes())
                + "." + b64.encodeToString(claims.getBytes()) + ".";
    }
}
