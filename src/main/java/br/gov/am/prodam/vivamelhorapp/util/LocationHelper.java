/*
 * Keeps one shared location listener that records the latest fix from the GPS and network
 * providers. getInstance builds or reuses the helper for the current application, stores the
 * caller's context for the settings dialog, and registers for updates on every call.
 * onLocationChanged overwrites the coordinates, which other threads poll through the getters until
 * they leave 0.0. stopUpdates unregisters the listener and keeps the last values, and the next
 * getInstance registers it again.
 */
package br.gov.am.prodam.vivamelhorapp.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

/**
 * One instance per app. Listens to the location providers that are on (GPS and network) and keeps
 * the last latitude and longitude, which stay 0.0 until the first fix. The callers check the
 * location permissions before they call getInstance.
 */
public class LocationHelper implements LocationListener {

    /**
     * Replaced whenever a caller's application context is not the one it was built with.
     */
    private static LocationHelper instance;

    /**
     * The latest caller's context (an Activity), used for the settings dialog.
     */
    private Context context;
    /**
     * Compared by identity in getInstance, and also the source of the LocationManager, so the
     * service does not come from an activity.
     */
    private Context appContext;
    private LocationManager locationManager;
    /**
     * Read by the screens' background tasks while they wait for the first fix.
     */
    private volatile double latitude = 0.0;
    private volatile double longitude = 0.0;

    private LocationHelper(Context appContext) {
        this.appContext = appContext;
        locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Returns the application's helper (a new Application, as in each test run, gets a new one),
     * keeps context for the dialog and (again) requests updates from the providers that are on, so
     * a screen gets updates even after an earlier stopUpdates.
     */
    public static synchronized LocationHelper getInstance(Context context) {
        // Identity comparison: a new Application object gets a fresh helper even if an old
        // instance exists, and the old helper's coordinates are not carried over.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new LocationHelper(context.getApplicationContext());
        }
        instance.context = context;
        // Runs for a reused helper too, so every getInstance call registers the listener again
        // with whatever providers are on at that moment.
        instance.requestUpdates();
        return instance;
    }

    @SuppressLint("MissingPermission")
    private void requestUpdates() {
        // Only providers enabled right now are registered. A provider turned on later is not
        // picked up until the next getInstance, because onProviderEnabled does nothing.
        String[] providers = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        for (String provider : providers) {
            if (locationManager.isProviderEnabled(provider)) {
                // Minimum interval 1000 ms and minimum distance 0 m, so updates may arrive about
                // every second even when the device does not move.
                locationManager.requestLocationUpdates(provider, 1000, 0, this);
            }
        }
    }

    /**
     * True when the GPS or the network provider is on.
     */
    public boolean isLocationEnabled() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Asks the user to turn location on and sends them to the location settings.
     */
    public void showLocationSettings() {
        // Needs the context from the latest getInstance call to be able to show a dialog, such as
        // an Activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Localização desativada");
        builder.setMessage("Gostaria de habilitá-la agora?");
        builder.setPositiveButton("SIM", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The settings screen is started from that same stored context.
                context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        builder.setNegativeButton("NÃO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Removes the updates; the last latitude and longitude are kept.
     */
    public void stopUpdates() {
        // After this the getters keep returning the last fix, frozen until a later getInstance
        // registers again.
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Every fix from any registered provider overwrites both values. The last report wins,
        // with no comparison of accuracy or provider.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    /**
     * This callback and the two below are required by LocationListener and are empty, so provider
     * changes never alter registration; only getInstance and stopUpdates do.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
