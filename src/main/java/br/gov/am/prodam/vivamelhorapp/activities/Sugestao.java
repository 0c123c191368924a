/*
 * Collects a suggestion's title, description and optional email, checks that the first two are
 * filled, and posts them through ApiClient with Retrofit only when a connection is available.
 * While the call runs, a non-cancelable progress dialog blocks the screen. On a successful HTTP
 * response the suggestion points are added, the score is uploaded when online and the screen
 * closes; a network failure shows an error alert and keeps the typed text. Each field brings up
 * the soft keyboard on focus change, and input filters cap lengths and force capitals in title and
 * description.
 */
package br.gov.am.prodam.vivamelhorapp.activities;

import okhttp3.ResponseBody;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import br.gov.am.prodam.vivamelhorapp.R;
import br.gov.am.prodam.vivamelhorapp.api.ApiClient;
import br.gov.am.prodam.vivamelhorapp.util.AlertHelper;
import br.gov.am.prodam.vivamelhorapp.util.ConnectivityHelper;
import br.gov.am.prodam.vivamelhorapp.util.LevelManager;
import br.gov.am.prodam.vivamelhorapp.util.PreferencesManager;
import br.gov.am.prodam.vivamelhorapp.util.StringUtils;
import br.gov.am.prodam.vivamelhorapp.entity.SugestaoDTO;

import com.google.gson.JsonParseException;

import retrofit2.Call;
import retrofit2.Response;

public class Sugestao extends AppCompatActivity {

    /**
     * Bound in onCreate; progressDialog is replaced by a new dialog on each send.
     */
    EditText titleField;
    EditText descriptionField;
    EditText emailField;
    ProgressDialog progressDialog;

    /**
     * Clears old errors, then marks only the first empty field: with both empty only the title
     * gets the error and focus, and the description is flagged on the next tap. The email is never
     * checked.
     */
    private boolean validateFields() {
        boolean returnValue = true;
        titleField.setError(null);
        descriptionField.setError(null);

        boolean hasErrorTitle = StringUtils.isNullOrEmpty(titleField.getText().toString());
        boolean hasErrorDescription = StringUtils.isNullOrEmpty(descriptionField.getText().toString());
        boolean error = hasErrorTitle || hasErrorDescription;

        if (error) {
            if (hasErrorTitle) {
                titleField.setError("Campo obrigatório");
                returnValue = false;
                titleField.setFocusable(true);
                titleField.requestFocus();
            } else if (hasErrorDescription) {
                descriptionField.setError("Campo obrigatório");
                returnValue = false;
                descriptionField.setFocusable(true);
                descriptionField.requestFocus();
            }
        }
        return returnValue;
    }

    private void sendSuggestion() {
        // The DTO takes the fields' text at the moment of sending; an empty email is passed
        // through as typed.
        Call<ResponseBody> call = ApiClient.postSuggestion(new SugestaoDTO(titleField.getText().toString(),
                descriptionField.getText().toString(), emailField.getText().toString()));

        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setTitle("Enviando");
        progressDialog.setMessage("Aguarde um momento...");
        // Not cancelable, so the user cannot leave or resend while the request is in flight.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Retrofit on Android delivers these callbacks on the main thread, which allows the dialog
        // and finish() calls inside them.
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Dismisses only if the dialog is still up, so an already closed dialog is left
                // alone.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                // A non-2xx response only closes the dialog: no alert is shown and the screen
                // stays open with its text.
                if (response != null && response.isSuccessful()) {
                    try {
                        // The body is not read, only closed, which releases the connection.
                        response.body().close();
                        // Points are added for every successful send; unlike the test screen,
                        // there is no once-only flag here.
                        PreferencesManager.addPontuacao(getApplicationContext(), LevelManager.PONTOS_SUGESTAO);
                        if (ConnectivityHelper.isConnected(getApplicationContext()))
                            LevelManager.sendScore(Sugestao.this);
                        finish();
                    } catch (JsonParseException ex) {
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                // Called for network or conversion failures; HTTP error codes arrive in onResponse
                // instead.
                AlertHelper.showAlert(Sugestao.this, "Erro", "Serviço fora temporariamente");
            }
        });
    }

    private void setupToolbar() {
        // Assumes the theme supplies an action bar; otherwise getSupportActionBar() returns null
        // and this throws.
        getSupportActionBar().setHomeAsUpIndicator(createBackIcon());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupStatusBar();
    }

    private Drawable createBackIcon() {
        Drawable backIcon = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
        // SRC_ATOP colors only the arrow's opaque pixels white.
        backIcon.setColorFilter(ContextCompat.getColor(this, R.color.branco), PorterDuff.Mode.SRC_ATOP);
        return backIcon;
    }

    private void setupStatusBar() {
        // Status bar coloring is available only from Lollipop; the two flag changes are needed for
        // setStatusBarColor to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sugestao);
        setupToolbar();

        titleField = (EditText) findViewById(R.id.edtTitSugestao);
        descriptionField = (EditText) findViewById(R.id.edtDescSugestao);
        emailField = (EditText) findViewById(R.id.edtEmailSugestao);
        Button sendButton = (Button) findViewById(R.id.btnEnviarSugestao);

        // setFilters replaces any filters set in the layout; AllCaps turns typed letters upper
        // case and LengthFilter stops input at 256 characters.
        titleField.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(256)});
        titleField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View view, boolean hasFocus) {
                // Posted to the view's queue so the keyboard request runs after the focus change
                // is handled; hasFocus is not checked, so it also runs when focus leaves.
                titleField.post(new Runnable() {
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(titleField, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
            }
        });

        // The description allows up to 1024 characters, also forced to capitals.
        descriptionField.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(1024)});
        descriptionField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View view, boolean hasFocus) {
                descriptionField.post(new Runnable() {
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(descriptionField, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
            }
        });

        // Only a length cap, so the email keeps the case it was typed in.
        emailField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(256)});
        emailField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View view, boolean hasFocus) {
                emailField.post(new Runnable() {
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(emailField, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation comes first, so an empty field is flagged even when offline; the
                // connectivity alert appears only for filled forms.
                if (validateFields()) {
                    if (ConnectivityHelper.isConnected(getApplicationContext()))
                        sendSuggestion();
                    else
                        AlertHelper.showAlert(Sugestao.this, "OPS...", "Sem conectividade com a Internet");
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                // No override of onBackPressed here, so the up arrow simply closes the screen like
                // the back key.
                onBackPressed();
                returnValue = true;
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }
        return returnValue;
    }

}
