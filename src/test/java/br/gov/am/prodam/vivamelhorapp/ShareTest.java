/*
 * Checks that the share tab's button opens a chooser. The chooser's main intent is an email send,
 * and its initial intents are text/plain sends aimed only at the Twitter and Facebook packages.
 * Each share adds 20 points: online it also updates the backend, offline it stays local and sends
 * no request. installSendTarget registers activities in Robolectric's package manager, so the
 * app's lookup of ACTION_SEND handlers finds them.
 */
package br.gov.am.prodam.vivamelhorapp;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;

import br.gov.am.prodam.vivamelhorapp.activities.Principal;
import br.gov.am.prodam.vivamelhorapp.util.PreferencesManager;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPackageManager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The share tab's chooser. */
public class ShareTest extends AppTestSupport {

    /** An installed activity that takes ACTION_SEND text/plain. */
    private static void installSendTarget(String packageName) throws Exception {
        ShadowPackageManager packages = shadowOf(app().getPackageManager());
        // The class name is the package plus ".Share", which is why the flattened short names end
        // in "/.Share".
        ComponentName target = new ComponentName(packageName, packageName + ".Share");
        packages.addActivityIfNotPresent(target);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        // Implicit activity intents resolve only to filters that include CATEGORY_DEFAULT, so the
        // filter would not match without it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        packages.addIntentFilterForActivity(target, filter);
    }

    @Test
    public void shareOffersEmailPlusTwitterAndFacebookAndScores() throws Exception {
        register("u-16");
        installSendTarget("com.twitter.android");
        installSendTarget("com.facebook.katana");
        // A third text/plain handler, which must not appear among the initial intents.
        installSendTarget("org.example.notes");
        Principal principal = Robolectric.buildActivity(Principal.class).setup().get();
        // Position 2 is the share tab.
        Principal.bottomNavigation.getViewAtPosition(2).performClick();
        shadowOf(getMainLooper()).idle();

        principal.findViewById(R.id.btnCompartilhar).performClick();
        Intent chooser = shadowOf(principal).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("message/rfc822", email.getType());
        Parcelable[] extra = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        // The TreeSet sorts the component names, so the check does not depend on the order the app
        // adds them.
        Set<String> targets = new TreeSet<>();
        for (Parcelable target : extra) {
            assertEquals("text/plain", ((Intent) target).getType());
            targets.add(((Intent) target).getComponent().flattenToShortString());
        }
        assertEquals("[com.facebook.katana/.Share, com.twitter.android/.Share]", targets.toString());
        // Starting from 0, one share gives 20 points.
        assertEquals(20, (int) PreferencesManager.getPontuacao(app()));
        waitFor("score", () -> backend.getUsuario("u-16").pontuacao == 20);
        // Drains the score request, so the inFlight check below sees only what the offline share
        // sends.
        settle();

        offline();
        principal.findViewById(R.id.btnCompartilhar).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(principal).getNextStartedActivity().getAction());
        // Offline, the share still opens the chooser and adds 20 points locally (20 + 20 = 40),
        // but sends no request.
        assertEquals(40, (int) PreferencesManager.getPontuacao(app()));
        assertEquals(0, inFlight());
    }
}
