/*
 * Replays a stored track on a Google map or a Baidu map, chosen once in onCreate and recorded in
 * playMode. The user picks a date and a start and end time through managed picker dialogs.
 * Listener and handler objects fill trackPoints and drive the replay, and they reach this
 * activity's private state only through the static accessors at the end. renderHistory draws the
 * whole route with a car marker at the first point, and playNextPoint then moves that marker to
 * the point at trackIndex and reports through playHandler messages. Map work is skipped until
 * setMapReady marks the map ready.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.model.ItemConfig;
import app.model.HistoryPoint;

import cn.com.lorvobex.AppShare;
import cn.com.lorvobex.ntotracking.FragmentBaseActivity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint({"SdCardPath", "NewApi", "InflateParams"})
public class NTMapsHistoryActivity extends FragmentBaseActivity {
    // Chooses the button that updateTimeText writes: 2 means the start-time button, 3 the end-time
    // button, and any other value changes neither. It is static, so one value is shared by every
    // instance of the activity.
    static int timePickerMode = 0;
    // Google-mode car marker, made by drawTrackRoute at the first point and moved by
    // updateRouteMarker; it is null before the first draw.
    com.google.android.gms.maps.model.Marker routeMarker;
    // Blue 7-pixel line through every track point, rebuilt on each drawTrackRoute call.
    com.google.android.gms.maps.model.PolylineOptions trackPolyline;
    private AppShare appShare;
    private Button closeButton;
    private Button startDateButton;
    private Button startTimeButton;
    private Button endTimeButton;
    private Button searchButton;
    private Button progressLabel;
    private Button queryButton;
    private Button playButton;
    private Button pauseButton;
    private Button stopButton;
    private RelativeLayout queryPanel;
    private RelativeLayout playbackPanel;
    private ProgressBar progressBar;
    private TextView statusText;

    // Picker state. month is zero-based as Calendar.MONTH gives it, so updateDateText adds one.
    // second is read from the calendar in onCreate and has no setter here, so the time texts keep
    // that second.
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;

    // Time-of-day bounds of the query, set to the whole day in onCreate and replaced through
    // setStartTime and setEndTime.
    private String startTime;
    private String endTime;

    // bearing is never changed here, so every Google camera built below faces north. zoomLevel
    // starts at 15 and is refreshed from the live map before most camera moves, so a zoom the user
    // chose survives a redraw.
    private float bearing = 0.0F;
    private float zoomLevel = 15.0F;

    // mapReady changes only through setMapReady. fetchState is read and written only through its
    // two accessors.
    private boolean mapReady = false;
    private int fetchState = 0;

    // Index of the next point to replay. playNextPoint reads it but never advances it; callers
    // move it with setTrackIndex.
    private int trackIndex = 0;
    private Timer timer;
    private TimerTask timerTask;

    // mapController serves mode 1. mapFragment, mapView and baiduMap serve mode 2, where
    // renderHistory fetches the view and the map lazily from the fragment.
    private GoogleMap mapController;
    private CameraPosition cameraPosition;
    private SupportMapFragment mapFragment;
    private BaiduMap baiduMap;
    private TextureMapView mapView;

    // Baidu car marker added by renderHistory and moved by playNextPoint.
    private Marker carMarker;
    private InfoWindow infoWindow;

    private ProgressDialog progressDialog;
    private Location lastLocation;
    // First enabled entry of the shared tabs list, chosen again on every onResume.
    private ItemConfig activeSession;
    // This holds HistoryPoint items and is cast at every read.
    private ArrayList trackPoints;

    private LocationManager locationManager;
    private String bestProvider;
    // Baidu position last shown; renderHistory sets it to the first track point.
    private LatLng currentLatLng;

    String labelText = "";

    private String selectedDate = "";

    // Stays 0 until onCreate runs; each drawing method acts only in mode 1 or 2.
    private int playMode = 0; // 1: Google, 2: Baidu

    // Built when the activity object is created and reused for every Baidu car marker.
    BitmapDescriptor carIcon = BitmapDescriptorFactory.fromResource(resourceIds.DrawableRes.car_icon);

    private DatePickerDialog.OnDateSetListener dateSetListener = new HistoryDateSetListener(this);
    private TimePickerDialog.OnTimeSetListener timeSetListener = new HistoryTimeSetListener(this);

    // Hands a point from playNextPoint to playHandler in Google mode: the point is stored here
    // before message 4 is sent, so the handler can read it.
    HistoryPoint currentPoint = new HistoryPoint();

    // Receives message 2 when the replay passes the last point, 3 after each step, and 4 for a
    // Google-mode step.
    private Handler playHandler = new HistoryMessageHandler(this);

    String infoText = "";

    private android.os.Handler modeHandler = new HistoryMapHandler(this);

    private GoogleMap.OnMarkerClickListener markerClickListener = new HistoryPoiListener(this);

    private GoogleMap.OnInfoWindowClickListener infoWindowListener = new HistoryInfoListener(this);
    private boolean isActive = false;

    // True only for ConnectionResult.SUCCESS. Any other result, such as missing or outdated Play
    // services, returns false and sends onCreate to the Baidu layout.
    public boolean isPlayServicesAvailable() {
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the application object to be an AppShare; any other Application class throws
        // ClassCastException here.
        appShare = (AppShare) this.getApplicationContext();
        currentLatLng = new LatLng(appShare.getLongitude(), appShare.getLatitude());
        // Starts empty, so renderHistory and drawTrackRoute return at once until the list is
        // filled through getTrackPoints.
        trackPoints = new ArrayList();
        // The Google layout is used only when the availability code is 0 and getLanguage is not
        // 1. Otherwise the activity falls back to Baidu. playMode is set before the layout, and
        // the mode message is sent after it.
        if (isPlayServicesAvailable() && appShare.getLanguage() != 1) {
            playMode = 1;
            setContentView(resourceIds.LayoutRes.history_google_map);
            this.modeHandler.sendEmptyMessage(1);
        } else {
            playMode = 2;
            setContentView(resourceIds.LayoutRes.history_baidu_map);
            this.modeHandler.sendEmptyMessage(2);
        }

        closeButton = findViewById(resourceIds.IdRes.locate_button);
        closeButton.setOnClickListener(new HistoryCloseListener(this));

        queryPanel = findViewById(resourceIds.IdRes.map_container);

        playbackPanel = findViewById(resourceIds.IdRes.playback_panel);
        // Hidden at start, so only the query controls show at first.
        playbackPanel.setVisibility(View.GONE);

        startDateButton = findViewById(resourceIds.IdRes.start_date_button);
        startTimeButton = findViewById(resourceIds.IdRes.start_time_button);
        endTimeButton = findViewById(resourceIds.IdRes.end_time_button);

        // The defaults span the whole day, 00:00:00 through 23:59:59.
        startTime = "00:00:00";
        endTime = "23:59:59";
        startTimeButton.setText(startTime);
        endTimeButton.setText(endTime);

        startDateButton.setOnClickListener(new HistoryDialogOneListener(this));
        startTimeButton.setOnClickListener(new HistoryDialogTwoListener(this));
        endTimeButton.setOnClickListener(new HistoryDialogThreeListener(this));

        progressBar = findViewById(resourceIds.IdRes.progress_bar);
        // The bar counts in percent, 0 to 100, whatever the number of points.
        progressBar.setMax(100);
        progressBar.setProgress(0);

        progressLabel = findViewById(resourceIds.IdRes.map_type_button);
        searchButton = findViewById(resourceIds.IdRes.start_button);
        searchButton.setOnClickListener(new HistoryStartClickListener(this));

        queryButton = findViewById(resourceIds.IdRes.play_button);
        queryButton.setOnClickListener(new ToggleVisibilityClickListener(this));

        statusText = findViewById(resourceIds.IdRes.status_text);

        playButton = findViewById(resourceIds.IdRes.normal_map_button);
        pauseButton = findViewById(resourceIds.IdRes.satellite_map_button);
        stopButton = findViewById(resourceIds.IdRes.traffic_map_button);

        playButton.setOnClickListener(new StartRecordClickListener(this));
        pauseButton.setOnClickListener(new StopRecordClickListener(this));
        stopButton.setOnClickListener(new HistoryClearClickListener(this));

        // The pickers open at the current date and time, while the time buttons still show the
        // whole-day defaults set above until a time is picked.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);

        // Shows today on the date button without zero padding: Calendar month 0 with day 7 appears
        // as 1 and 7, with no leading zeros.
        updateDateText();
    }

    // Draws the route in Google mode. It clears the map, puts a car marker with its info window on
    // the first point, centres the camera there at the current zoom with tilt 0, then adds one
    // polyline through all points. An empty list returns before clearing, so an older drawing
    // stays. Any exception, such as an entry that is not a HistoryPoint, silently stops the
    // drawing at that step.
    private void drawTrackRoute() {
        if (trackPoints.size() <= 0) {
            return;
        }

        if (routeMarker != null) {
            routeMarker.remove();
        }

        mapController.clear();

        try {
            HistoryPoint point = new HistoryPoint();

            point = (HistoryPoint) this.trackPoints.get(0);
            com.google.android.gms.maps.model.LatLng latLng = new com.google.android.gms.maps.model.LatLng(point.getLatitude(), point.getLongitude());

            routeMarker = this.mapController.addMarker(new com.google.android.gms.maps.model.MarkerOptions()
                    .position(latLng)
                    .title(point.getLocationTime() + " (" + point.getSpeed() + ")")
                    .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(resourceIds.DrawableRes.car_icon))
                    .snippet("S:" + point.getSpeed() + " D:" + point.getDirection())
                    .visible(true));
            // Opens the window at once, so the first point's time, speed and direction show
            // without a tap.
            routeMarker.showInfoWindow();

            trackPolyline = new com.google.android.gms.maps.model.PolylineOptions();
            trackPolyline.width(7.0F);
            trackPolyline.color(Color.BLUE);

            // Reads the zoom the user left, so redrawing does not reset it to 15.
            zoomLevel = this.mapController.getCameraPosition().zoom;
            this.cameraPosition = new CameraPosition.Builder()
                    .target(latLng)
                    .zoom(zoomLevel)
                    .tilt(0.0F)
                    .bearing(bearing)
                    .build();

            this.mapController.animateCamera(CameraUpdateFactory.newCameraPosition(this.cameraPosition));

            // Starts at index 0, so the line begins under the marker; with a single point the
            // polyline has one vertex.
            for (int i = 0; i < this.trackPoints.size(); i++) {
                point = (HistoryPoint) this.trackPoints.get(i);
                com.google.android.gms.maps.model.LatLng lngTrack = new com.google.android.gms.maps.model.LatLng(point.getLatitude(), point.getLongitude());
                trackPolyline.add(lngTrack);
            }

            this.mapController.addPolyline(trackPolyline);
        } catch (Exception ex) {
        }
    }

    // Asks for the best enabled provider with fine accuracy, low power, cost allowed and no
    // altitude or bearing. getBestProvider with true returns only enabled providers, or null when
    // none is, and then no last location is read. Without fine or coarse permission the method
    // returns before reading the location and before logging. Any exception is swallowed.
    private void initLocationManager() {
        try {
            locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setCostAllowed(true);
            criteria.setPowerRequirement(Criteria.POWER_LOW);
            bestProvider = locationManager.getBestProvider(criteria, true);
            if (bestProvider != null) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                lastLocation = locationManager.getLastKnownLocation(bestProvider);
            }
            Log.i("TAG", "bestProvider " + bestProvider);
        } catch (Exception ex) {
        }
    }

    // Handles a Google-mode step. It recentres the camera on latLng, then moves routeMarker, sets
    // its title and snippet and reopens its window. If drawTrackRoute has not made a marker yet,
    // the camera still moves and the marker calls fail inside the catch.
    private void updateRouteMarker(com.google.android.gms.maps.model.LatLng latLng, String str, String str2) {
        if (!mapReady) {
            return;
        }

        // Reads the live zoom so the step keeps the user's zoom; tilt is forced to 0 and bearing
        // stays 0.
        this.cameraPosition = mapController.getCameraPosition();
        zoomLevel = this.cameraPosition.zoom;
        this.cameraPosition = new CameraPosition.Builder()
                .target(latLng)
                .zoom(zoomLevel)
                .tilt(0.0F)
                .bearing(bearing)
                .build();

        this.mapController.animateCamera(CameraUpdateFactory.newCameraPosition(this.cameraPosition));

        try {
            this.routeMarker.setPosition(latLng);
            this.routeMarker.setTitle(str);
            this.routeMarker.setSnippet(str2);
            this.routeMarker.showInfoWindow();
        } catch (Exception ex) {
        }
    }

    // Returns at once when initLocationManager has not set locationManager. Otherwise it queries
    // the GPS provider and, if GPS is off, the network provider.
    private void checkLocationEnabled() {
        try {
            if (locationManager == null) {
                return;
            }

            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            }
        } catch (Exception ex) {
        }
    }

    // Centres the camera on a Baidu LatLng. In Baidu mode it keeps the live zoom and jumps without
    // animation. In Google mode it converts the coordinates and animates to the stored zoomLevel,
    // which resets tilt and bearing to 0. Nothing happens before the map is ready.
    private void moveCameraTo(LatLng latLng) {
        if (playMode == 2 && mapReady) {
            if (baiduMap != null) {
                zoomLevel = baiduMap.getMapStatus().zoom;
            }

            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                    .target(latLng)
                    .zoom(zoomLevel)
                    .build());

            if (baiduMap != null) {
                baiduMap.setMapStatus(mapStatusUpdate);
            }
        } else if (playMode == 1 && mapReady) {
            this.cameraPosition = mapController.getCameraPosition();
            this.cameraPosition = CameraPosition.fromLatLngZoom(new com.google.android.gms.maps.model.LatLng(latLng.latitude, latLng.longitude), zoomLevel);
            this.mapController.animateCamera(CameraUpdateFactory.newCameraPosition(this.cameraPosition));
        }
    }

    // Shows the point at trackIndex. With 10 points and trackIndex 10 it sends message 2 and
    // returns without message 3. In Baidu mode it moves carMarker and the camera here; in Google
    // mode it stores the point in currentPoint and leaves the marker move to message 4. Message 3
    // follows each step, even when the map is not ready, but not when Baidu mode has no map yet.
    private void playNextPoint() {
        if (trackIndex >= trackPoints.size()) {
            this.playHandler.sendEmptyMessage(2);
            return;
        }

        HistoryPoint point = (HistoryPoint) trackPoints.get(trackIndex);

        if (playMode == 2 && mapReady) {
            if (baiduMap == null) {
                return;
            }

            if (baiduMap != null) {
                zoomLevel = baiduMap.getMapStatus().zoom;
            }

            LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
            carMarker.setPosition(latLng);
            carMarker.setTitle(point.getLocationTime() + " (" + point.getSpeed() + "KM/H)");
            moveCameraTo(latLng);
        } else if (playMode == 1 && mapReady) {
            currentPoint = point;
            this.playHandler.sendEmptyMessage(4);
        }

        this.playHandler.sendEmptyMessage(3);
    }

    // Draws the full history for the active mode and does nothing for an empty list or an unready
    // map. In Baidu mode it first obtains the view from mapFragment and the map from the view,
    // returns while either is missing, then clears old overlays before drawing. Google mode hands
    // off to drawTrackRoute.
    private void renderHistory() {
        if (trackPoints.size() <= 0) {
            return;
        }

        if (playMode == 2 && mapReady) {
            if (mapView == null) {
                mapView = mapFragment.getMapView();
            }

            if (baiduMap == null && mapView != null) {
                baiduMap = mapView.getMap();
            }

            if (baiduMap == null || mapView == null) {
                return;
            }

            if (baiduMap != null) {
                baiduMap.clear();
                zoomLevel = baiduMap.getMapStatus().zoom;
            }

            if (baiduMap != null) {
                baiduMap.setOnMarkerClickListener(new HistoryMarkerClickListener(this));
            }

            List<LatLng> latLngList = new ArrayList<>();

            for (int i = 0; i < trackPoints.size(); i++) {
                HistoryPoint point = (HistoryPoint) trackPoints.get(i);
                LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
                latLngList.add(latLng);
            }

            // Needs three or more points: a track of exactly two points gets the marker but no
            // line.
            if (latLngList.size() > 2) {
                // Width 5; the colour is ARGB with alpha 0xAA, a semi-transparent red.
                PolylineOptions polylineOptions = new PolylineOptions()
                        .width(5)
                        .color(0xAAFF0000)
                        .points(latLngList)
                        .visible(true);

                if (baiduMap != null)
                    baiduMap.addOverlay(polylineOptions);
            }

            // The car marker starts at the first point with zIndex 9, and its title gives the time
            // and the speed in KM/H.
            HistoryPoint point = (HistoryPoint) trackPoints.get(0);
            LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());

            MarkerOptions markerOptions = new MarkerOptions()
                    .position(latLng)
                    .icon(carIcon)
                    .zIndex(9)
                    .draggable(false)
                    .title(point.getLocationTime() + " (" + point.getSpeed() + "KM/H)");

            moveCameraTo(latLng);
            currentLatLng = latLng;

            // addOverlay returns the overlay it added, and the cast to Marker lets playNextPoint
            // move it later.
            if (baiduMap != null)
                carMarker = (Marker) baiduMap.addOverlay(markerOptions);
        } else if (playMode == 1 && mapReady) {
            drawTrackRoute();
        }
    }

    private void updateDateText() {
        startDateButton.setText(new StringBuilder().append(year).append("-").append(month + 1).append("-").append(day).append(""));
    }

    // Writes hour, minute and second without zero padding: 9, 5 and 0 show as 9:5:0, unlike the
    // 00:00:00 default.
    private void updateTimeText() {
        if (timePickerMode == 2) {
            startTimeButton.setText(new StringBuilder().append(hour).append(":").append(minute).append(":").append(second).append(""));
        } else if (timePickerMode == 3) {
            endTimeButton.setText(new StringBuilder().append(hour).append(":").append(minute).append(":").append(second).append(""));
        }
    }

    // Builds the managed dialogs: 1 is the date picker, and 2 and 3 are 24-hour time pickers
    // sharing one listener. timePickerMode, not the dialog id, decides which button updateTimeText
    // changes. Any unknown id returns null, so showDialog shows nothing.
    @Override
    protected Dialog onCreateDialog(int id) {

        switch (id) {
            case 1:
                return new DatePickerDialog(this, dateSetListener, year, month, day);
            case 2:
                return new TimePickerDialog(this, timeSetListener, hour, minute, true);
            case 3:
                return new TimePickerDialog(this, timeSetListener, hour, minute, true);
            case 8:
                // ProgressDialog.show already displays the dialog. The method then returns null,
                // so the activity does not manage this dialog, and it has to be dismissed through
                // getProgressDialog.
                progressDialog = ProgressDialog.show(this, "", "", true);
                progressDialog.setCancelable(true);
                progressDialog.setMessage(getResources().getString(resourceIds.StringRes.loading_message));
                break;
        }
        return null;
    }

    // Cancels the replay timer and its task so no step runs after destruction, then drops both
    // references.
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (timerTask != null) {
            timerTask.cancel();
        }

        if (timer != null) {
            timer.cancel();
        }

        timerTask = null;
        timer = null;

        if (playMode == 2 && mapReady && mapView != null) {
            baiduMap = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Baidu's TextureMapView needs the activity's pause and resume passed on; this happens
        // only once the map is ready and the view has been fetched.
        if (playMode == 2 && mapReady && mapView != null) {
            mapView.onPause();
        }
    }

    // Managed dialogs are reused, so each reopening resets the picker to the current fields. Both
    // time dialogs share hour and minute: if picking a start time set them to 14 and 30, the
    // end-time picker also opens at 14:30.
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {

        switch (id) {
            case 1:
                ((DatePickerDialog)dialog).updateDate(year, month, day);
                break;
            case 2:
                ((TimePickerDialog)dialog).updateTime(hour, minute);
                break;
            case 3:
                ((TimePickerDialog)dialog).updateTime(hour, minute);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks the first enabled tab. When none is enabled, activeSession keeps its previous
        // value, which is null on the first resume. Every entry must be an ItemConfig or the cast
        // throws.
        ArrayList tabs = appShare.getTabs();

        for (int i = 0; i < tabs.size(); i++) {
            if (((ItemConfig)tabs.get(i)).isEnabled()) {
                activeSession = (ItemConfig)tabs.get(i);
                break;
            }
        }

        if (playMode == 2 && mapReady && mapView != null) {
            mapView.onResume();
        }
    }

    // The static methods below let the listener and handler classes read and write this activity's
    // private fields and call its private methods. The date and time setters change only fields;
    // callers follow them with invokeUpdateDateText or invokeUpdateTimeText to refresh the
    // buttons.
    static void setYear(NTMapsHistoryActivity activity, int year) {
        activity.year = year;
    }

    static void setMonth(NTMapsHistoryActivity activity, int month) {
        activity.month = month;
    }

    static void setDay(NTMapsHistoryActivity activity, int day) {
        activity.day = day;
    }

    static void setHour(NTMapsHistoryActivity activity, int hour) {
        activity.hour = hour;
    }

    static void setMinute(NTMapsHistoryActivity activity, int minute) {
        activity.minute = minute;
    }

    static void invokeUpdateDateText(NTMapsHistoryActivity activity) {
        activity.updateDateText();
    }

    static void invokeUpdateTimeText(NTMapsHistoryActivity activity) {
        activity.updateTimeText();
    }

    static void invokePlayNextPoint(NTMapsHistoryActivity activity) {
        activity.playNextPoint();
    }

    static void invokeRenderHistory(NTMapsHistoryActivity activity) {
        activity.renderHistory();
    }

    static void invokeUpdateRouteMarker(NTMapsHistoryActivity activity, com.google.android.gms.maps.model.LatLng latLng, String title, String snippet) {
        activity.updateRouteMarker(latLng, title, snippet);
    }

    static void initLocation(NTMapsHistoryActivity activity) {
        activity.initLocationManager();
    }

    static void checkLocationEnabled(NTMapsHistoryActivity activity) {
        activity.checkLocationEnabled();
    }

    // onDestroy cancels only the timer and task stored through these accessors.
    static Timer getTimer(NTMapsHistoryActivity activity) {
        return activity.timer;
    }

    static void setTimer(NTMapsHistoryActivity activity, Timer timer) {
        activity.timer = timer;
    }

    static TimerTask getTimerTask(NTMapsHistoryActivity activity) {
        return activity.timerTask;
    }

    static void setTimerTask(NTMapsHistoryActivity activity, TimerTask timerTask) {
        activity.timerTask = timerTask;
    }

    static int getFetchState(NTMapsHistoryActivity activity) {
        return activity.fetchState;
    }

    static void setFetchState(NTMapsHistoryActivity activity, int fetchState) {
        activity.fetchState = fetchState;
    }

    static int getTrackIndex(NTMapsHistoryActivity activity) {
        return activity.trackIndex;
    }

    static void setTrackIndex(NTMapsHistoryActivity activity, int trackIndex) {
        activity.trackIndex = trackIndex;
    }

    // The play button of the playback panel.
    static Button getPlayButton(NTMapsHistoryActivity activity) {
        return activity.playButton;
    }

    // The "N%" label of the playback panel.
    static Button getProgressLabel(NTMapsHistoryActivity activity) {
        return activity.progressLabel;
    }

    static Button getSearchButton(NTMapsHistoryActivity activity) {
        return activity.searchButton;
    }

    static RelativeLayout getPlaybackPanel(NTMapsHistoryActivity activity) {
        return activity.playbackPanel;
    }

    // The query panel that the play_button shows and hides.
    static RelativeLayout getControlPanel(NTMapsHistoryActivity activity) {
        return activity.queryPanel;
    }

    static ProgressBar getProgressBar(NTMapsHistoryActivity activity) {
        return activity.progressBar;
    }

    static ProgressDialog getProgressDialog(NTMapsHistoryActivity activity) {
        return activity.progressDialog;
    }

    static TextView getStatusText(NTMapsHistoryActivity activity) {
        return activity.statusText;
    }

    static Button getStartDateButton(NTMapsHistoryActivity activity) {
        return activity.startDateButton;
    }

    static Button getStartTimeButton(NTMapsHistoryActivity activity) {
        return activity.startTimeButton;
    }

    static Button getEndTimeButton(NTMapsHistoryActivity activity) {
        return activity.endTimeButton;
    }

    // Returns the list itself, not a copy, so items the caller adds are what renderHistory and
    // playNextPoint read.
    static ArrayList getTrackPoints(NTMapsHistoryActivity activity) {
        return activity.trackPoints;
    }

    static Handler getPlayHandler(NTMapsHistoryActivity activity) {
        return activity.playHandler;
    }

    static String getStartTime(NTMapsHistoryActivity activity) {
        return activity.startTime;
    }

    static void setStartTime(NTMapsHistoryActivity activity, String startTime) {
        activity.startTime = startTime;
    }

    static String getEndTime(NTMapsHistoryActivity activity) {
        return activity.endTime;
    }

    static void setEndTime(NTMapsHistoryActivity activity, String endTime) {
        activity.endTime = endTime;
    }

    static ItemConfig getActiveSession(NTMapsHistoryActivity activity) {
        return activity.activeSession;
    }

    static void setIsActive(NTMapsHistoryActivity activity, boolean isActive) {
        activity.isActive = isActive;
    }

    // The start of the next page: "" before the first page, then the last location_time read.
    static String getSelectedDate(NTMapsHistoryActivity activity) {
        return activity.selectedDate;
    }

    static void setSelectedDate(NTMapsHistoryActivity activity, String selectedDate) {
        activity.selectedDate = selectedDate;
    }

    static BaiduMap getBaiduMap(NTMapsHistoryActivity activity) {
        return activity.baiduMap;
    }

    static void setBaiduMap(NTMapsHistoryActivity activity, BaiduMap baiduMap) {
        activity.baiduMap = baiduMap;
    }

    static TextureMapView getMapView(NTMapsHistoryActivity activity) {
        return activity.mapView;
    }

    static void setMapView(NTMapsHistoryActivity activity, TextureMapView mapView) {
        activity.mapView = mapView;
    }

    static InfoWindow getInfoWindow(NTMapsHistoryActivity activity) {
        return activity.infoWindow;
    }

    static void setInfoWindow(NTMapsHistoryActivity activity, InfoWindow infoWindow) {
        activity.infoWindow = infoWindow;
    }

    // Returns the last stored zoom, which can lag behind the map until a draw or camera move
    // refreshes it.
    static float getZoomLevel(NTMapsHistoryActivity activity) {
        return activity.zoomLevel;
    }

    // Until this is true, renderHistory, moveCameraTo, updateRouteMarker and the Baidu lifecycle
    // calls do nothing.
    static void setMapReady(NTMapsHistoryActivity activity, boolean mapReady) {
        activity.mapReady = mapReady;
    }

    static SupportMapFragment getBaiduFragment(NTMapsHistoryActivity activity) {
        return activity.mapFragment;
    }

    static void setBaiduFragment(NTMapsHistoryActivity activity, SupportMapFragment mapFragment) {
        activity.mapFragment = mapFragment;
    }

    static GoogleMap getMapController(NTMapsHistoryActivity activity) {
        return activity.mapController;
    }

    static void setMapController(NTMapsHistoryActivity activity, GoogleMap mapController) {
        activity.mapController = mapController;
    }

    static GoogleMap.OnInfoWindowClickListener getInfoWindowListener(NTMapsHistoryActivity activity) {
        return activity.infoWindowListener;
    }

    static GoogleMap.OnMarkerClickListener getMarkerClickListener(NTMapsHistoryActivity activity) {
        return activity.markerClickListener;
    }

    // Returns the Baidu position last set by renderHistory or setCurrentPosition.
    static LatLng getLastLatLng(NTMapsHistoryActivity activity) {
        return activity.currentLatLng;
    }

    static void setCurrentPosition(NTMapsHistoryActivity activity, LatLng latLng) {
        activity.currentLatLng = latLng;
    }
}
