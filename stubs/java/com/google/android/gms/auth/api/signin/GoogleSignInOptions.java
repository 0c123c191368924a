/*
 * Stand-in for GoogleSignInOptions (com.google.android.gms:play-services-auth): not the real options;
 * it only records what the app asks of the sign-in (an ID token for a server client id, the e-mail).
 */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Api;

/**
 * What a Google sign-in asks for.
 */
public class GoogleSignInOptions implements Api.ApiOptions.Optional {

    /** Sign-in with the user's id and basic profile. */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, false);

    /**
     * requestIdToken and requestEmail change nothing a sign-in returns here, because token and
     * e-mail come only from the result Intent, while Play services honours these requests.
     */
    private final String serverClientId;
    private final boolean emailRequested;

    private GoogleSignInOptions(String serverClientId, boolean emailRequested) {
        this.serverClientId = serverClientId;
        this.emailRequested = emailRequested;
    }

    /** Builds {@link GoogleSignInOptions}. */
    public static final class Builder {

        private String serverClientId;
        private boolean emailRequested;

        public Builder(GoogleSignInOptions googleSignInOptions) {
            this.serverClientId = googleSignInOptions.serverClientId;
            this.emailRequested = googleSignInOptions.emailRequested;
        }

        /** Asks for an ID token issued to the given server client id. */
        public Builder requestIdToken(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        /** Asks for the user's e-mail address. */
        public Builder requestEmail() {
            this.emailRequested = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(serverClientId, emailRequested);
        }
    }
}
