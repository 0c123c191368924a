/*
 * Covers Principal, the main screen: the bottom tabs and the fragment each puts in the container,
 * the one-card intro deck and the test hint that follows a swipe until it is dismissed, the exit
 * confirmation, and the home visit log sent with the device location. Time is moved by idling the
 * main looper for set durations, which is how the hint's delay is bracketed. The visit tests rely
 * on a fixed order: location is granted before the screen opens, then giveFix supplies
 * coordinates, and the log is sent, or stored when offline. open seeds the state that sign-in and
 * the avatar choice leave behind.
 */
package br.gov.am.prodam.vivamelhorapp;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.gov.am.prodam.vivamelhorapp.activities.Principal;
import br.gov.am.prodam.vivamelhorapp.fragments.HomeFragment;
import br.gov.am.prodam.vivamelhorapp.fragments.NewsFragment;
import br.gov.am.prodam.vivamelhorapp.fragments.ProfileFragment;
import br.gov.am.prodam.vivamelhorapp.fragments.ShareFragment;
import br.gov.am.prodam.vivamelhorapp.util.PreferencesManager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import backend.BackendStub;
import in.arjsna.swipecardlib.SwipeCardView;
import showcase.Showcase;
import showcase.ShowcaseIds;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Principal: tabs, intro deck and its one-time hint, exit, home visit log. */
public class PrincipalTest extends AppTestSupport {

    /** Principal as the app opens it: after sign-in (points, level) and the avatar choice. */
    static Principal open() {
        // Name, 50 points and the fnivel1 icon are what sign-in and the avatar choice would have
        // stored; they must be in place before the screen is built.
        PreferencesManager.setNome(app(), "Lu");
        PreferencesManager.addPontuacao(app(), 50);
        PreferencesManager.saveNivelId(app(), R.drawable.fnivel1);
        return Robolectric.buildActivity(Principal.class).setup().get();
    }

    @Test
    public void theTabsSwapTheFragmentsInTheContainer() throws Exception {
        Principal principal = open();
        // Each tab index maps to one fragment class with its own tag: 0 home, 1 news, 2 share, 3
        // profile, and going back to 0 brings home again.
        assertEquals("homeFragment", shown(principal, HomeFragment.class));

        AHBottomNavigation tabs = principal.findViewById(R.id.bottomNavigation);
        tabs.setCurrentItem(1);
        assertEquals("noticiaFragment", shown(principal, NewsFragment.class));
        tabs.setCurrentItem(2);
        assertEquals("compartilhamentoFragment", shown(principal, ShareFragment.class));
        tabs.setCurrentItem(3);
        assertEquals("perfilFragment", shown(principal, ProfileFragment.class));
        tabs.setCurrentItem(0);
        assertEquals("homeFragment", shown(principal, HomeFragment.class));
    }

    @Test
    public void aRecreatedScreenSwapsItsOwnFragments() {
        // After recreate the controller holds the new instance, and switching tabs there must use
        // that instance's own fragment manager.
        ActivityController<Principal> controller = Robolectric.buildActivity(Principal.class).setup().recreate();
        ((AHBottomNavigation) controller.get().findViewById(R.id.bottomNavigation)).setCurrentItem(1);
        assertEquals("noticiaFragment", shown(controller.get(), NewsFragment.class));
    }

