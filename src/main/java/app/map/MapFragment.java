/*
 * Shows the user's tracked devices on one of two map engines, Google Maps or Baidu, and the
 * map-specific branches also wait for mapReady. initViews binds four buttons and posts message 1
 * or 2 to updateHandler. onResume picks the first enabled device and starts a TrackingTimerTask
 * every 20 s, which onPause and onDestroy stop. drawTrackMarkers turns trackPoints into markers,
 * drawing straight onto the Baidu map or posting MarkerRefreshTask for Google. Package classes
 * reach private state through the static accessors, and the fragment also opens the alarm and
 * navigation dialogs and uploads the phone's position.
 */
package app.map;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import cn.com.lorvobex.AppShare;
import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

import androidx.core.content.ContextCompat;

import app.model.ItemConfig;
import app.model.LocationRecord;
import app.model.UserProfile;
import resourceIds.BaseFragment;
import resourceIds.DrawableRes;
import resourceIds.IdRes;
import resourceIds.LayoutRes;
import resourceIds.StringRes;
import util.InputValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class MapFragment extends BaseFragment {

    public static final String defaultTag = null;

    /**
     * Where the person marker was last placed; only drawPersonMarker writes it, in Baidu mode.
     */
    LatLng personLatLng;

    /**
     * Point of the last drawn track marker. Both drawing paths write it, and initViews seeds it
     * from AppShare coordinates.
     */
    LatLng currentLatLng;

    /**
     * Stays 0 until getLayoutId sets it to 1 or 2.
     */
    private int viewMode = 0;

    /**
     * First enabled device from appShare.getTabs(); onResume refreshes it.
     */
    private ItemConfig selectedDevice;

    private Marker personMarker;

    private String provider;

    /**
     * Baidu icons are built once and reused on every redraw. MarkerRefreshTask makes its own
     * Google descriptors from the same drawables.
     */
    BitmapDescriptor iconNormal = BitmapDescriptorFactory.fromResource(DrawableRes.device_working_big);

    BitmapDescriptor iconSlow = BitmapDescriptorFactory.fromResource(DrawableRes.device_slow_big);

    BitmapDescriptor iconOffline = BitmapDescriptorFactory.fromResource(DrawableRes.device_offline_big);

    BitmapDescriptor iconPerson = BitmapDescriptorFactory.fromResource(DrawableRes.device_person_big);

    /**
     * Map work is skipped while this is false. It is set through setMapReady and cleared in
     * onDestroy.
     */
    private boolean mapReady = false;

    private MapView mapView;

    /**
     * Phone position, used for the person marker when locating is on.
     */
    private Location currentLocation = null;

    /**
     * String form of the selected device id. It stays empty if no tab is enabled.
     */
    String selectedDeviceId = "";

    private int selectedIndex = 0;

    /**
     * Google camera state, rebuilt by moveCamera and MarkerRefreshTask.
     */
    private CameraPosition cameraPosition;

    /**
     * Zoom carried between redraws. Before each camera move it is read back from the live map, and
     * it starts at 15.
     */
    private float zoomLevel = 15.0F;

    private int bearing = 0;

    /**
     * The timer and task are recreated in onResume and cancelled and nulled in onPause and
     * onDestroy. A cancelled Timer or TimerTask cannot be scheduled again.
     */
    private Timer refreshTimer;

    private TimerTask refreshTask;

    private LocationManager locationManager;

    /**
     * Cached fix from the chosen provider, filled by initLocation.
     */
    private Location lastKnownLocation;

    private ArrayList overlayList;

    /**
     * Google markers from the last MarkerRefreshTask pass, one slot per track point.
     */
    com.google.android.gms.maps.model.Marker[] markerArray;

    private GoogleMap googleMap;

    private BaiduMap baiduMap;

    /**
     * Baidu markers from the last drawTrackMarkers pass, emptied at the start of each pass.
     */
    private ArrayList markerList;

    private InfoWindow infoWindow;

    private GoogleMap.OnMarkerClickListener markerClickListener = new MarkerSelectListener(this);

    /**
     * True between onPause and onResume.
     */
    private boolean paused;

    private AppShare appShare;

    boolean autoZoom = true;

    private ArrayList<ItemConfig> devices;

    /**
     * Records to draw, filled through getTrackPoints. drawTrackMarkers and MarkerRefreshTask cast
     * every element to UserProfile.
     */
    private ArrayList trackPoints;

    private ImageButton btnPoint;
    
    private ImageButton btnRange;

    private ImageButton btnPause;

    private ImageButton btnRemove;

    private Bundle savedState;

    /**
     * When true, drawTrackMarkers also draws the person marker after the device markers.
     */
    private boolean locating = false;

    public MapListener ntListener = new MapListener(this);

    /**
     * Receives message 1 or 2 from initViews, matching viewMode.
     */
    private Handler updateHandler = new UiHandler(this);

    String extraText = "";

    /**
     * When it equals "person", drawPersonMarker centres the camera on the person. It starts empty.
     */
    private String focusTarget = "";


    /**
     * Read from the "param1" and "param2" arguments in onCreate; both stay null without arguments.
     */
    private String param1Value;
    private String param2Value;


    private GoogleMap.OnInfoWindowClickListener infoWindowListener = new MarkerUpdateListener(this);

    private LocationChangeListener locationChangeListener = new LocationChangeListener(this);

    /**
     * These static accessors let the package's listener, handler and task classes read and write
     * private fields.
     */
    static Location getCurrentLocation(MapFragment fragment) {
        return fragment.currentLocation;
    }

    static ArrayList getOverlayList(MapFragment fragment) {
        return fragment.overlayList;
    }

    static InfoWindow getInfoWindow(MapFragment fragment) {
        return fragment.infoWindow;
    }

    static MapView getMapView(MapFragment fragment) {
        return fragment.mapView;
    }

    static ArrayList getTrackPoints(MapFragment fragment) {
        return fragment.trackPoints;
    }

    static BaiduMap getBaiduMap(MapFragment fragment) {
        return fragment.baiduMap;
    }

    static GoogleMap getGoogleMap(MapFragment fragment) {
        return fragment.googleMap;
    }

    static int getBearing(MapFragment fragment) {
        return fragment.bearing;
    }

    static GoogleMap.OnInfoWindowClickListener getInfoWindowListener(MapFragment fragment) {
        return fragment.infoWindowListener;
    }

    static Bundle getSavedState(MapFragment fragment) {
        return fragment.savedState;
    }

    static float getZoomLevel(MapFragment fragment) {
        return fragment.zoomLevel;
    }

    static void setLocating(MapFragment fragment, boolean locating) {
        fragment.locating = locating;
    }

    static void setPaused(MapFragment fragment, boolean paused) {
        fragment.paused = paused;
    }

    static void setCameraPosition(MapFragment fragment, CameraPosition cameraPosition) {
        fragment.cameraPosition = cameraPosition;
    }

    static void setSelectedIndex(MapFragment fragment, int selectedIndex) {
        fragment.selectedIndex = selectedIndex;
    }

    static void setFocusTarget(MapFragment fragment, String focusTarget) {
        fragment.focusTarget = focusTarget;
    }

    static void setCurrentLocation(MapFragment fragment, Location location) {
        fragment.currentLocation = location;
    }

    static void setInfoWindow(MapFragment fragment, InfoWindow infoWindow) {
        fragment.infoWindow = infoWindow;
    }

    static void setMapView(MapFragment fragment, MapView mapView) {
        fragment.mapView = mapView;
    }

    static void setPersonMarker(MapFragment fragment, Marker marker) {
        fragment.personMarker = marker;
    }

    static void setBaiduMap(MapFragment fragment, BaiduMap baiduMap) {
        fragment.baiduMap = baiduMap;
    }

    static void setGoogleMap(MapFragment fragment, GoogleMap googleMap) {
        fragment.googleMap = googleMap;
    }

    static void setMapReady(MapFragment fragment, boolean mapReady) {
        fragment.mapReady = mapReady;
    }

    static void setZoomLevel(MapFragment fragment, float zoomLevel) {
        fragment.zoomLevel = zoomLevel;
    }

    /**
     * These forwarders let package classes call the private drawing, location, dialog and upload
     * methods.
     */
    static void refreshTrackMarkers(MapFragment fragment) {
        fragment.drawTrackMarkers();
    }

    static void initLocation(MapFragment fragment) {
        fragment.initLocation();
    }

    static void verifyProviders(MapFragment fragment) {
        fragment.checkProviders();
    }

    static void moveCameraTo(MapFragment fragment, LatLng position) {
        fragment.moveCamera(position);
    }

    static void showAlarm(MapFragment fragment, Object alarmItem) {
        fragment.buildAlarmDialog((LocationRecord) alarmItem);
    }

    static void launchNavigation(MapFragment fragment, double latitude, double longitude) {
        fragment.showNavigationChooser(latitude, longitude);
    }

    static void pushLocation(MapFragment fragment, Location location) {
        fragment.uploadLocation(location);
    }

    static AppShare getAppShare(MapFragment fragment) {
        return fragment.appShare;
    }

    static boolean isLocating(MapFragment fragment) {
        return fragment.locating;
    }

    static String getProvider(MapFragment fragment) {
        return fragment.provider;
    }

    static boolean isPaused(MapFragment fragment) {
        return fragment.paused;
    }

    /**
     * Returns btnRemove, the button wired to FirstAlarmClickListener.
     */
    static ImageButton getBtnRoute(MapFragment fragment) {
        return fragment.btnRemove;
    }

    /**
     * Returns btnPoint, the button wired to LocateButtonListener.
     */
    static ImageButton getBtnLocate(MapFragment fragment) {
        return fragment.btnPoint;
    }

    static CameraPosition getCameraPosition(MapFragment fragment) {
        return fragment.cameraPosition;
    }

    static Handler getUiHandler(MapFragment fragment) {
        return fragment.updateHandler;
    }

    static int getSelectedIndex(MapFragment fragment) {
        return fragment.selectedIndex;
    }

    static GoogleMap.OnMarkerClickListener getMarkerClickListener(MapFragment fragment) {
        return fragment.markerClickListener;
    }

    static String getFocusTarget(MapFragment fragment) {
        return fragment.focusTarget;
    }

    static LocationManager getLocationManager(MapFragment fragment) {
        return fragment.locationManager;
    }

    static LocationChangeListener getLocationChangeListener(MapFragment fragment) {
        return fragment.locationChangeListener;
    }

    /**
     * Returns false, so no message counts as handled here.
     */
    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    /**
     * Keeps the saved state for getSavedState and copies the optional arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        if (getArguments() != null) {
            param1Value = getArguments().getString("param1");
            param2Value = getArguments().getString("param2");
        }
    }

    @Override
    public int getLayoutId() {
        // The application context must be an AppShare, or this cast throws ClassCastException.
        appShare = (AppShare) getActivity().getApplicationContext();
        int contentResource;
        // viewMode is decided only here. It is 1 when isPlayServicesAvailable() holds and
        // getLanguage() is not 1, and 2 otherwise. Every later drawing and lifecycle branch tests
        // it: 1 works through googleMap, 2 through baiduMap and mapView.
        if (isPlayServicesAvailable() && appShare.getLanguage() != 1) {
            viewMode = 1;
            contentResource = LayoutRes.fragment_maps;
        } else {
            viewMode = 2;
            contentResource = LayoutRes.fragment_maps_motu;
        }
        return contentResource;
    }

    /**
     * Recreates the lists, binds the four buttons and hides btnRemove. It then posts to
     * updateHandler the message whose number equals viewMode.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        appShare = (AppShare) getActivity().getApplicationContext();
        currentLatLng = new LatLng(appShare.getLongitude(), appShare.getLatitude());
        devices = new ArrayList<>();
        selectedDevice = new ItemConfig();
        trackPoints = new ArrayList();
        overlayList = new ArrayList();
        markerList = new ArrayList();
        btnPoint = (ImageButton) rootView.findViewById(IdRes.map_point);
        btnRange = (ImageButton) rootView.findViewById(IdRes.map_range);
        btnPause = (ImageButton) rootView.findViewById(IdRes.map_pause);
        btnRemove = (ImageButton) rootView.findViewById(IdRes.map_remove);
        btnRemove.setVisibility(View.GONE);
        btnRemove.setOnClickListener(new FirstAlarmClickListener(this));
        btnPoint.setOnClickListener(new LocateButtonListener(this));
        btnRange.setOnClickListener(new RefreshPositionListener(this));
        btnPause.setOnClickListener(new CurrentLocationClickListener(this));
        if (viewMode == 2) {
            updateHandler.sendEmptyMessageAtTime(2, 500);
        } else {
            updateHandler.sendEmptyMessageAtTime(1, 500);
        }
    }

    @Override
    public void initData() {
    }

    /**
     * Stops the periodic refresh and, in Baidu mode, destroys the MapView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshTask != null) {
            refreshTask.cancel();
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTask = null;
        refreshTimer = null;
        if (viewMode == 2 && mapReady) {
            if (mapView != null) mapView.onDestroy();
            // The main screen shows this fragment again with a new view, which message 2 binds.
            mapReady = false;
        }
    }

    /**
     * Stops the refresh timer so no track refresh runs while hidden. It also forwards the pause to
     * JPush and, in Baidu mode, to the MapView.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.i("NTMapsViewActivity", "onPause");
        paused = true;
        JPushInterface.onPause(getContext());
        if (refreshTask != null) {
            refreshTask.cancel();
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTask = null;
        refreshTimer = null;
        if (viewMode == 2 && mapReady) {
            if (mapView != null) mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        JPushInterface.onResume(getContext());
        // With no user id the whole process exits instead of showing the map.
        if (appShare.getUserId() == null) {
            System.exit(0);
        }
        if (viewMode == 2 && mapReady) {
            if (mapView != null) mapView.onResume();
        }
        devices = appShare.getTabs();
        // Only the first enabled tab is taken. If none is enabled, the previous selection stays.
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).isEnabled()) {
                selectedDeviceId = String.valueOf(devices.get(i).getDeviceId());
                selectedDevice = devices.get(i);
                break;
            }
        }
        Log.i("NTMapsViewActivity", "onResume " + selectedDeviceId);
        // onPause nulls both objects, so fresh ones are made here before scheduling.
        if (refreshTimer == null) {
            refreshTimer = new Timer();
        }
        if (refreshTask == null) {
            refreshTask = new TrackingTimerTask(this);
        }
        // The first run comes 1.2 s after resume, then one every 20 s.
        refreshTimer.schedule(refreshTask, 1200, 20 * 1000);
    }

    /**
     * Redraws all track points. Baidu mode clears the map and markerList, keeps the live zoom,
     * adds one marker per point and pans to each point in turn. Google mode posts
     * MarkerRefreshTask to the main looper, since a Google map must be changed on the main thread.
     */
    private void drawTrackMarkers() {
        if (viewMode == 2 && mapReady) {
            // The Baidu map is taken lazily from mapView; with neither of them, nothing is drawn.
            if (baiduMap == null) {
                if (mapView != null) {
                    baiduMap = mapView.getMap();
                } else {
                    return;
                }
            }
            if (baiduMap == null || null == mapView) {
                return;
            }
            markerList.clear();
            // clear() also removes the person marker, which is drawn again below when locating is
            // on.
            baiduMap.clear();
            if (baiduMap != null) zoomLevel = baiduMap.getMapStatus().zoom;
            if (baiduMap != null) {
                // A new MarkerClickListener is attached on every redraw.
                baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
            }
            for (int b = 0; b < trackPoints.size(); b++) {
                // A failure in one record, such as a non-numeric getSpeed() or a null getOnline(),
                // skips only that marker.
                try {
                    final UserProfile model = (UserProfile) trackPoints.get(b);
                    LatLng point = new LatLng(model.getLatitude(), model.getLongitude());
                    // Readers of extraInfo go by these keys.
                    Bundle bandle = new Bundle();
                    bandle.putString("location_time", model.getLocationTime());
                    bandle.putString("speed", model.getSpeed());
                    bandle.putString("direction", model.getDirection());
                    bandle.putString("last_online_time", model.getLastOnlineTime());
                    bandle.putString("time_zone", model.getTimezoneOffset());
                    bandle.putString("sr_minutes", model.getSrMinutes());
                    bandle.putString("address", model.getAddress());
                    bandle.putString("signal", model.getSignal());
                    bandle.putString("ex01", model.getEx01());
                    bandle.putString("status", model.getStatus());
                    MarkerOptions markerOptions = null;
                    // Online "1" with speed 3 or more uses iconNormal, online "1" below 3 uses
                    // iconSlow, and any other online value uses iconOffline. For example, online
                    // "1" with speed "2" gives iconSlow.
                    if (model.getOnline().equals("1")) {
                        int speed = Integer.parseInt(model.getSpeed());
                        if (speed >= 3) {
                            markerOptions = new MarkerOptions().position(point).icon(iconNormal).zIndex(9).draggable(false).extraInfo(bandle).title(model.getLicensePlate());
                        } else {
                            markerOptions = new MarkerOptions().position(point).icon(iconSlow).zIndex(9).draggable(false).extraInfo(bandle).title(model.getLicensePlate());
                        }
                    } else {
                        markerOptions = new MarkerOptions().position(point).icon(iconOffline).zIndex(9).draggable(false).extraInfo(bandle).title(model.getLicensePlate());
                    }
                    // The camera pans at each point, so with three points the view ends on the
                    // third.
                    moveCamera(point);
                    currentLatLng = point;
                    if (baiduMap != null)  {
                        Marker marker = (Marker) baiduMap.addOverlay(markerOptions);
                        markerList.add(marker);
                    }
                } catch (Exception ee) {

                }
            }
            if (locating) {
                if (currentLocation != null) {
                    drawPersonMarker(currentLocation.getLongitude(), currentLocation.getLatitude());
                }
            }
        } else if (viewMode == 1 && mapReady) {
            new Handler(Looper.getMainLooper())
                    .post(new MarkerRefreshTask(this));
        }
    }

    /**
     * Picks the best enabled provider for fine accuracy at low power, with cost allowed, and
     * caches its last known fix. An exception leaves provider or the fix unset.
     */
    @SuppressLint("MissingPermission")
    private void initLocation() {
        try {
            locationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setCostAllowed(true);
            criteria.setPowerRequirement(Criteria.POWER_LOW);
            // With enabledOnly true, getBestProvider returns null when no enabled provider fits,
            // and then no fix is read.
            provider = locationManager.getBestProvider(criteria, true);
            //获取GPS信息
            if (provider != null) {
                try {
                    // Returns when neither fine nor coarse permission is held; either one is
                    // enough to read the last fix.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    lastKnownLocation = locationManager.getLastKnownLocation(provider);
                } catch (Exception e) {

                }
            }
            Log.i("TAG", "bestProvider " + provider);
        } catch (Exception e) {

        }
    }

    /**
     * Checks whether GPS, and if not then network, is enabled. It does nothing before initLocation
     * sets locationManager, and it swallows exceptions.
     */
    private void checkProviders() {
        try {
            if (locationManager == null) {
                return;
            }
            boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!gps) {
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Animates to position at the map's current zoom, so a redraw pans without resetting the
     * user's zoom.
     */
    private void moveCamera(LatLng position) {
        if (viewMode == 2 && mapReady) {
            if (baiduMap != null) {
                // Reading the live zoom first keeps a zoom the user chose; without a map the
                // stored zoomLevel is used.
                zoomLevel = baiduMap.getMapStatus().zoom;
            }
            com.baidu.mapapi.map.MapStatusUpdate cu = com.baidu.mapapi.map.MapStatusUpdateFactory.newMapStatus(new com.baidu.mapapi.map.MapStatus.Builder().target(position).zoom(zoomLevel).build());
            if (baiduMap != null) {
                baiduMap.animateMapStatus(cu);
            }
        } else if (viewMode == 1 && mapReady) {
            if (googleMap != null) {
                cameraPosition = this.googleMap.getCameraPosition();
                // The Google zoom is cut to a whole number, so a live zoom of 15.7 becomes 15.
                zoomLevel = (int) cameraPosition.zoom;
                cameraPosition = CameraPosition.fromLatLngZoom(new com.google.android.gms.maps.model.LatLng(position.latitude, position.longitude), zoomLevel);
                this.googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        }
    }

    /**
     * Baidu only. Each call adds another person marker, and only the clear() in drawTrackMarkers
     * removes earlier ones.
     */
    private void drawPersonMarker(Double longitude, Double latitude) {
        if (viewMode == 2 && mapReady) {
            // The parameters arrive longitude first, but LatLng takes latitude first, so they are
            // swapped here.
            personLatLng = new LatLng(latitude, longitude);
            MarkerOptions markerOptions = new MarkerOptions().position(personLatLng).icon(iconPerson).zIndex(9).draggable(false).title("person").rotate(0);
            if (baiduMap != null) {
                personMarker = (Marker) baiduMap.addOverlay(markerOptions);
            }
            if (focusTarget.equals("person")) {
                moveCamera(personLatLng);
            }
        }
    }

    private void buildAlarmDialog(LocationRecord alarmItem) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext()).setPositiveButton(getResources().getString(StringRes.ok), new AlarmConfirmListener(this, alarmItem)).setNegativeButton(StringRes.cancel, new CancelClickListener(this));
        // The title joins the address label with the alarm time. The message joins the fence label
        // with the name InputValidator gives the alarm type.
        dialogBuilder.setTitle(getResources().getString(StringRes.address) + ": " + alarmItem.getAlarmTime());
        dialogBuilder.setMessage(getResources().getString(StringRes.fence) + ": " + InputValidator.alarmTypeName(getContext(), alarmItem.getAlarmType()));
        dialogBuilder.show();
    }

    /**
     * Index picked in the navigation chooser. It is -1 while the list is empty and otherwise
     * starts at 0.
     */
    int selectedChoice = 0;

    /**
     * appNames and appPackages are parallel: the same index gives an app's label and its package.
     */
    ArrayList appNames = new ArrayList();
    ArrayList<String> appPackages = new ArrayList<>();
    /**
     * Index 0 is Google Maps, 1 is AMap and 2 is Baidu Maps; the chooser relies on this order.
     */
    final String[] mapPackages = {"com.google.android.apps.maps", "com.autonavi.minimap", "com.baidu.BaiduMap"};

    private void showNavigationChooser(double latitude, double longitude) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        selectedChoice = -1;
        appNames.clear();
        appPackages.clear();
        String lang = Locale.getDefault().getLanguage();
        // Above API 30 the choices come from the locale, without checking what is installed. A
        // language starting with "zh" gives AMap and Baidu Maps; any other language gives Google
        // Maps.
        if (Build.VERSION.SDK_INT > 30) {
            if (lang.startsWith("zh")) {
                appNames.add("AMap Maps");
                appPackages.add(mapPackages[1]);
                appNames.add("Baidu Maps");
                appPackages.add(mapPackages[2]);
            } else {
                appNames.add("Google Maps");
                appPackages.add(mapPackages[0]);
            }
        } else {
            // Otherwise only installed apps are offered, in mapPackages order. With none installed
            // the list is empty and selectedChoice stays -1.
            for (int i = 0; i < mapPackages.length; i++) {
                if (isAppInstalled(getActivity().getApplicationContext(), mapPackages[i])) {
                    if (mapPackages[i].contains("google")) {
                        appNames.add("Google Maps");
                        appPackages.add(mapPackages[i]);
                    } else if (mapPackages[i].contains("autonavi")) {
                        appNames.add("AMap Maps");
                        appPackages.add(mapPackages[i]);
                    } else if (mapPackages[i].contains("baidu")) {
                        appNames.add("Baidu Maps");
                        appPackages.add(mapPackages[i]);
                    }
                }
            }
        }
        String[] objectArray = new String[appNames.size()];
        for (int i = 0; i < appNames.size(); i++) {
            objectArray[i] = (String) appNames.get(i);
        }
        if (appPackages.size() >= 1) {
            selectedChoice = 0;
        }
        // Row 0 starts checked, matching selectedChoice 0.
        dialogBuilder.setSingleChoiceItems(objectArray, 0, new AppChoiceListener(this));
        dialogBuilder.setPositiveButton(StringRes.navi, new NavigationClickListener(this, latitude, longitude));
        dialogBuilder.setNegativeButton(StringRes.cancel, new CancelDialogListener(this));
        dialogBuilder.setTitle(getString(StringRes.choose_a_map));
        dialogBuilder.show();
    }

    /**
     * A null location is only logged and nothing is sent.
     */
    private void uploadLocation(Location location) {
        if (location == null) {
            Log.i("updateToNewLocation", "null");
        } else {
            Log.i("updateToNewLocation", "new location");
        }
        if (location != null) {
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            // Longitude comes first: longitude 116.4 and latitude 39.9 give "116.4$39.9".
            new LocationUploadTask(this).execute(new String[]{"nt_device_lnglat", String.valueOf(longitude) + "$" + String.valueOf(latitude)});
        }
    }

    /**
     * Collects every installed package name and checks membership; a null package list gives
     * false.
     */
    public boolean isAppInstalled(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List tmpList = new ArrayList();
        if (pinfo != null) {
            for (int a = 0; a < pinfo.size(); a++) {
                tmpList.add(pinfo.get(a).packageName);
            }
        }
        return tmpList.contains(packageName);
    }

    /**
     * True only for ConnectionResult.SUCCESS; any other status leads getLayoutId to choose the
     * Baidu layout.
     */
    public boolean isPlayServicesAvailable() {
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity()) == ConnectionResult.SUCCESS;
    }
}
