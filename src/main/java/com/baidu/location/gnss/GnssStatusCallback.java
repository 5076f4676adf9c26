/*
 * Rebuilds the engine's per-constellation satellite lists from each GnssStatus snapshot and
 * publishes derived counts to LocationEngine's static fields. Each onSatelliteStatusChanged call
 * clears the four shared lists and refills them with one six-value Float entry per GPS, BeiDou,
 * GLONASS or Galileo satellite. It then passes their union to updateVPSNR and rebuilds satInfo and
 * satSummary on the locator. Nothing runs while locationManager is null. onStopped clears the
 * location and zeroes the used and per-constellation counters, but leaves totalSatCount and the
 * lists unchanged.
 */
package com.baidu.location.gnss;

import android.annotation.TargetApi;
import android.location.GnssStatus;
import android.os.Build;

import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.N)
class GnssStatusCallback extends GnssStatus.Callback {
    final LocationEngine locator;

    GnssStatusCallback(LocationEngine locator) {
        this.locator = locator;
    }

    public void onFirstFix(int ttffMillis) {
    }

    public void onSatelliteStatusChanged(GnssStatus status) {
        if (this.locator.locationManager != null) {
            this.locator.satelliteUpdateTime = System.currentTimeMillis();
            int satNum = status.getSatelliteCount();
            // The lists are cleared first because entries are only appended below; without this,
            // satellites from earlier snapshots would pile up.
            this.locator.satsGps.clear();
            this.locator.satsBeidou.clear();
            this.locator.satsGlonass.clear();
            this.locator.satsGalileo.clear();
            int usedSatsUpdated = 0;
            int gpsUsedUpdated = 0;
            int totalSatsUpdated = 0;
            // totalSatsUpdated counts every reported satellite, including ones dropped below.
            // usedSatsUpdated counts only those used in the fix.
            for (int k = 0; k < satNum; k++) {
                totalSatsUpdated++;
                // Entry layout: azimuth, elevation, C/N0, used-in-fix flag, SVID, system code
                ArrayList<Float> tempSat = new ArrayList();
                int constellation = status.getConstellationType(k);
                tempSat.add(Float.valueOf(status.getAzimuthDegrees(k)));
                tempSat.add(Float.valueOf(status.getElevationDegrees(k)));
                tempSat.add(Float.valueOf(status.getCn0DbHz(k)));
                if (status.usedInFix(k)) {
                    // This counter is raised before the constellation check, so a used satellite
                    // of another system that is later skipped by continue still counts toward
                    // usedSatCount.
                    usedSatsUpdated++;
                    tempSat.add(Float.valueOf(1.0f));
                    // Only GPS satellites add to gpsUsedCount.
                    if (constellation == GnssStatus.CONSTELLATION_GPS) {
                        gpsUsedUpdated++;
                    }
                } else {
                    tempSat.add(Float.valueOf(0.0f));
                }
                tempSat.add(Float.valueOf((float) status.getSvid(k)));
                ArrayList satList;
                if (constellation == GnssStatus.CONSTELLATION_GPS) {
                    // The last value encodes the system: 1 for GPS, 2 for BeiDou, 3 for GLONASS
                    // and 4 for Galileo, the same codes GpsStatusListener assigns from PRN ranges.
                    tempSat.add(Float.valueOf(1.0f));
                    satList = this.locator.satsGps;
                } else if (constellation == GnssStatus.CONSTELLATION_GALILEO) {
                    tempSat.add(Float.valueOf(4.0f));
                    satList = this.locator.satsGalileo;
                } else if (constellation == GnssStatus.CONSTELLATION_GLONASS) {
                    tempSat.add(Float.valueOf(3.0f));
                    satList = this.locator.satsGlonass;
                } else if (constellation == GnssStatus.CONSTELLATION_BEIDOU) {
                    tempSat.add(Float.valueOf(2.0f));
                    satList = this.locator.satsBeidou;
                } else {
                    // Any other constellation type gets no list entry, and its tempSat is
                    // discarded.
                    continue;
                }
                satList.add(tempSat);
            }
            // The union is in a fixed order: GPS, then BeiDou, GLONASS and Galileo lists.
            ArrayList<ArrayList<Float>> unionSats = new ArrayList();
            unionSats.addAll(this.locator.satsGps);
            unionSats.addAll(this.locator.satsBeidou);
            unionSats.addAll(this.locator.satsGlonass);
            unionSats.addAll(this.locator.satsGalileo);
            // updateVPSNR and collectSats run only after all four lists are refilled, so they see
            // just this snapshot; satSummary must come after satInfo because it is built from it.
            this.locator.updateVPSNR(unionSats);
            this.locator.satInfo = this.locator.collectSats(true, false, false, false, true, -1.0f);
            LocationEngine.satSummary = this.locator.buildSatSummary(this.locator.satInfo);
            LocationEngine.usedSatCount = usedSatsUpdated;
            LocationEngine.gpsUsedCount = gpsUsedUpdated;
            LocationEngine.totalSatCount = totalSatsUpdated;
            LocationEngine.satUpdateTime = System.currentTimeMillis();
            // Each per-constellation count is the size of what get returns for that list with the
            // arguments true and -1.0f, which need not equal the raw list size.
            LocationEngine.glonassCount = this.locator.get(this.locator.satsGlonass, true, -1.0f).size();
            LocationEngine.galileoCount = this.locator.get(this.locator.satsGalileo, true, -1.0f).size();
            LocationEngine.beidouCount = this.locator.get(this.locator.satsBeidou, true, -1.0f).size();
        }
    }

    public void onStarted() {
    }

    public void onStopped() {
        this.locator.setLocation(null);
        this.locator.setFrequency(false);
        LocationEngine.usedSatCount = 0;
        LocationEngine.gpsUsedCount = 0;
        LocationEngine.glonassCount = 0;
        LocationEngine.galileoCount = 0;
        LocationEngine.beidouCount = 0;
    }
}
