/*
 * Handles legacy GpsStatus events for the engine. On stop it clears the location and counters. On
 * satellite status, and only in passive mode, it rebuilds the engine's four satellite lists.
 * Satellites are sorted into lists by PRN range rather than constellation type, followed by the
 * same union, updateVPSNR, satInfo and satSummary steps as in GnssStatusCallback. Used-satellite
 * counts go to LocationEngine's static fields, with a short delay before a zero is published. Any
 * exception during the rebuild is swallowed, which can leave the lists partly filled.
 */
package com.baidu.location.gnss;

import android.location.GpsSatellite;
import android.location.GpsStatus;

import java.util.ArrayList;
import java.util.Iterator;

class GpsStatusListener implements GpsStatus.Listener {
    final LocationEngine locator;
    private long lastUpdateTime = 0;

    GpsStatusListener(LocationEngine locator) {
        this.locator = locator;
    }

    public void onGpsStatusChanged(int event) {
        if (this.locator.locationManager != null) {
            switch (event) {
                // Clears the location and zeroes all used-satellite counters.
                case GpsStatus.GPS_EVENT_STOPPED:
                    this.locator.setLocation(null);
                    this.locator.setFrequency(false);
                    LocationEngine.usedSatCount = 0;
                    LocationEngine.gpsUsedCount = 0;
                    LocationEngine.glonassCount = 0;
                    LocationEngine.galileoCount = 0;
                    LocationEngine.beidouCount = 0;
                    return;
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    // Satellite status is read only in passive mode; otherwise the event returns
                    // with nothing changed.
                    if (this.locator.passiveMode) {
                        try {
                            // The first call lets getGpsStatus allocate the object; later calls
                            // pass it back so the same instance is refilled.
                            if (this.locator.gpsStatus == null) {
                                this.locator.gpsStatus = this.locator.locationManager.getGpsStatus(null);
                            } else {
                                this.locator.locationManager.getGpsStatus(this.locator.gpsStatus);
                            }
                            Iterator<GpsSatellite> it = this.locator.gpsStatus.getSatellites().iterator();
                            this.locator.satelliteUpdateTime = System.currentTimeMillis();
                            this.locator.satsGps.clear();
                            this.locator.satsBeidou.clear();
                            this.locator.satsGlonass.clear();
                            this.locator.satsGalileo.clear();
                            int gpsUsed = 0;
                            int usedSatsUpdated = 0;
                            while (it.hasNext()) {
                                GpsSatellite gpsSatellite = it.next();
                                // Entry layout: azimuth, elevation, SNR, used-in-fix flag, PRN, system code
                                ArrayList<Float> tempSat = new ArrayList();
                                int prn = gpsSatellite.getPrn();
                                tempSat.add(Float.valueOf(gpsSatellite.getAzimuth()));
                                tempSat.add(Float.valueOf(gpsSatellite.getElevation()));
                                tempSat.add(Float.valueOf(gpsSatellite.getSnr()));
                                if (gpsSatellite.usedInFix()) {
                                    // This is counted before the PRN range check, so a used
                                    // satellite outside every range, later skipped by continue,
                                    // still raises usedSatCount.
                                    usedSatsUpdated++;
                                    tempSat.add(Float.valueOf(1.0f));
                                    // Only PRNs 1 to 32 count as used GPS satellites, the same
                                    // range that routes an entry to satsGps below.
                                    if (prn >= 1 && prn <= 32) {
                                        gpsUsed++;
                                    }
                                } else {
                                    tempSat.add(Float.valueOf(0.0f));
                                }
                                tempSat.add(Float.valueOf((float) prn));
                                ArrayList satList;
                                // The PRN range picks both the list and the system code: 1–32 is
                                // GPS (1), 201–235 is BeiDou (2), 65–96 is GLONASS (3) and 301–336
                                // is Galileo (4). Any other PRN, such as 100, gets no entry.
                                if (prn >= 1 && prn <= 32) {
                                    tempSat.add(Float.valueOf(1.0f));
                                    satList = this.locator.satsGps;
                                } else if (prn >= 201 && prn <= 235) {
                                    tempSat.add(Float.valueOf(2.0f));
                                    satList = this.locator.satsBeidou;
                                } else if (prn >= 65 && prn <= 96) {
                                    tempSat.add(Float.valueOf(3.0f));
                                    satList = this.locator.satsGlonass;
                                } else if (prn >= 301 && prn <= 336) {
                                    tempSat.add(Float.valueOf(4.0f));
                                    satList = this.locator.satsGalileo;
                                } else {
                                    continue;
                                }
                                satList.add(tempSat);
                            }
                            ArrayList<ArrayList<Float>> unionSats = new ArrayList();
                            unionSats.addAll(this.locator.satsGps);
                            unionSats.addAll(this.locator.satsBeidou);
                            unionSats.addAll(this.locator.satsGlonass);
                            unionSats.addAll(this.locator.satsGalileo);
                            this.locator.updateVPSNR(unionSats);
                            this.locator.satInfo = this.locator.collectSats(true, false, false, false, true, -1.0f);
                            LocationEngine.satSummary = this.locator.buildSatSummary(this.locator.satInfo);
                            // gpsUsedCount changes only on a positive count, so it keeps its last
                            // nonzero value until GPS_EVENT_STOPPED zeroes it.
                            if (gpsUsed > 0) {
                                LocationEngine.gpsUsedCount = gpsUsed;
                            }
                            // A nonzero used count is published at once, but zero is published
                            // only after more than 100 ms since the last publish. For example,
                            // with 7 used at t=0 ms, a 0 at t=50 ms keeps 7, and a 0 at t=150 ms
                            // sets 0.
                            if (usedSatsUpdated > 0) {
                                lastUpdateTime = System.currentTimeMillis();
                                LocationEngine.usedSatCount = usedSatsUpdated;
                            } else if (System.currentTimeMillis() - lastUpdateTime > 100) {
                                lastUpdateTime = System.currentTimeMillis();
                                LocationEngine.usedSatCount = usedSatsUpdated;
                            }
                            // satUpdateTime is stamped on every pass that finishes without an
                            // exception, even when neither count changed.
                            LocationEngine.satUpdateTime = System.currentTimeMillis();
                        } catch (Exception exception) {
                        }
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
