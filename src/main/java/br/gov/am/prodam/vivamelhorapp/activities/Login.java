/*
 * Offers three ways into Firebase Auth, each gated on connectivity: anonymous, Google, and
 * Facebook. A successful anonymous sign-in stores the Firebase uid, adds PONTOS_LOGIN_ANONIMO and
 * goes to IdentificacaoActivity to ask for a name; Google and Facebook sign-ins store uid, display
 * name and email, add PONTOS_LOGIN_CONTA and go to EscolhaAvatar. An auth-state listener, active
 * between onStart and onStop, sends any signed-in user straight to Principal. Activity results
 * carrying request code 9001 are read as Google sign-in results, and every other code is handed to
 * Facebook's CallbackManager, which delivers Facebook results to the callback set up in
 * initFacebookLogin.
 */
package br.gov.am.prodam.vivamelhorapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import br.gov.am.prodam.vivamelhorapp.R;
import br.gov.am.prodam.vivamelhorapp.util.AlertHelper;
import br.gov.am.prodam.vivamelhorapp.util.ConnectivityHelper;
import br.gov.am.prodam.vivamelhorapp.util.LevelManager;
import br.gov.am.prodam.vivamelhorapp.util.PreferencesManager;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import java.util.Arrays;

public class Login extends AppCompatActivity implements View.OnClickListener,
        GoogleApiClient.OnConnectionFailedListener {

    private FirebaseAuth firebaseAuth;
    private FirebaseAuth.AuthStateListener authStateListener;
    /**
     * Created anew on each Google button tap by buildGoogleApiClient; startGoogleSignIn and the
     * failure branch of onActivityResult use the latest one.
     */
    private GoogleApiClient googleApiClient;
    private CallbackManager callbackManager;
    private LoginManager loginManager;
    /**
     * Its change callback is empty; it is only started in signInWithFacebook before a login
     * request.
     */
    private AccessTokenTracker accessTokenTracker;
    private String displayName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_login);

        firebaseAuth = FirebaseAuth.getInstance();

        // Firebase calls the listener once right after registration with the current state, so a
        // user already signed in at launch skips this screen as soon as onStart runs.
        authStateListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
                if (firebaseAuth.getCurrentUser() != null) {
                    Intent intent = new Intent(getApplicationContext(), Principal.class);
                    startActivity(intent);
                    finish();
                } else {
                    Log.d("USER", "Usuário não logado");
                }
            }


        };

        Button btnLogarAnonimo = (Button) findViewById(R.id.btnLogarAnonimo);
        Button btnLogarGoogle = (Button) findViewById(R.id.btnLogarGoogle);
        Button btnLogarFacebook = (Button) findViewById(R.id.btnLogarFacebook);

        btnLogarAnonimo.setOnClickListener(this);
        btnLogarGoogle.setOnClickListener(this);

        initFacebookLogin();
        btnLogarFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectivityHelper.isConnected(getApplicationContext())) {
                    signInWithFacebook();
                } else {
                    AlertHelper.showAlert(Login.this, "OPS...", "Sem conectividade com a Internet");
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Adding here and removing in onStop limits the jump to Principal to the time the activity
        // is visible.
        firebaseAuth.addAuthStateListener(authStateListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (authStateListener != null) {
            firebaseAuth.removeAuthStateListener(authStateListener);
        }
    }

    private void signInAnonymously() {

        // Passing the activity scopes the completion listener to it, so the result is not
        // delivered after the activity stops.
        this.firebaseAuth.signInAnonymously()
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        Log.d("AnonymousAuth", "signInAnonymously:onComplete:"
                                + task.isSuccessful());

                        if (task.isSuccessful()) {
                            Log.i("USERID", task.getResult().getUser().getUid());
                            PreferencesManager.setIdFirebase(getApplicationContext(),task.getResult().getUser().getUid());
                            // Anonymous users start at PONTOS_LOGIN_ANONIMO points; the Google and
                            // Facebook paths grant PONTOS_LOGIN_CONTA.
                            PreferencesManager.addPontuacao(getApplicationContext(), LevelManager.PONTOS_LOGIN_ANONIMO);
                            Intent intent = new Intent(getApplicationContext(), IdentificacaoActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Log.w("AnonymousAuth", "signInAnonymously",
                                    task.getException());
                            Toast.makeText(getApplicationContext(),
                                    "Falha na autenticação", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Only onSuccess acts, passing the token on to Firebase; cancel and error leave the user on
     * this screen with no message. The callback is bound to callbackManager, which
     * onActivityResult feeds.
     */
    private void initFacebookLogin() {
        FacebookSdk.sdkInitialize(getApplicationContext());

        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {

            }
        };

        loginManager = LoginManager.getInstance();
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                handleFacebookAccessToken(loginResult.getAccessToken());
            }

        });
    }

    /**
     * With a Facebook token already present, a tap only logs out of Facebook and does not sign in,
     * so a second tap is needed: first tap with a stored token logs out, next tap finds none and
     * starts login with public_profile.
     */
    private void signInWithFacebook() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();

        if (accessToken != null) {
            loginManager.logOut();
        } else {
            accessTokenTracker.startTracking();
            loginManager.logInWithReadPermissions(this, Arrays.asList("public_profile"));
        }
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        Log.d("AnonymousAuth", "firebaseAuthWithGoogle:" + acct.getId());

        // The ID token exists because buildGoogleApiClient requested it with the web client id;
        // the access token argument is null because Firebase needs only the ID token here.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);

        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        Log.d("AnonymousAuth", "signInWithCredential:onComplete:" + task.isSuccessful());

                        if (!task.isSuccessful()) {
                            Log.w("AnonymousAuth", "signInWithCredential", task.getException());
                            Toast.makeText(Login.this, "Authentication failed.",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            displayName = task.getResult().getUser().getDisplayName();
                            PreferencesManager.setIdFirebase(getApplicationContext(),task.getResult().getUser().getUid());
                            PreferencesManager.setNome(Login.this, displayName);
                            PreferencesManager.addPontuacao(getApplicationContext(), LevelManager.PONTOS_LOGIN_CONTA);
                            PreferencesManager.setEmail(getApplicationContext(), task.getResult().getUser().getEmail());
                            Intent intent = new Intent(getApplicationContext(), EscolhaAvatar.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
    }


    /**
     * The success path matches firebaseAuthWithGoogle's: store name, uid, PONTOS_LOGIN_CONTA and
     * email, then open EscolhaAvatar and finish.
     */
    private void handleFacebookAccessToken(AccessToken token) {
        Log.d("AnonymousAuth", "handleFacebookAccessToken:" + token.toString());

        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        firebaseAuth.signInWithCredential(credential).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                Log.d("AnonymousAuth", "signInWithCredential:onComplete:" + task.isSuccessful());
                if (!task.isSuccessful()) {
                    Log.w("AnonymousAuth", "signInWithCredential", task.getException());
                    Toast.makeText(Login.this, "Authentication failed.",
                            Toast.LENGTH_SHORT).show();
                } else {
                    displayName = task.getResult().getUser().getDisplayName();
                    PreferencesManager.setNome(Login.this, displayName);
                    PreferencesManager.setIdFirebase(getApplicationContext(),task.getResult().getUser().getUid());
                    PreferencesManager.addPontuacao(getApplicationContext(), LevelManager.PONTOS_LOGIN_CONTA);
                    PreferencesManager.setEmail(getApplicationContext(), task.getResult().getUser().getEmail());
                    Intent intent = new Intent(getApplicationContext(), EscolhaAvatar.class);
                    startActivity(intent);
                    finish();
                }
            }

        });
    }

    /**
     * enableAutoManage ties the client's connection to this activity's lifecycle and sends
     * unresolved connection failures to onConnectionFailed; only one auto-managed client per id is
     * allowed, which is why the failure branch of onActivityResult calls stopAutoManage before a
     * later tap builds another.
     */
    private void buildGoogleApiClient() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id)) // para autenticação com o firebase
                .requestEmail()
                .build();

        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    private void startGoogleSignIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        // 9001 is the code onActivityResult matches to recognise the Google sign-in result.
        startActivityForResult(signInIntent, 9001);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d("AnonymousAuth", "onConnectionFailed:" + connectionResult);
        Toast.makeText(this, "Google Play Services error.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatch by request code: 9001 goes to the Google path, and any other code is forwarded
        // to callbackManager, the only route by which Facebook login results reach the
        // FacebookCallback.
        if (requestCode == 9001) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // A user cancelling the account picker also lands in the failure branch.
            if (result.isSuccess()) {
                GoogleSignInAccount account = result.getSignInAccount();
                firebaseAuthWithGoogle(account);
            } else {
                Log.i("LOGIN_GOOGLE", "Falhou");
                googleApiClient.stopAutoManage(this);
                googleApiClient.disconnect();
            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onClick(View v) {
        // Only the anonymous and Google buttons use this listener; the Facebook button has its own
        // in onCreate, so other ids are ignored here.
        switch (v.getId()) {
            case R.id.btnLogarAnonimo:
                if (ConnectivityHelper.isConnected(getApplicationContext())) {
                    signInAnonymously();
                } else {
                    AlertHelper.showAlert(Login.this, "OPS...", "Sem conectividade com a Internet");
                }
                break;
            case R.id.btnLogarGoogle:
                if (ConnectivityHelper.isConnected(getApplicationContext())) {
                    buildGoogleApiClient();
                    startGoogleSignIn();
                } else {
                    AlertHelper.showAlert(Login.this, "OPS...", "Sem conectividade com a Internet");
                }
                break;
        }
    }
}
