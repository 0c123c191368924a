/*
 * Stand-in for a Play services internal class with no public name (in play-services-base it is
 * the API manager): only its status for calls cut short by a sign-out, which
 * PendingResultManager.cancelAll hands to what it tracks.
 */
package com.google.android.gms.protocol;

import com.google.android.gms.common.api.Status;

final class SignOut {
    static Status STATUS = new Status(4, "Sign-out occurred while this API call was in progress.");

    private SignOut() {
    }
}
