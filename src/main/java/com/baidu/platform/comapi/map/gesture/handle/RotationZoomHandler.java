/*
 * Applies pinch zoom, two-finger pan and rotation to the map, and a follow-up zoom and rotation
 * when the fingers lift. Each update builds one segment from the session's first sample to the
 * current one, which carries the cumulative scale and rotation. It also builds one from the
 * previous sample to the current one, for the per-move change. The zoom level comes from the
 * cumulative scale. The center moves so the geo point first under the fingers tracks their
 * midpoint, and rotation is committed only once recognised as deliberate. The last ten per-move
 * segments are queued. On end, if the last update was within 100 ms, applyZoomAndRotate uses the
 * velocity pair and that queue.
 */
package com.baidu.platform.comapi.map.gesture.handle;

import android.util.Pair;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.MapController;
import com.baidu.platform.comapi.map.MapStatus;
import com.baidu.platform.comapi.map.MapViewInterface;
import com.baidu.platform.comapi.map.event.CompassCancelEvent;
import com.baidu.platform.comapi.map.event.ZoomRotateEvent;
import com.baidu.platform.comapi.map.gesture.PointSegment;
import com.baidu.platform.comapi.map.gesture.ScreenPoint;
import com.baidu.platform.comapi.map.gesture.TouchPoint;
import com.baidu.platform.comapi.map.gesture.Vector2;
import com.baidu.platform.comapi.map.gesture.detect.MultiTouchDetector;
import com.baidu.platform.comapi.message.MessageCenter;
import com.baidu.platform.comapi.util.SysOSUtil;

import java.util.LinkedList;
import java.util.Queue;

public class RotationZoomHandler extends GestureHandler {


    /**
     * Holds at most the ten newest per-move segments, oldest first; applyZoomAndRotate empties it
     * while counting.
     */
    private Queue<PointSegment> recentSegments;


    /**
     * The geo point under the fingers' midpoint at session start; it is null if the map view was
     * missing, which stops panning, and is re-picked when recentering.
     */
    private GeoPoint pivot;


    private MultiTouchDetector currentTouch;


    /**
     * From the session's first sample to the current one; it drives the zoom level and the
     * rotation.
     */
    private PointSegment startSegment;


    /**
     * From the previous sample to the current one.
     */
    private PointSegment currentSegment;


    private boolean isZooming;


    /**
     * Once set, it is never cleared for this handler, so rotation keeps following the fingers for
     * the rest of the session.
     */
    private boolean isRotating;


    /**
     * Rotation at start, shifted when rotation locks so that the lock causes no jump.
     */
    private int baseRotation;


    /**
     * Zoom level at start; each update derives an absolute level from it.
     */
    private float baseZoom;


    /**
     * Zero until updateRotation finishes once; afterwards it is the previous per-move scale.
     */
    private double lastSlope;


    /**
     * Set when rotation locks in compass mode; the next pan then re-picks the pivot instead of
     * moving the map.
     */
    private boolean needsRecenter;


    /**
     * Time of the last applied update, checked at end to decide on inertia.
     */
    private long lastUpdateTime;

    public RotationZoomHandler(MapController controller) {
        super(controller);
        this.recentSegments = new LinkedList<PointSegment>();
        this.isZooming = false;
        this.isRotating = false;
        this.lastSlope = 0;
        this.needsRecenter = false;
        lastUpdateTime = 0;
    }


    private void applyZoom(MapStatus status) {
        // Log base 2 of the cumulative scale: from base level 12, spreading the fingers to twice
        // their distance gives scale 2 and level 13, while halving it gives 11; the result never
        // goes below 4.
        double delta = Math.log(startSegment.scale) / Math.log(2);
        float currentZoom = baseZoom + (float) delta;
        status.level = currentZoom;
        if (status.level < 4.0f) {
            status.level = 4.0f;
        }
    }


