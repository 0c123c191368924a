/*
 * Answers two yes-or-no questions from system services: whether the active network is connected,
 * and whether the GPS provider is enabled. Both methods are static and keep no state, so each call
 * asks the service again.
 */
package br.gov.am.prodam.vivamelhorapp.util;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityHelper {

    /**
     * True when the active network is connected.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, as the tests force
        // through offline(), and the null check turns that into false.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * True when the GPS provider is on.
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only GPS counts here, so a device with only the network provider on gets false, unlike
        // LocationHelper.isLocationEnabled.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

}
