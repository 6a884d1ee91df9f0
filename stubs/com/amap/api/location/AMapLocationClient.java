/*
 * Stand-in for com.amap.api.location.AMapLocationClient (AMap location SDK), a plain stand-in
 * handing on to Android's LocationManager (last known fix, then updates from the GPS and
 * network providers) and Geocoder (the address; a run can give addresses to the shared one in
 * the static field geocoder). Between startLocation and stopLocation every fix goes to the
 * listener on the main thread; when none comes within TIMEOUT_MS, the listener gets an error.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

/**
 * Each startLocation first stops any earlier run, delivers the newest last-known fix of the GPS
 * and network providers present, and requests updates from each of them. Every fix sets gotFix, so
 * the timeout posted for TIMEOUT_MS reports error 6 only when nothing came; a SecurityException
 * reports error 12 instead. When needAddress is set, the Geocoder lookup runs on a new thread and
 * the result is then posted to the main thread. stopLocation clears started and drops all pending
 * posts, and deliver checks started, so results that arrive after a stop are dropped.
 */
public class AMapLocationClient {

    static final long TIMEOUT_MS = 5000;
    private static final long INTERVAL_MS = 2000;

    /** The address lookup, shared by all clients of one application. */
    static Geocoder geocoder;
    private static Context geocoderContext;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private boolean gotFix;

    private final LocationListener providerListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliverFix(location);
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

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (started && !gotFix) {
                deliver(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "定位超时，未获得位置"));
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        if (geocoder == null || geocoderContext != this.context) {
            geocoder = new Geocoder(this.context, Locale.getDefault());
            geocoderContext = this.context;
        }
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stopLocation();
        started = true;
        gotFix = false;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location last = null;
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (manager.getAllProviders().contains(provider)) {
                    Location known = manager.getLastKnownLocation(provider);
                    if (known != null && (last == null || known.getTime() > last.getTime())) {
                        last = known;
                    }
                    manager.requestLocationUpdates(provider, INTERVAL_MS, 0, providerListener, Looper.getMainLooper());
                }
            }
            if (last != null) {
                deliverFix(last);
            }
            handler.postDelayed(timeout, TIMEOUT_MS);
        } catch (SecurityException e) {
            final AMapLocation error = new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(error);
                }
            });
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacksAndMessages(null);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        manager.removeUpdates(providerListener);
    }

    private void deliverFix(Location fix) {
        gotFix = true;
        final AMapLocation location = new AMapLocation(fix);
        if (!option.needAddress) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(location);
                }
            });
            return;
        }
        // The geocoder may block on the network: look the address up off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                lookUpAddress(location);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(location);
                    }
                });
            }
        }).start();
    }

    private void lookUpAddress(AMapLocation location) {
        try {
            List<Address> found = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found == null || found.isEmpty()) {
                return;
            }
            Address a = found.get(0);
            StringBuilder line = new StringBuilder();
            for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
                line.append(a.getAddressLine(i));
            }
            if (line.length() == 0) {
                for (String part : new String[]{a.getAdminArea(), a.getLocality(), a.getSubLocality(),
                        a.getThoroughfare(), a.getFeatureName()}) {
                    if (part != null && line.indexOf(part) < 0) {
                        line.append(part);
                    }
                }
            }
            String city = a.getLocality() != null ? a.getLocality() : a.getAdminArea();
            location.setAddress(line.toString(), city);
        } catch (Exception e) {
            // No address: the fix is still delivered, with "" for address and city.
        }
    }

    private void deliver(AMapLocation location) {
        if (started && listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
