/*
 * One shared instance wraps the platform LocationManager. startLocation registers mListener with
 * the network provider, and stopLocation unregisters that same listener object. Each fix stores
 * the latitude and longitude, looks up the city through Geocoder and, if a YJLocationListener is
 * set, passes all three to it. getLat and getLng return the last stored fix.
 */
package com.dradelor.yoju.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.dradelor.common.app.YJApplication;

import java.util.List;

/**
 * The device's location, from Android's LocationManager (network provider, city-level). Callers
 * hold a location permission before startLocation; each fix goes to the one listener set.
 */
public class YJLocationModel {

    /**
     * Created when the class loads, so getInstance always returns this one object.
     */
    private static YJLocationModel ourInstance = new YJLocationModel();

    private YJLocationListener mLocationListener;
    /**
     * These stay 0.0 until the first fix arrives.
     */
    private double mLat;
    private double mLng;

    /**
     * Kept as one field so that removeUpdates in stopLocation removes the same object
     * startLocation registered.
     */
    private final LocationListener mListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            mLat = location.getLatitude();
            mLng = location.getLongitude();
            if (mLocationListener != null) {
                mLocationListener.onLocationChanged(mLat, mLng, cityOf(location));
            }
        }

        // Provider status, enable and disable events are ignored; only fixes are acted on.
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

    public static YJLocationModel getInstance() {
        return ourInstance;
    }

    public void setLocationListener(YJLocationListener listener) {
        mLocationListener = listener;
    }

    /** Updates at most every minute or 500 m; a second start replaces the first. */
    @SuppressLint("MissingPermission")
    public void startLocation() {
        // With no Looper argument, the callbacks run on the calling thread's Looper, so the
        // calling thread must have one.
        locationManager().requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 500, mListener);
    }

    public void stopLocation() {
        locationManager().removeUpdates(mListener);
    }

    public double getLat() {
        return mLat;
    }

    public double getLng() {
        return mLng;
    }

    private LocationManager locationManager() {
        return (LocationManager) YJApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The locality the platform's geocoder names for the fix, or null when it has none. */
    private String cityOf(Location location) {
        try {
            // Asks for at most one address at the fix's coordinates. Geocoder throws IOException
            // when its service is unavailable, and the catch below turns that into null.
            List<Address> addresses = new Geocoder(YJApplication.getContext()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return addresses != null && !addresses.isEmpty() ? addresses.get(0).getLocality() : null;
        } catch (Exception e) {
            return null;
        }
    }

    public interface YJLocationListener {
        void onLocationChanged(double lat, double lng, String city);
    }
}
