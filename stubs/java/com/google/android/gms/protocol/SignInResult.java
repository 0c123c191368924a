/*
 * Stand-in for a Play services internal class with no public name: the sign-in result that
 * ISignInCallbacks.a(SignInResult) hands to the sign-in callbacks. The project's code only passes
 * it on, so it holds nothing.
 */
package com.google.android.gms.protocol;

/**
 * A sign-in result handed to ISignInCallbacks.a(SignInResult).
 */
public class SignInResult {
}
