/*
 * Stand-in for Auth (com.google.android.gms:play-services-auth): not the real Google sign-in. There is
 * no sign-in screen: getSignInIntent only makes the Intent that would open it, and
 * getSignInResultFromIntent reads the account from the result Intent that the screen would return,
 * which a run or a test supplies. Its String extras:
 *   "id"          the account's id (required: without it the sign-in failed),
 *   "displayName" and "email" (optional),
 *   "idToken"     (optional) the ID token; when absent, the account's token carries id, name and
 *                 e-mail (see GoogleSignInAccount).
 * A null Intent, or one with no "id", gives a failed result (isSuccess() false, no account).
 */
package com.google.android.gms.auth.api;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ClientSettings;

/**
 * Entry point to the Google sign-in API.
 */
public final class Auth {

    /** Action of the Intent that opens the sign-in screen. */
    private static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private static final Api.ClientKey<SignInClient> CLIENT_KEY = new Api.ClientKey<>();

    private static final Api.AbstractClientBuilder<SignInClient, GoogleSignInOptions> CLIENT_BUILDER =
            new Api.AbstractClientBuilder<SignInClient, GoogleSignInOptions>() {
                @Override
                public SignInClient buildClient(Context context, Looper looper, ClientSettings clientSettings,
                        GoogleSignInOptions options, GoogleApiClient.ConnectionCallbacks connectedListener,
                        GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
                    // Every argument is ignored and the client connects to nothing, so no
                    // ConnectionCallbacks or OnConnectionFailedListener is ever called, unlike
                    // Play services.
                    return new SignInClient();
                }
            };

    /** The Google sign-in API, to be added to a GoogleApiClient with its options. */
    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API =
            new Api<>("Auth.GOOGLE_SIGN_IN_API", CLIENT_BUILDER, CLIENT_KEY);

    /** Starts a Google sign-in and reads its result. */
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi() {
        @Override
        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent(ACTION_SIGN_IN).setPackage(client.getContext().getPackageName());
        }

        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            if (data == null) {
                return new GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR);
            }
            String id = data.getStringExtra("id");
            if (TextUtils.isEmpty(id)) {
                // A missing id gives CommonStatusCodes.CANCELED here, while a sign-in the user
                // cancels in Play services gives GoogleSignInStatusCodes.SIGN_IN_CANCELLED.
                return new GoogleSignInResult(null, new Status(CommonStatusCodes.CANCELED));
            }
            GoogleSignInAccount account = new GoogleSignInAccount(id, data.getStringExtra("displayName"),
                    data.getStringExtra("email"), data.getStringExtra("idToken"));
            return new GoogleSignInResult(account, Status.RESULT_SUCCESS);
        }
    };

    private Auth() {
    }

    /** The client of the sign-in API. */
    private static final class SignInClient implements Api.Client {
    }
}
