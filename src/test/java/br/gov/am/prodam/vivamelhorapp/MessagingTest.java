/*
 * Feeds Firebase messages and token refreshes straight into the app's services and checks what
 * they store and post. receive builds a topic message from key-value pairs, and the services run
 * under Robolectric. The effects are read back from PreferencesManager, from the shadow
 * NotificationManager by notification id, and from the intent saved behind each notification's
 * tap. Quiz messages use notification id 1 and news messages id 2, which is why the tests probe
 * those two ids.
 */
package br.gov.am.prodam.vivamelhorapp;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import br.gov.am.prodam.vivamelhorapp.activities.LeituraNoticia;
import br.gov.am.prodam.vivamelhorapp.activities.QuizActivity;
import br.gov.am.prodam.vivamelhorapp.services.FirebaseInstanceIDService;
import br.gov.am.prodam.vivamelhorapp.services.FirebaseMessagingService;
import br.gov.am.prodam.vivamelhorapp.util.PreferencesManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The push message and token services. */
public class MessagingTest extends AppTestSupport {

    /** Hands a topic message with the given data (key, value, ...) to the messaging service. */
    private static void receive(String... data) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "/topics/notifica");
        // Pairs are read two at a time, so data must have an even length; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < data.length; i += 2) {
            bundle.putString(data[i], data[i + 1]);
        }
        // The service is created through Robolectric and its callback is called directly, so no
        // real delivery takes place.
        Robolectric.setupService(FirebaseMessagingService.class).onMessageReceived(new RemoteMessage(bundle));
    }

    private static Notification notification(int id) {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(id);
    }

    private static String opens(Notification notification) {
        // The PendingIntent's shadow returns the intent it wraps; its component names the activity
        // that a tap would open.
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void quizMessageStoresTheFetchedQuestionAndNotifiesToOpenTheQuiz() throws Exception {
        receive("id", "2", "message", "Nova pergunta no quiz", "tipo", "Q");

        // The quiz id is stored at once, while the question body arrives later from the server,
        // hence the wait before reading it.
        assertEquals(2, (int) PreferencesManager.getIdQuiz(app()));
        waitFor("question", () -> PreferencesManager.getPerguntaQuiz(app()).getId() != null);
        assertEquals(2, (int) PreferencesManager.getPerguntaQuiz(app()).getId());
        assertTrue(PreferencesManager.getPerguntaQuiz(app()).getDescricao().contains("teste rápido de HIV"));

        Notification quiz = notification(1);
        assertEquals("Nova pergunta no quiz", shadowOf(quiz).getContentText());
        assertEquals(QuizActivity.class.getName(), opens(quiz));
        // A quiz message posts only notification 1.
        assertNull(notification(2));
    }

    @Test
    public void otherMessagesAppendTheNewsItemAndNotifyApart() throws Exception {
        receive("id", "1", "message", "Nova pergunta", "tipo", "Q");
        receive("id", "3", "message", "Leia a nova notícia", "tipo", "N");

        // The news id is stored at once; the item itself is fetched and appended to the cached
        // list afterwards.
        assertEquals(3, (int) PreferencesManager.getUltimaNoticiaId(app()));
        waitFor("news", () -> PreferencesManager.getNoticias(app()).size() == 1);
        assertEquals(3, (int) PreferencesManager.getNoticias(app()).get(0).getId());
        // The news notification leaves the quiz one in place.
        assertEquals(QuizActivity.class.getName(), opens(notification(1)));
        assertEquals(LeituraNoticia.class.getName(), opens(notification(2)));

        // A notification-only message posts nothing of the app's own.
        ((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // Notifications are cancelled first, so only what this message posts could be found. The
        // bundle carries only a notification body, with no from or data keys.
        Bundle bundle = new Bundle();
        bundle.putString("gcm.notification.body", "Aviso");
        Robolectric.setupService(FirebaseMessagingService.class).onMessageReceived(new RemoteMessage(bundle));
        assertNull(notification(1));
        assertNull(notification(2));
    }

    @Test
    public void tokenRefreshLogsTheInstanceToken() {
        // The service should log the instance token under the FirebaseIIDService tag, so the test
        // compares against the same token read back from FirebaseInstanceId.
        Robolectric.setupService(FirebaseInstanceIDService.class).onTokenRefresh();
        String token = FirebaseInstanceId.getInstance().getToken();
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseIIDService")) {
            // Any one matching entry is enough; other lines under the tag are ignored.
            logged |= item.msg.equals("Refreshed token: " + token);
        }
        assertTrue(logged);
    }
}