    @Override
    public void onGestureStart(MultiTouchDetector detector) {
        MapViewInterface mapView = mapController.getMapView();
        // Without a map view, pivot and the base values stay at their defaults, and updateCenter
        // does nothing while pivot is null.
        if (mapView == null) {
            return;
        }
        MapStatus status = mapController.getMapStatus();
        ScreenPoint pointer = detector.startPoint.center();
        pivot = mapView.getProjection().fromPixels((int) pointer.x,
                (int) pointer.y);
        baseZoom = mapController.getZoomLevel();
        baseRotation = status.rotation;
        lastSlope = 0;
    }

    @Override
    public void onGestureUpdate(MultiTouchDetector detector) {
        currentTouch = detector;
        // Both segments are rebuilt from the detector's samples on every move.
        startSegment = new PointSegment(detector.startPoint, detector.currentPoint);
        currentSegment = new PointSegment(detector.previousPoint, detector.currentPoint);
        MapStatus status = mapController.getMapStatus();
        if (mapController.isEnableZoom()) {
            applyZoom(status);
        }
        if (mapController.is3DGestureEnable()) {
            if (mapController.getMapControlMode() != MapController.MapControlMode.STREET) {
                // Panning happens only while the map is flat and touch moves are allowed, but
                // rotation is still processed.
                if (status.overlooking == 0 && mapController.isCanTouchMove()) {
                    updateCenter(status);
                }
                updateRotation(status);
            }
        }
        mapController.setMapStatus(status);
        if (mapController.isNaviMode() && mapController.getNaviMapViewListener() != null) {
            mapController.getNaviMapViewListener().onAction(520, null);
        }
        mapController.mapStatusChangeStart();
        // Polling the oldest first keeps the queue at ten entries.
        if (recentSegments.size() >= 10) {
            recentSegments.poll();
        }
        recentSegments.offer(currentSegment);
        MessageCenter.getInstance().post(new ZoomRotateEvent());
        lastUpdateTime = System.currentTimeMillis();
    }

    private void updateCenter(MapStatus status) {
        // A move with no translation leaves the center unchanged.
        boolean shouldUpdate = (Math.abs(currentSegment.translation.x) > 0 || Math
                .abs(currentSegment.translation.y) > 0);
        if (pivot == null || !shouldUpdate) {
            return;
        }
        ScreenPoint start = currentTouch.startPoint.center();
        ScreenPoint end = currentTouch.currentPoint.center();
        double dragDistance = Math.sqrt((end.x - start.x)
                * (end.x - start.x) + (end.y - start.y)
                * (end.y - start.y));
        // In compass mode a pan is ignored until the midpoint has drifted 100 px from where the
        // session began; for example, a drift of 60 px does nothing.
        if (MapController.isCompass && dragDistance < 100.0) {
            return;
        }
        // The center stays on the pivot's geo point, and the offsets from the screen center place
        // it under the current midpoint, with y flipped so up is positive. For example, on a
        // 1080x1920 screen a midpoint of (640, 800) gives offsets 100 and 160.
        if (!MapController.isCompass && needsRecenter == false) {
            status.centerPtX = pivot.getLongitude();
            status.centerPtY = pivot.getLatitude();
            ScreenPoint currentScreenPoint = currentTouch.currentPoint.center();
            status.xOffset = (float) (currentScreenPoint.x - mapController
                    .getScreenWidth() / 2);
            status.yOffset = -1 * (float) (currentScreenPoint.y - mapController
                    .getScreenHeight() / 2);
        } else {
            // This branch runs in compass mode or right after rotation locked. It doesn't move the
            // map this step; it clears the flag, cancels compass mode, and re-picks the pivot
            // under the current midpoint.
            needsRecenter = false;
            MessageCenter.getInstance().post(new CompassCancelEvent());
            MapViewInterface mapView = mapController.getMapView();
            if (mapView == null) {
                return;
            }
            ScreenPoint pointer = currentTouch.currentPoint.center();
            pivot = mapView.getProjection().fromPixels((int) pointer.x,
                    (int) pointer.y);
        }
    }

