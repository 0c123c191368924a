/*
 * Stand-in for cy, a minified Play services internal class with no public name: the options of
 * SignIn.API (in play-services-base it is com.google.android.gms.signin.SignInOptions). Only its
 * default instance, which SignIn's builder uses when no options are given, is here.
 */
package com.google.android.gms.protocol;

import com.google.android.gms.common.api.Api;

/**
 * Options of the sign-in API. a is the default, with no option set.
 */
public final class cy implements Api.ApiOptions.Optional {
    public static final cy a = new cy();

    private cy() {
    }
}
