/*
 * Stand-in for a Play services internal class with no public name: only its status for a lost
 * connection to Google Play services, which PendingResultManager.cancelAllForced hands to what it
 * tracks.
 */
package com.google.android.gms.protocol;

import com.google.android.gms.common.api.Status;

final class ConnectionLoss {
    static Status STATUS = new Status(8, "The connection to Google Play services was lost");

    private ConnectionLoss() {
    }
}
