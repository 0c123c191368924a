/*
 * Base class for the Robolectric tests. A shared backend stub is started once per test class, and
 * before each test the content providers are started and the stub is reset. Helpers run the main
 * looper until asynchronous work such as HTTP answers and AsyncTasks has landed, count the app
 * client's pending calls, and fake the environment: network off, location granted and enabled, GPS
 * fixes, and a server that is down. Other helpers read back what the app did: the next started
 * activity, the showcase in the decor view, and the visible texts of a view tree or of the latest
 * dialog.
 */
package br.gov.am.prodam.vivamelhorapp;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.gov.am.prodam.vivamelhorapp.api.ApiClient;
import br.gov.am.prodam.vivamelhorapp.api.ApiService;
import br.gov.am.prodam.vivamelhorapp.entity.UsuarioDTO;
import br.gov.am.prodam.vivamelhorapp.util.PreferencesManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import backend.BackendStub;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import showcase.Showcase;
import start.Start;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its host does: the backend stand-in on loopback (one per sandbox, before the
 * app's ApiClient loads) and the manifest's content providers created.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    /**
     * Static and shared by every test in the class; it is reset before each test, not restarted.
     */
    protected static BackendStub backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStub.startShared();
    }

    @Before
    public void startApp() throws Exception {
        Start.startProviders();
        backend.reset();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds: HTTP answers and AsyncTasks arrive there. */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // Real time: the paused looper's clock only moves when a test advances it.
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            // idle runs every task that is due on the main looper, including HTTP callbacks posted
            // there, before the condition is checked.
            shadowOf(getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.nanoTime() > end) {
                // fail throws, so the loop ends here after about 10 seconds of real time.
                fail("timed out waiting for " + what);
            }
            // The short sleep lets background threads, such as OkHttp's and the AsyncTask
            // executors, post their results before the next idle.
            Thread.sleep(10);
        }
    }

    /** Requests the app's HTTP client has queued or running. */
    protected static int inFlight() {
        Dispatcher dispatcher = ((OkHttpClient) ApiClient.createRetrofit().callFactory()).dispatcher();
        // Running plus queued calls. A count of 0 means nothing is pending on this client,
        // although callbacks may still be waiting on the main looper.
        return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
    }

    /** Waits until the app's requests are done and their answers handled. */
    protected static void settle() throws Exception {
        waitFor("requests", () -> inFlight() == 0);
        // The final idle delivers callbacks posted after the last call finished, which the count
        // can no longer see.
        shadowOf(getMainLooper()).idle();
    }

    /** Signs the user in under this id and registers it with the backend, as EscolhaAvatar does. */
    protected static void register(String id) throws Exception {
        PreferencesManager.setIdFirebase(app(), id);
        // execute is synchronous, so the request has completed before register returns.
        ApiClient.postUser(new UsuarioDTO("Ana", "", 0, id, "F")).execute();
    }

    protected interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps with the app's API pointed at a stopped server on loopback. */
    protected static void serverDown(Steps steps) throws Exception {
        // The API is reached through the private static field service by reflection, and the live
        // value is kept so it can be put back.
        Field service = ApiClient.class.getDeclaredField("service");
        service.setAccessible(true);
        Object live = service.get(null);
        // A stub that is started and stopped at once yields a loopback base URL where nothing is
        // listening, so requests fail as if the server were down.
        BackendStub gone = BackendStub.start(0);
        gone.stop();
        // newBuilder keeps the app's Retrofit settings and changes only the base URL.
        service.set(null, ApiClient.createRetrofit().newBuilder().baseUrl(gone.getBaseUrl()).build()
                .create(ApiService.class));
        try {
            steps.run();
        } finally {
            // Restored in finally, so a failing step does not leave later tests in the same
            // sandbox pointed at the dead server.
            service.set(null, live);
        }
    }

    protected static void offline() {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes ConnectivityHelper.isConnected return false.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    protected static void grantLocation() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // Only GPS is switched on, which is enough for isGpsEnabled, isLocationEnabled and
        // LocationHelper's registration.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** The user grants both location permissions in the prompt the activity opened. */
    protected static void grantInPrompt(Activity activity) {
        grantLocation();
        // Replies to the permissions the activity last requested, with request code 0 and a result
        // array that grants exactly two of them.
        activity.onRequestPermissionsResult(0, shadowOf(activity).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
    }

    /** A GPS fix, delivered to the listeners registered so far. */
    protected static void giveFix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // Call this after the screen has set up its location listener, as AtendimentoTest.open
        // does after setup.
        shadowOf(manager).simulateLocation(location);
    }

    /** The class name of the next activity the given one started, or null. */
    protected static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity consumes the intent it returns, so repeated calls do not see the
        // same start twice.
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** The showcase hint over the activity (it sits directly in the decor view), or null. */
    protected static Showcase showcase(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            // Only direct children are checked, because Showcase.show adds the overlay straight to
            // the decor view.
            if (decor.getChildAt(i) instanceof Showcase) {
                return (Showcase) decor.getChildAt(i);
            }
        }
        return null;
    }

    /** All the texts of the latest dialog, joined by newlines. */
    protected static String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns an empty string for no dialog or a dismissed one, so a test can assert that
        // nothing is shown.
        return dialog == null || !dialog.isShowing() ? "" : texts(dialog.getWindow().getDecorView());
    }

    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // isShown is false when the view or any ancestor is not visible, so hidden views such as
        // the showcase's GONE title add nothing.
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first in child order, so the texts come out in layout order, each followed
                // by a newline.
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
