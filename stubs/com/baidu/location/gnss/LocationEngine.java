// Stand-in for the Baidu location SDK's GPS manager, which can't be had here; written from the
// listeners in this package, which it registers with Android's LocationManager. The engine is
// plain: fixes are handed to the sink as BDLocation, and nothing is reported to a server.
package com.baidu.location.gnss;

import android.content.Context;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import java.util.ArrayList;

public class LocationEngine {

    // Counts from the latest satellite snapshot.
    static int usedSatCount;
    static int gpsUsedCount;
    static int totalSatCount;
    static int glonassCount;
    static int galileoCount;
    static int beidouCount;
    static long satUpdateTime;
    static String satSummary;

    // Satellite entries: azimuth, elevation, C/N0, used in fix (0/1), SVID, system code.
    final ArrayList<ArrayList<Float>> satsGps = new ArrayList<ArrayList<Float>>();
    final ArrayList<ArrayList<Float>> satsBeidou = new ArrayList<ArrayList<Float>>();
    final ArrayList<ArrayList<Float>> satsGlonass = new ArrayList<ArrayList<Float>>();
    final ArrayList<ArrayList<Float>> satsGalileo = new ArrayList<ArrayList<Float>>();
    ArrayList<ArrayList<Float>> satInfo;

    LocationManager locationManager;
    GpsStatus gpsStatus;
    Handler handler;
    boolean passiveMode;
    boolean providerTemporarilyUnavailable;
    long lastFixTime;
    long satelliteUpdateTime;
    long lastGpsReportTime;
    long lastLocationTime;
    long prevLocTime;
    long locInterval;
    long unavailableSince;

    private final Context context;
    private final BDLocationListener sink;
    private final LocationUpdateListener updateListener = new LocationUpdateListener(this);
    private final GpsProviderListener providerListener = new GpsProviderListener(this);
    private Object statusCallback;
    private Object nmeaListener;
    private Object measurementsCallback;
    private Object navigationCallback;

    public LocationEngine(Context context, BDLocationListener sink) {
        this.context = context.getApplicationContext();
        this.sink = sink;
    }

    /**
     * Must be called on a thread with a looper; the listeners are called on it.
     */
    public void start() {
        if (locationManager != null) {
            return;
        }
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        handler = new LocatorHandler(this);
        try {
            // The one-second, zero-metre request is fixed here, with no scan interval that can be
            // set as in the SDK's options.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, updateListener, handler.getLooper());
            locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 1000, 0, providerListener, handler.getLooper());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                GnssStatusCallback status = new GnssStatusCallback(this);
                NmeaListener nmea = new NmeaListener(this);
                GnssMeasurementsCallback measurements = new GnssMeasurementsCallback();
                GnssNavigationCallback navigation = new GnssNavigationCallback(this);
                locationManager.registerGnssStatusCallback(status, handler);
                locationManager.addNmeaListener(nmea, handler);
                locationManager.registerGnssMeasurementsCallback(measurements, handler);
                locationManager.registerGnssNavigationMessageCallback(navigation, handler);
                statusCallback = status;
                nmeaListener = nmea;
                measurementsCallback = measurements;
                navigationCallback = navigation;
            } else {
                GpsStatusListener status = new GpsStatusListener(this);
                locationManager.addGpsStatusListener(status);
                statusCallback = status;
            }
        } catch (SecurityException e) {
            // Without location permission no fixes arrive.
        }
    }

    public void stop() {
        if (locationManager == null) {
            return;
        }
        locationManager.removeUpdates(updateListener);
        locationManager.removeUpdates(providerListener);
        if (statusCallback instanceof GpsStatusListener) {
            locationManager.removeGpsStatusListener((GpsStatusListener) statusCallback);
        } else if (statusCallback != null) {
            locationManager.unregisterGnssStatusCallback((GnssStatusCallback) statusCallback);
            locationManager.removeNmeaListener((NmeaListener) nmeaListener);
            locationManager.unregisterGnssMeasurementsCallback((GnssMeasurementsCallback) measurementsCallback);
            locationManager.unregisterGnssNavigationMessageCallback((GnssNavigationCallback) navigationCallback);
        }
        statusCallback = null;
        locationManager = null;
        handler = null;
        setLocation(null);
    }

    /**
     * Passes a fix through the handler (message 1) to processLocation; null (fix lost) is dropped.
     */
    void setLocation(Location location) {
        if (location != null && handler != null) {
            handler.obtainMessage(1, location).sendToTarget();
        }
    }

    void processLocation(Location location) {
        sink.onReceiveLocation(new BDLocation(location));
    }

    /**
     * The update rate is fixed here.
     */
    void setFrequency(boolean fast) {
    }

    /**
     * Nothing is reported to a server here.
     */
    void reportLocation(String tag, Location location) {
    }

    /**
     * NMEA sentences are not parsed here.
     */
    void handleNmeaLocation(String sentence) {
    }

    /**
     * Signal statistics are not kept here.
     */
    void updateVPSNR(ArrayList<ArrayList<Float>> sats) {
    }

    /**
     * The satellites of the chosen systems (GPS, BeiDou, GLONASS, Galileo) that pass get.
     */
    ArrayList<ArrayList<Float>> collectSats(boolean gps, boolean beidou, boolean glonass, boolean galileo,
                                            boolean usedOnly, float minCn0) {
        ArrayList<ArrayList<Float>> sats = new ArrayList<ArrayList<Float>>();
        sats.addAll(get(gps ? satsGps : null, usedOnly, minCn0));
        sats.addAll(get(beidou ? satsBeidou : null, usedOnly, minCn0));
        sats.addAll(get(glonass ? satsGlonass : null, usedOnly, minCn0));
        sats.addAll(get(galileo ? satsGalileo : null, usedOnly, minCn0));
        return sats;
    }

    /**
     * "svid:cn0" pairs joined by ";".
     */
    String buildSatSummary(ArrayList<ArrayList<Float>> sats) {
        StringBuilder summary = new StringBuilder();
        for (ArrayList<Float> sat : sats) {
            summary.append(sat.get(4).intValue()).append(':').append(sat.get(2)).append(';');
        }
        return summary.toString();
    }

    /**
     * The entries with C/N0 above minCn0 and, if usedOnly, used in the fix.
     */
    ArrayList<ArrayList<Float>> get(ArrayList<ArrayList<Float>> sats, boolean usedOnly, float minCn0) {
        ArrayList<ArrayList<Float>> result = new ArrayList<ArrayList<Float>>();
        if (sats != null) {
            for (ArrayList<Float> sat : sats) {
                if (sat.get(2) > minCn0 && (!usedOnly || sat.get(3) == 1.0f)) {
                    result.add(sat);
                }
            }
        }
        return result;
    }
}