    private void updateRotation(MapStatus status) {
        // Pairs the first finger's previous and current positions and sets them against the
        // previous sample; the absolute rotation PointSegment reports is compared with 60 and 180
        // degrees below.
        TouchPoint startRotationPointX = new TouchPoint(
                currentTouch.previousPoint.first, currentTouch.currentPoint.first);
        PointSegment startRotationSegmentX = new PointSegment(
                startRotationPointX, currentTouch.previousPoint);

        double positiveAngle = Math.abs(startRotationSegmentX.rotation);

        TouchPoint startRotationPointY = new TouchPoint(
                currentTouch.previousPoint.second, currentTouch.currentPoint.second);
        PointSegment startRotationSegmentY = new PointSegment(
                startRotationPointY, currentTouch.previousPoint);

        double negativeAngle = Math.abs(startRotationSegmentY.rotation);

        // skip updates where the scale trend flips between growing and shrinking
        int trendChange = 0;
        if (lastSlope != 0 && lastSlope * currentSegment.scale < 0) {
            trendChange = 1;
        }

        boolean trendOppsite = trendChange == 1;
        if (trendOppsite) {
            return;
        }

        if (isRotating) {
            // Once rotating, the absolute angle is the base plus the cumulative rotation, wrapped
            // by the remainder operator.
            double rotation = (baseRotation + startSegment.rotation) % 360;
            status.rotation = (int) rotation;
        } else {

            // Decides whether each finger moved in a rotating rather than a pinching way. For
            // finger one, a shrink needs an angle over 60 degrees, and a growth needs one more
            // than 60 degrees away from 180. Finger two uses the mirrored tests.
            boolean positiveOppsite = false;
            if (currentSegment.scale < 1.0
                    && positiveAngle > 60.0) {
                positiveOppsite = true;
            } else if (currentSegment.scale > 1.0
                    && Math.abs(positiveAngle - 180.0f) > 60.0) {
                positiveOppsite = true;
            }
            boolean negativeOppsite = false;
            if (currentSegment.scale > 1.0
                    && negativeAngle > 60.0) {
                negativeOppsite = true;
            } else if (currentSegment.scale < 1.0
                    && Math.abs(negativeAngle - 180.0f) > 60.0) {
                negativeOppsite = true;
            }
            boolean significantMotion = false;
            // The cumulative rotation must exceed 10 degrees, or 30 in compass mode, before it
            // locks; for example, 12 locks normally but not in compass mode.
            double rotationThreshold = MapController.isCompass ? 30 : 10;
            if (Math.abs(startSegment.rotation) > rotationThreshold) {
                significantMotion = true;
            }
            if ((positiveOppsite || negativeOppsite) && significantMotion) {
                isRotating = true;
                mapController.getGestureMonitor().handleRotate();
                // Subtracting the current cumulative rotation keeps the map still at the lock. For
                // example, a base of 0 locked at 12 becomes -12, so a later cumulative 14 shows as
                // 2.
                baseRotation -= startSegment.rotation;
                if (MapController.isCompass) {
                    needsRecenter = true;
                    MessageCenter.getInstance().post(new CompassCancelEvent());
                }
            }
        }
        // Recorded for the sign test on the next update.
        lastSlope = currentSegment.scale;
    }