    @Test
    public void aSwipeHidesTheDeckAndShowsTheTestHintUntilDismissed() throws Exception {
        Principal principal = open();
        SwipeCardView deck = principal.findViewById(R.id.cardSwipePrincipal);
        // One random intro card.
        assertEquals(1, deck.getChildCount());
        // The card image is checked by resource-name prefix because the card is picked at random.
        int image = shadowOf(((ImageView) deck.getChildAt(0).findViewById(R.id.card_image)).getDrawable())
                .getCreatedFromResId();
        assertTrue(app().getResources().getResourceEntryName(image).startsWith("tela_abertura_"));

        swipe(deck);
        assertEquals(View.GONE, deck.getVisibility());
        // The hint appears between 400 and 600 ms after the swipe: it is absent after 400 ms and
        // present after 200 ms more.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNull(showcase(principal));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        Showcase hint = showcase(principal);
        assertNotNull(hint);
        assertEquals("Teve um relação sexual desprotegida?\nFaça o teste aqui!",
                ((TextView) hint.findViewById(ShowcaseIds.ViewIds.tv_content)).getText().toString());

        hint.findViewById(ShowcaseIds.ViewIds.tv_dismiss).performClick();
        // The dismissal completes within a second, after which no hint remains.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(showcase(principal));

        // Dismissed once: the next launch's swipe shows none.
        Principal again = open();
        deck = again.findViewById(R.id.cardSwipePrincipal);
        swipe(deck);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, deck.getVisibility());
        assertNull(showcase(again));
    }

    @Test
    public void backAsksBeforeLeaving() {
        Principal principal = open();
        principal.onBackPressed();
        // Back does not finish at once; it shows a confirmation dialog with the exit text.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(latestDialogText().contains(principal.getString(R.string.dialogo_saida)));

        // The negative button only closes the dialog; a second back followed by the positive
        // button finishes the screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(!dialog.isShowing() && !principal.isFinishing());
        principal.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(principal.isFinishing());
    }

    @Test
    public void theHomeVisitIsLoggedWithTheLocationAndSent() throws Exception {
        // Permission must be granted before open, since the screen checks it when it starts; the
        // coordinates given afterwards become the log's latitude and longitude.
        grantLocation();
        open();
        giveFix(-3.1, -60.02);
        waitFor("logs", () -> !backend.getLogs().isEmpty());

        BackendStub.LogApp log = backend.getLogs().get(0);
        assertEquals("VivaMais.Home", log.nomeModulo);
        // Coordinates are sent as strings, written the way the given doubles print.
        assertEquals("-3.1", log.latitude);
        assertEquals("-60.02", log.longitude);
        // The local copy is removed only after the upload succeeds.
        waitFor("local logs cleared", () -> PreferencesManager.getLogs(app()).isEmpty());
    }

    @Test
    public void grantingLocationInThePromptLogsTheVisit() throws Exception {
        // Granting through the permission prompt, instead of beforehand, leads to the same logged
        // visit.
        grantInPrompt(open());
        giveFix(-3.1, -60.02);
        waitFor("logs", () -> !backend.getLogs().isEmpty());
        assertEquals("VivaMais.Home", backend.getLogs().get(0).nomeModulo);
    }

    @Test
    public void leavingBeforeAFixEndsTheWaitAndFreesTheBackgroundTasks() throws Exception {
        grantLocation();
        // The screen is destroyed before any location arrives. It must stop waiting, or its task
        // would occupy AsyncTask's serial executor and the task below would never run.
        Robolectric.buildActivity(Principal.class).setup().destroy();
        AtomicBoolean ran = new AtomicBoolean();
        // AsyncTask.execute queues on the serial executor, so this runs only after earlier tasks
        // have finished.
        AsyncTask.execute(() -> ran.set(true));
        waitFor("a later task", ran::get);
    }

    @Test
    public void offlineTheVisitIsKeptForLater() throws Exception {
        grantLocation();
        offline();
        open();
        giveFix(-3.1, -60.02);
        // Offline, the visit is kept in the local log queue with its coordinates, ready for a
        // later upload.
        waitFor("stored log", () -> PreferencesManager.getLogs(app()).size() == 1);
        assertEquals("-3.1", PreferencesManager.getLogs(app()).get(0).getLatitude());
        assertTrue(backend.getLogs().isEmpty());
    }

    @Test
    public void withoutLocationNoVisitIsLogged() {
        // No permission: both are asked for.
        ShadowActivity.PermissionsRequest request = shadowOf(open()).getLastRequestedPermission();
        // Without permission, open asks for fine and then coarse location, in that order.
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                Arrays.asList(request.requestedPermissions));

        // Location off: the settings prompt.
        grantLocation();
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // With both providers off, the screen asks for location to be turned on and logs no visit.
        open();
        assertTrue(latestDialogText().contains("Localização desativada"));
        assertTrue(PreferencesManager.getLogs(app()).isEmpty());
    }

    /** The tag of the fragment in the container, checked to be of the given class. */
    private static String shown(Principal principal, Class<?> type) {
        // Idling commits pending fragment transactions before the container is read.
        shadowOf(getMainLooper()).idle();
        android.support.v4.app.Fragment fragment = principal.getSupportFragmentManager()
                .findFragmentById(R.id.container_principal);
        // The class is checked first, so the returned tag belongs to the expected fragment.
        assertEquals(type, fragment.getClass());
        return fragment.getTag();
    }

    /** A horizontal drag of 150 px across the deck, to the right. */
    private static void swipe(SwipeCardView deck) {
        // All four events share the down time t; x moves 50, 120, 200 at y 200 over 150 ms.
        long t = SystemClock.uptimeMillis();
        deck.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 200, 0));
        deck.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 120, 200, 0));
        deck.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 200, 200, 0));
        deck.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 200, 200, 0));
    }
}
