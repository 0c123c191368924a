/*
 * Lets the user pick a female or male avatar, storing that choice's level-1 drawable id and the
 * letter "F" or "M" in preferences, then, when online, registers the user with the backend. The
 * registration payload is rebuilt entirely from preferences, so the name, email, score and
 * Firebase id saved by earlier screens must already be stored. A non-cancelable progress dialog
 * blocks the screen until the asynchronous call answers; a successful response subscribes the
 * device to a messaging topic and replaces this screen with Principal.
 */
package br.gov.am.prodam.vivamelhorapp.activities;

import okhttp3.ResponseBody;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;

import br.gov.am.prodam.vivamelhorapp.R;
import br.gov.am.prodam.vivamelhorapp.api.ApiClient;
import br.gov.am.prodam.vivamelhorapp.util.AlertHelper;
import br.gov.am.prodam.vivamelhorapp.util.ConnectivityHelper;
import br.gov.am.prodam.vivamelhorapp.util.PreferencesManager;
import br.gov.am.prodam.vivamelhorapp.entity.UsuarioDTO;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonParseException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EscolhaAvatar extends AppCompatActivity {

    /**
     * Shared between registerUser and its callbacks; a new dialog is created for each registration
     * attempt.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_escolha_avatar);

        ImageButton imgBtnFem = (ImageButton) findViewById(R.id.imgInicioFem);
        ImageButton imgBtnMasc = (ImageButton) findViewById(R.id.imgInicioMasc);

        imgBtnFem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preferences are written before the connectivity check, so the avatar choice is
                // kept even when the offline alert is shown instead of registering.
                PreferencesManager.saveNivelId(getApplicationContext(), R.drawable.fnivel1);
                PreferencesManager.setNivelAtual(getApplicationContext(), "F");
                if (ConnectivityHelper.isConnected(getApplicationContext())) {
                    registerUser();
                } else {
                    AlertHelper.showAlert(EscolhaAvatar.this, "OPS...", "Sem conectividade com a Internet");
                }
            }
        });
        imgBtnMasc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferencesManager.saveNivelId(getApplicationContext(), R.drawable.mnivel1);
                PreferencesManager.setNivelAtual(getApplicationContext(), "M");

                if (ConnectivityHelper.isConnected(getApplicationContext())) {
                    registerUser();
                } else {
                    AlertHelper.showAlert(EscolhaAvatar.this, "OPS...", "Sem conectividade com a Internet");
                }
            }
        });
    }

    /**
     * The payload is read back from preferences, so it carries the gender just stored as tipo.
     */
    private void registerUser() {
        // The five stored values are passed positionally to UsuarioDTO: name, email, score,
        // Firebase id, then the F/M letter saved by the click handler.
        Call<ResponseBody> call = ApiClient.postUser(new UsuarioDTO(PreferencesManager.getNome(getApplicationContext()),
                PreferencesManager.getEmail(getApplicationContext()), PreferencesManager.getPontuacao(getApplicationContext()),
                PreferencesManager.getIdFirebase(getApplicationContext()), PreferencesManager.getNivelAtual(getApplicationContext())));

        progressDialog = new ProgressDialog(EscolhaAvatar.this);
        progressDialog.setIndeterminate(true);
        progressDialog.setTitle("Pesquisando");
        progressDialog.setMessage("Aguarde um momento...");
        // Not cancelable, so the avatars can't be tapped again while the request is pending; only
        // the two callbacks dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The isShowing check keeps a second dismissal from running on a dialog that is
                // already gone.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                AlertHelper.showAlert(EscolhaAvatar.this, "Erro", "Serviço fora temporariamente");
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A non-2xx response only dismisses the dialog and leaves the user on this screen,
                // free to pick an avatar again.
                if ((response != null) && (response.isSuccessful())) {
                    try {

                        // The body content is never read; closing it releases the underlying
                        // connection.
                        response.body().close();

                        FirebaseMessaging.getInstance().subscribeToTopic("notifica");
                        Intent intent = new Intent(getApplicationContext(), Principal.class);
                        startActivity(intent);
                        // Finishing removes this screen from the back stack, so Back from
                        // Principal does not return here.
                        finish();

                    } catch (JsonParseException e) {

                    }
                }
            }
        });
    }
}