    @Override
    public void onGestureEnd(MultiTouchDetector detector, Pair pair) {
        MapViewInterface mapView = mapController.getMapView();
        if (mapView == null) {
            return;
        }
        // Coordinates of the event's first pointer.
        int x = (int) detector.currentEvent.getX();
        int y = (int) detector.currentEvent.getY();
        // Negative values are clamped to zero so they cannot spill into the other half of the
        // packed int.
        if (x < 0) {
            x = 0;
        }
        if (y < 0) {
            y = 0;
        }
        // The geo point at the screen center is passed along, falling back to 0, 0 if the
        // projection gives none.
        GeoPoint center = mapView.getProjection().fromPixels(mapController.getScreenWidth() / 2,
                mapController.getScreenHeight() / 2);
        double centerX;
        double centerY;
        if (center != null) {
            centerX = center.getLongitude();
            centerY = center.getLatitude();
        } else {
            centerX = 0.0;
            centerY = 0.0;
        }
        // the touch position is packed as (y << 16) | x
        mapController.MapMsgProc(5, 1, y << 16 | x, 0, 0, centerX, centerY, 0.0, 0.0);
        mapController.getGestureMonitor().handleZoom(mapController.getZoomLevel());
        // Inertia follows only if the fingers lifted within 100 ms of the last applied update;
        // pausing before lifting ends with no follow-up.
        if (System.currentTimeMillis() - lastUpdateTime > 100) {
            return;
        }
        if (mapController.isEnableZoom()) {
            applyZoomAndRotate(mapController.getMapStatus(), detector, pair);
        }
    }

    private int computeInertiaRotation() {
        // Uses the second-newest queued segment's rotation times 8, clamped to plus or minus 179.
        // For example, 5.5 gives 44, and 30 gives 240, which becomes 179. It is 0 unless rotation
        // locked.
        int rotation = 0;
        if (isRotating) {
            // Works on a copy, so the queue is not consumed here.
            LinkedList<PointSegment> segments = new LinkedList<PointSegment>();
            segments.addAll(recentSegments);
            if (segments.size() < 2) {
                return rotation;
            }
            PointSegment segment = segments.get(segments.size() - 2);
            rotation = (int) (segment.rotation * 8.0);
            if (rotation >= 180) {
                rotation = 179;
            } else if (rotation <= -180) {
                rotation = -179;
            }
        }
        return rotation;
    }

    private void applyRotationDelta(MapStatus status, int delta) {
        // A zero delta is skipped; any other delta is applied with a 600 ms animation.
        if (delta != 0) {
            status.rotation = (status.rotation + delta) % 360;
            mapController.setMapStatusWithAnimation(status, 600);
        }
    }

