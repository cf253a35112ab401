/*
 * Singleton that gathers the app's location checks. getLocation checks permission and providers,
 * registers the shared listener for updates on each enabled provider, and returns the last known
 * fix as a LatLng, preferring GPS to network. checkEnableGPS, verifyPermission and
 * isGooglePlayServicesAvailable are standalone checks. hasPermission is shared by getLocation and
 * verifyPermission, and it accepts either the fine or the coarse permission.
 */
package com.solvidex.godixedriver.utils.component;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.model.LatLng;
import com.solvidex.godixedriver.module.base.AppConstants;

/**
 * Last known GPS or network fix from LocationManager, plus the permission and provider checks.
 */
public class LocationHelper {
    private static LocationHelper instance;

    // Updates are requested only to keep the last known fix fresh; each fix is read on demand.
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private LocationHelper() {
    }

    public static LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    /**
     * Returns null without permission (SplashScreenActivity asks for it), with both providers off,
     * or while no fix is known yet.
     */
    @SuppressLint("MissingPermission")
    public LatLng getLocation(Context context) {
        // Permission is checked at run time here, which is why lint's missing-permission warning
        // is suppressed on this method.
        if (!hasPermission(context)) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // getSystemService can return null, so a missing LocationManager is treated like having no
        // fix.
        if (locationManager == null) {
            return null;
        }
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!isGPSEnabled && !isNetworkEnabled) {
            return null;
        }
        // Set as soon as one provider is on, before any fix is read, so the flag can be true while
        // this call still returns null.
        AppConstants.IS_LOCATION_READY = true;
        Location location = null;
        if (isNetworkEnabled) {
            // Updates are limited by AppConstants.MIN_TIME_BW_UPDATES and
            // MIN_DISTANCE_CHANGE_FOR_UPDATES; the fix returned is the cached one read on the next
            // line.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                    AppConstants.MIN_TIME_BW_UPDATES, AppConstants.MIN_DISTANCE_CHANGE_FOR_UPDATES, locationListener);
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (isGPSEnabled) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    AppConstants.MIN_TIME_BW_UPDATES, AppConstants.MIN_DISTANCE_CHANGE_FOR_UPDATES, locationListener);
            // A GPS fix is preferred over a network one.
            Location gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // With both providers on, a network fix is kept only when GPS has none. For example, a
            // network fix with no GPS fix returns the network fix, and with both fixes known, GPS
            // wins.
            if (gpsLocation != null) {
                location = gpsLocation;
            }
        }
        if (location == null) {
            return null;
        }
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * True when either GPS or network is enabled, not GPS alone; false when there is no
     * LocationManager.
     */
    public boolean checkEnableGPS(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * True when a location permission is held; otherwise asks for both and returns false.
     */
    public boolean verifyPermission(Activity activity) {
        if (hasPermission(activity)) {
            return true;
        }
        // The request is asynchronous, and its answer arrives in the activity's
        // onRequestPermissionsResult under AppConstants.REQUEST_PERMISSIONS_LOCATION. So false
        // here means the permission is not yet granted, not that it was denied.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, AppConstants.REQUEST_PERMISSIONS_LOCATION);
        return false;
    }

    public boolean isGooglePlayServicesAvailable(Context context) {
        // Any result other than SUCCESS counts as unavailable, such as services that are missing,
        // outdated or disabled.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    private boolean hasPermission(Context context) {
        // Coarse permission alone is enough for getLocation to proceed.
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
