/*
 * Turns Firebase data messages into a stored quiz or news item plus a system notification.
 * onMessageReceived parses the data map into a Mensagem, saves its id in PreferencesManager and
 * calls fetchQuiz or fetchNoticia. Those methods read that id back, enqueue a Retrofit call
 * through ApiClient and write the Gson-parsed result into PreferencesManager. The notification is
 * posted right after the call is enqueued, so it can appear before the download finishes.
 */
package br.gov.am.prodam.vivamelhorapp.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import br.gov.am.prodam.vivamelhorapp.R;
import br.gov.am.prodam.vivamelhorapp.activities.LeituraNoticia;
import br.gov.am.prodam.vivamelhorapp.activities.QuizActivity;
import br.gov.am.prodam.vivamelhorapp.api.ApiClient;
import br.gov.am.prodam.vivamelhorapp.util.PreferencesManager;
import br.gov.am.prodam.vivamelhorapp.entity.Mensagem;
import br.gov.am.prodam.vivamelhorapp.entity.Noticia;
import br.gov.am.prodam.vivamelhorapp.entity.PerguntaQuiz;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService{


    /**
     * Builds a notification titled with the app name and showing the message text; type "Q" opens
     * QuizActivity, and any other type opens LeituraNoticia.
     */
    private void showNotification(Mensagem mensagem){
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notific)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(mensagem.getMessage());

        // Creates an explicit intent for an Activity in your app
        Intent resultIntent;
        // Fixed ids per type: a new quiz notification replaces the previous quiz one and a new
        // news notification replaces the previous news one, while one of each can be shown at
        // once.
        int notificationID;
        if(mensagem.getTipo().equals("Q")){
            //Se for do tipo quiz
            resultIntent = new Intent(this, QuizActivity.class);
            notificationID = 1;
        }else{
            //Se for do tipo noticia
            resultIntent = new Intent(this, LeituraNoticia.class);
            notificationID = 2;
        }

        // FLAG_CANCEL_CURRENT drops any earlier matching PendingIntent before creating this one,
        // so the tap target is rebuilt for each notification.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        this,
                        0,
                        resultIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT
                );

        notificationBuilder.setContentIntent(resultPendingIntent);

        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        mNotificationManager.notify(notificationID, notificationBuilder.build());
    }

    /**
     * Reads the quiz id that onMessageReceived stored and requests that question asynchronously;
     * only a successful response is parsed as a PerguntaQuiz and saved, so a failed call leaves
     * the stored quiz unchanged.
     */
    private void fetchQuiz(){
        ApiClient.getQuestion(PreferencesManager.getIdQuiz(getApplicationContext())).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if((response != null) && (response.isSuccessful())){
                    String str = null;
                    Gson gson = new Gson();
                    try {
                        str = response.body().string();
                        response.body().close();
                        PerguntaQuiz perguntaQuiz = gson.fromJson(str, PerguntaQuiz.class);
                        PreferencesManager.savePerguntaQuiz(perguntaQuiz, getApplicationContext());
                    }catch (com.google.gson.JsonParseException e){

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

    /**
     * Same flow as fetchQuiz, keyed by the last news id: the parsed Noticia is appended to the
     * stored list and the whole list is saved back, so a news item delivered twice is stored
     * twice.
     */
    private void fetchNoticia(){
        ApiClient.getNews(PreferencesManager.getUltimaNoticiaId(getApplicationContext())).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if((response != null) && (response.isSuccessful())){
                    String str = null;
                    Gson gson = new Gson();
                    try {
                        str = response.body().string();
                        response.body().close();
                        Noticia noticia = gson.fromJson(str, Noticia.class);
                        List<Noticia> noticias = PreferencesManager.getNoticias(getApplicationContext());
                        noticias.add(noticia);
                        PreferencesManager.saveNoticias(noticias, getApplicationContext());
                    }catch (com.google.gson.JsonParseException e){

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

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Mensagem mensagem = null;
        Log.d("FirebaseMsgService", "From: " + remoteMessage.getFrom());

        //FETCH MESSAGE
        if (remoteMessage.getData().size() > 0) {
            Log.d("FirebaseMsgService", "Message data payload: " + remoteMessage.getData());
            // Serialises the data map back to JSON and parses it as Mensagem, so keys matching
            // Mensagem's fields fill them and other keys are ignored.
            mensagem = new Gson().fromJson(new Gson().toJson(remoteMessage.getData()), Mensagem.class);
            if(mensagem != null){
                // Type "Q" means quiz; every other type is handled as news.
                if(mensagem.getTipo().equals("Q")){
                    // The id must be saved before the fetch, because fetchQuiz and fetchNoticia
                    // read it back from preferences instead of taking a parameter.
                    PreferencesManager.saveIdQuiz(mensagem.getId(), getApplicationContext());
                    fetchQuiz();
                    Log.i("QUIZ", mensagem.getMessage());
                }else{
                    PreferencesManager.saveUltimaNoticiaId(mensagem.getId(), getApplicationContext());
                    fetchNoticia();
                    Log.i("NOTICIA", mensagem.getMessage());
                }
            }
        }

        // A notification payload is only logged; a notification is posted only when the data
        // payload produced a Mensagem.
        if (remoteMessage.getNotification() != null) {
            Log.d("FirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        if (mensagem != null) {
            showNotification(mensagem);
        }
    }
}