    public void applyZoomAndRotate(MapStatus status, MultiTouchDetector detector, Pair pair) {
        // A null pair, as sent when the dispatcher switches to overlook, applies nothing.
        if (pair == null) {
            return;
        }

        int rotation = computeInertiaRotation();
        Vector2 startVelocity = (Vector2) pair.first;
        Vector2 endVelocity = (Vector2) pair.second;

        // If both velocity vectors share their sign on each axis, or nearly match on one axis,
        // only the inertial rotation is applied.
        if (startVelocity.x * endVelocity.x > 0
                && startVelocity.y * endVelocity.y > 0) {
            applyRotationDelta(status, rotation);
            return;
        } else if ((Math.abs(startVelocity.x - endVelocity.x) < 1.0f)
                || Math.abs(startVelocity.y - endVelocity.y) < 1.0f) {
            applyRotationDelta(status, rotation);
            return;
        }

        TouchPoint startRotationPointX = new TouchPoint(
                detector.previousPoint.first, detector.currentPoint.first);
        PointSegment startRotationSegmentX = new PointSegment(
                startRotationPointX, detector.previousPoint);

        double positiveAngle = Math.abs(startRotationSegmentX.rotation);

        TouchPoint startRotationPointY = new TouchPoint(
                detector.previousPoint.second, detector.currentPoint.second);
        PointSegment startRotationSegmentY = new PointSegment(
                startRotationPointY, detector.previousPoint);
        double negativeAngle = Math.abs(startRotationSegmentY.rotation);

        // This is the same sign test as in updateRotation; when it trips, only the inertial
        // rotation is applied.
        int trendChange = 0;
        if (lastSlope != 0 && lastSlope * currentSegment.scale < 0) {
            trendChange = 1;
        }
        boolean trendOppsite = trendChange == 1;
        if (trendOppsite) {
            applyRotationDelta(status, rotation);
            return;
        }

        // Combined magnitude of all four velocity components, doubled; for example, (3, 4) and (0,
        // 0) give 5, then 10.
        float zoomDelta = (float) Math.sqrt(startVelocity.x * startVelocity.x
                + endVelocity.x * endVelocity.x + startVelocity.y
                * startVelocity.y + endVelocity.y * endVelocity.y);
        zoomDelta *= 2;
        float MAX_RATE = 2.0f;
        int detectorDPI = SysOSUtil.getInstance().getDensityDPI();

        // Threshold scaled by screen density: 100 at 320 dpi, 150 at 480 dpi.
        int zoomStart = detectorDPI * 100 / 320;
        if (zoomDelta > zoomStart) {
            status.hasAnimation = 1;
            status.animationTime = 600;

            // pick the dominant scale direction among the recent segments
            PointSegment averageSegment = null;
            PointSegment additionalSegment = null;
            int positivs = 0;
            int negatives = 0;
            // poll() removes each segment it reads, so the count is taken once and this loop
            // consumes every recorded segment, oldest first.
            for (int i = 0, count = recentSegments.size(); i < count; i++) {
                PointSegment currentSegment = recentSegments.poll();
                if (currentSegment != null) {
                    // If the newest segment has scale within 0.01 of 1, the fingers had stopped
                    // pinching, so only rotation is applied.
                    if (recentSegments.isEmpty() &&
                            Math.abs(currentSegment.scale - 1) < 0.01) {
                        applyRotationDelta(status, rotation);
                        return;
                    }
                    // Counts growing and shrinking segments, keeping the newest of each kind; the
                    // majority kind wins, and a tie keeps the growing one.
                    if (currentSegment.scale > 1) {
                        positivs++;
                        averageSegment = currentSegment;
                    } else {
                        negatives++;
                        additionalSegment = currentSegment;
                    }
                }
            }

            if (positivs < negatives) {
                averageSegment = additionalSegment;
            }

            if (averageSegment != null &&
                    Math.abs(averageSegment.scale - 1) < 0.01) {
                applyRotationDelta(status, rotation);
                return;
            }

            boolean positiveOppsite = false;
            if (averageSegment.scale < 1.0
                    && positiveAngle > 60.0) {
                positiveOppsite = true;
            } else if (averageSegment.scale > 1.0
                    && Math.abs(positiveAngle - 180.0f) > 60.0) {
                positiveOppsite = true;
            }
            boolean negativeOppsite = false;
            if (averageSegment.scale > 1.0
                    && negativeAngle > 60.0) {
                negativeOppsite = true;
            } else if (averageSegment.scale < 1.0
                    && Math.abs(negativeAngle - 180.0f) > 60.0) {
                negativeOppsite = true;
            }

            boolean significantMotion = false;
            // This threshold is 15 degrees rather than the 10 used during updates, or 30 in
            // compass mode.
            if (Math.abs(startSegment.rotation) > (MapController.isCompass ? 30 : 15)) {
                significantMotion = true;
            }

            if ((positiveOppsite || negativeOppsite) && significantMotion) {
                applyRotationDelta(status, rotation);
                return;
            }

            isZooming = averageSegment.scale > 1;
            // Rate in zoom levels, using integer division for the divisor. For example, at 320 dpi
            // the divisor is 2500, so a delta of 3000 gives 1.2, and any rate is capped at 2.
            float changeRate = zoomDelta / (800000 / detectorDPI);
            if (changeRate > MAX_RATE) {
                changeRate = MAX_RATE;
            }
            if (!isZooming) {
                status.level -= changeRate;
            } else {
                status.level += changeRate;
            }
            if (status.level < 4.0f) {
                status.level = 4.0f;
            }

            // The rotation joins the same status change, and so the same 600 ms animation as the
            // zoom.
            if (rotation != 0) {
                status.rotation = (status.rotation + rotation) % 360;
            }

            mapController.setMapStatus(status);
            mapController.mIsAnimating = true;
        }
    }

}
