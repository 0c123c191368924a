/*
 * Stand-in for dl, a minified Play services internal class with no public name: the sign-in result
 * that de.a(dl) hands to the sign-in callbacks. The project's code only passes it on, so it holds
 * nothing.
 */
package com.google.android.gms.protocol;

/**
 * A sign-in result handed to de.a(dl).
 */
public class dl {
}
