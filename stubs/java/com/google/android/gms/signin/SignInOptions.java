/*
 * Stand-in for the options of SignIn.API (com.google.android.gms.signin.SignInOptions of
 * play-services-base). Only its default instance, which SignIn's builder uses when no options are
 * given, is here.
 */
package com.google.android.gms.signin;

import com.google.android.gms.common.api.Api;

/**
 * Options of the sign-in API. DEFAULT has no option set.
 */
public final class SignInOptions implements Api.ApiOptions.Optional {
    public static final SignInOptions DEFAULT = new SignInOptions();

    private SignInOptions() {
    }
}
