package start;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStub;
import br.gov.am.prodam.vivamelhorapp.activities.Login;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: starts the backend stand-in (backend.BackendStub) on loopback, points the app
 * at it (system property vivamelhor.api.url), launches the app's launcher activity, Login, in
 * Robolectric (the app's host) and prints what its first screen shows. It asserts nothing.
 *
 * Usage: java start.Start [port]  (port 0 or none: an ephemeral port). Robolectric runs an
 * activity only inside its sandbox, entered through its JUnit runner, so the screen is opened by
 * the host class {@link LoginScreen}, run through JUnitCore.
 */
public class Start {

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendStub backend = BackendStub.start(port);
        System.setProperty(BackendStub.URL_PROPERTY, backend.getBaseUrl());
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.out.println("Backend stand-in: " + backend.getBaseUrl());

        Result result = new JUnitCore().run(Request.aClass(LoginScreen.class));
        for (Failure failure : result.getFailures()) {
            System.out.println("The screen could not be opened: " + failure.getMessage());
            System.out.println(failure.getTrace());
        }
        backend.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Android creates the content providers of the app's manifest (FirebaseInitProvider,
     * FacebookInitProvider) when the app's process starts; Robolectric does not, so the host does
     * it before the first activity. Tests that open the app's activities call it first as well,
     * inside the sandbox.
     */
    @SuppressWarnings("unchecked")
    public static void startProviders() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                PackageManager.GET_PROVIDERS);
        if (info.providers == null) {
            return;
        }
        for (ProviderInfo provider : info.providers) {
            Robolectric.setupContentProvider(
                    (Class<? extends ContentProvider>) Class.forName(provider.name), provider.authority);
        }
    }

    /**
     * Opens Login in the Robolectric sandbox and prints the class and text of each visible
     * Button and each visible TextView with text of its window, in layout order.
     */
    @RunWith(RobolectricTestRunner.class)
    public static class LoginScreen {

        @Test
        public void show() throws Exception {
            startProviders();
            Activity activity = Robolectric.buildActivity(Login.class).setup().get();
            shadowOf(getMainLooper()).idle();
            System.out.println("First screen: " + activity.getClass().getName()
                    + " (title: " + activity.getTitle() + ")");
            print(activity.getWindow().getDecorView());
        }

        private static void print(View view) {
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView && (((TextView) view).length() > 0 || view instanceof Button)) {
                CharSequence text = ((TextView) view).getText();
                System.out.println("  " + view.getClass().getName() + ": \"" + text + "\"");
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    print(group.getChildAt(i));
                }
            }
        }
    }
}
