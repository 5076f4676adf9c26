/*
 * Activity that shows tracked devices on a map, choosing at creation between a Google map (mapMode
 * 1) and a Baidu map (mapMode 2). onResume picks the first enabled device tab and schedules a
 * TrackingPollTask every 10 seconds; onPause and onDestroy cancel and drop that timer. Markers are
 * drawn by refreshOverlays, one per entry in trackPoints, and only after mapReady has been set.
 * Helper classes in the package reach the private fields and methods through the static accessor
 * and wrapper methods, so listeners, the message handler and location callbacks all read and
 * change this one instance's state. A Baidu LocationClient is started in onCreate and stopped in
 * onDestroy.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import app.model.ItemConfig;
import app.model.LocationRecord;
import app.model.UserProfile;
import resourceIds.DrawableRes;
import resourceIds.IdRes;
import resourceIds.LayoutRes;
import resourceIds.StringRes;
import util.InputValidator;

import cn.com.lorvobex.AppShare;
import cn.com.lorvobex.ntotracking.FragmentBaseActivity;
import cn.jpush.android.api.JPushInterface;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.google.android.gms.maps.model.CameraPosition;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint({ "SdCardPath", "NewApi", "InflateParams" })
public class NTMapsViewActivity extends FragmentBaseActivity 
{
	public static final String defaultTag = null;
	
	// Poll timer and its task: created in onResume when null, cancelled and set to null in onPause
	// and onDestroy.
	private Timer refreshTimer;
	private TimerTask refreshTask;
    // Baidu map view, fetched lazily from mapFragment in refreshOverlays; pause and resume calls
    // are forwarded to it in Baidu mode.
    private TextureMapView mapView;
    private BaiduMap baiduMap;
    // Google map used when mapMode is 1; it is assigned from outside through setMapController and
    // must be set before a Google refresh or camera move.
    private GoogleMap mapController; /* gmap */
    private SupportMapFragment mapFragment;
    private Marker selectedMarker;
    // Google markers from the last Google-mode refresh, one slot per track point; all of them are
    // removed before the next redraw.
    com.google.android.gms.maps.model.Marker[] overlays; /* gmap */
    private boolean paused;
    private AppShare appShare;
    private CameraPosition cameraPosition;
    private InfoWindow infoWindow;
    // Holds UserProfile entries, since refreshOverlays casts each element to that type; each entry
    // yields one marker.
    private ArrayList trackPoints;
    // Baidu markers added by the last refresh; cleared together with the map's overlays before
    // each redraw.
    private ArrayList markers;
    private Location lastLocation;
    private Location currentLocation;
    LatLng lastLatLng;
    LatLng personLatLng;
    private ArrayList alarmList;
    // When true, a Baidu refresh also draws the user's own position marker, provided
    // currentLocation is known.
    private boolean following = false;
    private String bestProvider;
    // Kept non-null because addPersonMarker calls equals on it; the value "person" makes the
    // person marker recenter the map.
    private String targetType ="";
    // Gate for every map operation: refresh, camera moves and map lifecycle forwarding do nothing
    // until it is set through setMapReady.
    private boolean mapReady = false;
    // Private and never reassigned here, so Google camera updates in refreshOverlays always use
    // bearing 0.
    private int bearing = 0;
    // Starts at 15 and is re-read from the map before each camera move, so recentering keeps the
    // user's current zoom.
    private float zoomLevel = 15.0f;
    // refreshOverlays uses onlineIcon for online devices at speed 3 or more, movingIcon for online
    // devices below 3, offlineIcon otherwise; personIcon marks the user.
    BitmapDescriptor onlineIcon =  BitmapDescriptorFactory.fromResource(DrawableRes.online); /* online */
    BitmapDescriptor movingIcon =  BitmapDescriptorFactory.fromResource(DrawableRes.moving); /* moving */
    BitmapDescriptor offlineIcon = BitmapDescriptorFactory.fromResource(DrawableRes.offline); /* offline */
    BitmapDescriptor personIcon =  BitmapDescriptorFactory.fromResource(DrawableRes.person); /* person */
    boolean firstFix = true;
    // 0 until onCreate chooses, then 1 for Google and 2 for Baidu; each map method branches on it.
    private int mapMode = 0;
    public MyLocationListener locationHelper;
    private LocationClient locationClient;
    String deviceId;
    private int pollCount = 0;
    String statusText = "";
    private ArrayList tabs;
    private ItemConfig selectedDevice;
	private ImageButton backButton;
	private ImageButton locateButton;
    private ImageButton centerButton;
    private ImageButton navigateButton;
	private GoogleMap.OnMarkerClickListener markerClickListener;
	private GoogleMap.OnInfoWindowClickListener infoWindowListener;
	private Handler uiHandler;
	private GpsLocationListener locationListener;
	private LocationManager locationManager;
	/* navigation */
	int selectedIndex = 0;
	// appNames and packageNames are parallel lists rebuilt by showMapChooser, so entry i of one
	// names the app in entry i of the other; selectedIndex above indexes both.
	ArrayList appNames = new ArrayList();
	ArrayList<String> packageNames = new ArrayList<>();
	// Probe order of the map apps; it fixes the order of entries in the chooser dialog.
	final String[] mapPackages = new String[] {
			"com.google.android.apps.maps", /* google */
			"com.autonavi.minimap", /* 高德 */
			"com.baidu.BaiduMap" /* Baidu */
	};
	
	// Listeners and the handler receive this instance so they can reach its state through the
	// static accessors; because they exist before onCreate runs, onCreate can post to uiHandler
	// right away.
	public NTMapsViewActivity()
	{
		super();
		deviceId = "";
    	markerClickListener = new MapsViewPoiListener(this);
    	infoWindowListener = new MapsViewInfoListener(this);
    	uiHandler = new MapsViewMessageHandler(this);
    	locationListener = new GpsLocationListener(this);
    	locationHelper = new MyLocationListener(this);
	}

	// Confirm/cancel dialog for one alarm record. The title shows the alarm time and the message
	// shows the alarm type name from InputValidator; confirming hands the record to
	// AlarmProcessListener.
	private void showLocationDialog(LocationRecord location)
	{
		final LocationRecord target = location;
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setPositiveButton(getResources().getString(StringRes.confirm), new AlarmProcessListener(this, target))
				.setNegativeButton(StringRes.cancel, new MapsViewDialogListener(this));

		builder.setTitle(getResources().getString(StringRes.name_label) + ": " + target.getAlarmTime());
		builder.setMessage(getResources().getString(StringRes.address_label) + ": " + InputValidator.alarmTypeName(this, target.getAlarmType()));
		builder.show();
	}
	
	// Offers only the installed apps among mapPackages, with their names and packages appended in
	// the same order. Example: with only AMap and Baidu installed, names are "AMap Maps", "Baidu
	// Maps", packageNames are "com.autonavi.minimap", "com.baidu.BaiduMap", and selectedIndex
	// becomes 0. With none installed, both lists are empty and selectedIndex stays -1.
	private void showMapChooser(double toLat, double toLng)
	{
		// Dialog box choice of map
		AlertDialog.Builder choiceDialog = new AlertDialog.Builder(this);
		// Reset on every call so entries from an earlier chooser do not carry over.
		selectedIndex = -1;
		appNames.clear();
		packageNames.clear();
		// Determine the installation software packageNames
		for (int i = 0; i < mapPackages.length; i++) {
			boolean isInstalled = isPackageInstalled(getApplicationContext(), mapPackages[i]);
			//global context
			if (isInstalled) {
				// package_name is the package name filtering application
				if(mapPackages[i].contains("google")) {
					appNames.add("Google Maps");
				}
				if(mapPackages[i].contains("autonavi")) {
					appNames.add("AMap Maps");
				}
				if(mapPackages[i].contains("baidu")) {
					appNames.add("Baidu Maps");
				}
				packageNames.add(mapPackages[i]);
			}
		}

		if (packageNames.size() >= 1) {
			selectedIndex = 0;
		}
		// Set up dialog boxes list content
		String[] names = new String[appNames.size()];
		for (int j = 0; j < appNames.size(); j++) {
			names[j] = (String) appNames.get(j);
		}
		// Item 0 starts checked, which matches selectedIndex being 0 whenever the list is
		// non-empty.
		choiceDialog.setSingleChoiceItems(names, 0, new MapsViewChoiceListener(this));

		// Set a positive button trigger
		choiceDialog.setPositiveButton(StringRes.navigate, new NavigationDialogListener(this, toLat, toLng));
		choiceDialog.setNegativeButton(StringRes.cancel, new MapsViewCancelListener(this));
		choiceDialog.setTitle(getString(StringRes.choose_map));
		choiceDialog.show();
	}
	
	// Sends the fix as a single "lng$lat" string, for example longitude 113.25 and latitude 23.1
	// give "113.25$23.1"; a null location is only logged.
	private void uploadLocation(Location location)
	{
		if(location == null) {
			   Log.i("updateToNewLocation","null");
		}else {
			   Log.i("updateToNewLocation","new location");
		}
		if(location != null) {
			double lng = location.getLongitude();
			double lat = location.getLatitude();
		    new LoadJWUpdateDataTask(this).execute(new String[] {"nt_device_lnglat", String.valueOf(lng) + "$" + String.valueOf(lat)});
		}
	}
	
	// Baidu-only, and a no-op until the map is ready. Arguments come as longitude then latitude
	// and are swapped into LatLng(lat, lng). The new marker replaces selectedMarker, but
	// personLatLng is recorded even when baiduMap is null.
	private void addPersonMarker(Double lng, Double lat)
	{
        if(mapMode == 2 && mapReady) {
        	LatLng position = new LatLng(lat, lng);
        	personLatLng = position;
            MarkerOptions markerOptions = new MarkerOptions()
            		.position(position)
            		.icon(personIcon)
            		.zIndex(9)
            		.draggable(false)
            		.title("person")
            		.rotate(0);
            if (baiduMap != null) {
                selectedMarker = (Marker) (baiduMap.addOverlay(markerOptions));
        	}
            if(targetType.equals("person")) {
            	/* Center map */
            	moveCamera(position);
            }
        }
	}

	// The static getters and setters below hand private fields directly to package helpers,
	// without checks, so a change takes effect at once.
	static AppShare getAppShare(NTMapsViewActivity activity)
	{
		return activity.appShare;
	}

	static boolean isFollowing(NTMapsViewActivity activity)
	{
		return activity.following;
	}

	static String getProvider(NTMapsViewActivity activity)
	{
		return activity.bestProvider;
	}

	static boolean isPaused(NTMapsViewActivity activity)
	{
		return activity.paused;
	}

	static ImageButton getBackButton(NTMapsViewActivity activity)
	{
		return activity.backButton;
	}

	static ImageButton getLocateButton(NTMapsViewActivity activity)
	{
		return activity.locateButton;
	}

	static Handler getUiHandler(NTMapsViewActivity activity)
	{
		return activity.uiHandler;
	}

	static int getPollCount(NTMapsViewActivity activity)
	{
		return activity.pollCount;
	}

	static GoogleMap.OnInfoWindowClickListener getInfoWindowListener(NTMapsViewActivity activity)
	{
		return activity.infoWindowListener;
	}

	static String getTargetType(NTMapsViewActivity activity)
	{
		return activity.targetType;
	}

	static LocationManager getLocationManager(NTMapsViewActivity activity)
	{
		return activity.locationManager;
	}

	static GpsLocationListener getLocationListener(NTMapsViewActivity activity)
	{
		return activity.locationListener;
	}

	static Location getCurrentLocation(NTMapsViewActivity activity)
	{
		return activity.currentLocation;
	}

	static ArrayList getAlarmList(NTMapsViewActivity activity)
	{
		return activity.alarmList;
	}

	static InfoWindow getInfoWindow(NTMapsViewActivity activity)
	{
		return activity.infoWindow;
	}

	static TextureMapView getMapView(NTMapsViewActivity activity)
	{
		return activity.mapView;
	}

	static ArrayList getTrackPoints(NTMapsViewActivity activity)
	{
		return activity.trackPoints;
	}

	static BaiduMap getBaiduMap(NTMapsViewActivity activity)
	{
		return activity.baiduMap;
	}

	static SupportMapFragment getBaiduFragment(NTMapsViewActivity activity)
	{
		return activity.mapFragment;
	}

	static GoogleMap getMapController(NTMapsViewActivity activity)
	{
		return activity.mapController;
	}

	static GoogleMap.OnMarkerClickListener getMarkerClickListener(NTMapsViewActivity activity)
	{
		return activity.markerClickListener;
	}

	static float getZoomLevel(NTMapsViewActivity activity)
	{
		return activity.zoomLevel;
	}

	static void setFollowing(NTMapsViewActivity activity, boolean following)
	{
		activity.following = following;
	}

	static void setPaused(NTMapsViewActivity activity, boolean paused)
	{
		activity.paused = paused;
	}

	static void setPollCount(NTMapsViewActivity activity, int pollCount)
	{
		activity.pollCount = pollCount;
	}

	static void setTargetType(NTMapsViewActivity activity, String targetType)
	{
		activity.targetType = targetType;
	}

	static void setCurrentLocation(NTMapsViewActivity activity, Location location)
	{
		activity.currentLocation = location;
	}

	static void setInfoWindow(NTMapsViewActivity activity, InfoWindow window)
	{
		activity.infoWindow = window;
	}

	static void setMapView(NTMapsViewActivity activity, TextureMapView view)
	{
		activity.mapView = view;
	}

	static void setSelectedMarker(NTMapsViewActivity activity, Marker marker)
	{
		activity.selectedMarker = marker;
	}

	static void setBaiduMap(NTMapsViewActivity activity, BaiduMap map)
	{
		activity.baiduMap = map;
	}

	static void setBaiduFragment(NTMapsViewActivity activity, SupportMapFragment fragment)
	{
		activity.mapFragment = fragment;
	}

	static void setMapController(NTMapsViewActivity activity, GoogleMap controller)
	{
		activity.mapController = controller;
	}

	static void setMapReady(NTMapsViewActivity activity, boolean ready)
	{
		activity.mapReady = ready;
	}

	// These static wrappers forward to the private methods so helpers can trigger refreshes,
	// location setup, camera moves and dialogs.
	static void refreshMapOverlays(NTMapsViewActivity activity)
	{
		activity.refreshOverlays();
	}

	static void initLocation(NTMapsViewActivity activity)
	{
		activity.initLocationManager();
	}

	static void checkLocationEnabled(NTMapsViewActivity activity)
	{
		activity.checkProviders();
	}

	static void centerOn(NTMapsViewActivity activity, LatLng latLng)
	{
		activity.moveCamera(latLng);
	}

	// The argument must be a LocationRecord; any other type throws ClassCastException at the cast.
	static void showLocationDialogOf(NTMapsViewActivity activity, Object location)
	{
		activity.showLocationDialog((LocationRecord) location);
	}

	static void openMapChooser(NTMapsViewActivity activity, double toLat, double toLng)
	{
		activity.showMapChooser(toLat, toLng);
	}

	static void sendLocation(NTMapsViewActivity activity, Location location)
	{
		activity.uploadLocation(location);
	}
	
	// Redraws every marker from trackPoints on whichever map is active, centering on each point in
	// turn so the view ends on the last one. Does nothing while mapMode is 0 or mapReady is false.
	private void refreshOverlays()
	{
		int i;
		if(mapMode == 2 && mapReady) {
			if(mapView == null) {
				// Needs mapFragment to have been set through setBaiduFragment when mapView is
				// still null.
				mapView = mapFragment.getMapView();
			}
	        if (baiduMap == null && mapView != null) {
	            baiduMap = mapView.getMap();
	        }
			if (baiduMap == null || mapView == null) {
				return;
			}
			// Clearing both the list and the map removes every overlay, including the person
			// marker, so each refresh starts from nothing.
			markers.clear();
            baiduMap.clear();
            if(baiduMap != null) {
            	zoomLevel = baiduMap.getMapStatus().zoom;
            }
            if (baiduMap != null) {
                // The marker click listener is installed again on every Baidu refresh.
                baiduMap.setOnMarkerClickListener(new MapsViewMarkerClickListener(this));
        	}
			for(i=0; i<trackPoints.size(); i++) {
				UserProfile tp = (UserProfile)trackPoints.get(i);
				LatLng position = new LatLng(tp.getLatitude(), tp.getLongitude());
				// Each marker carries its record's display fields in extraInfo, so they can be
				// read from the marker itself.
				Bundle extraInfo = new Bundle();
				extraInfo.putString("location_time", tp.getLocationTime());
				extraInfo.putString("speed", tp.getSpeed());
				extraInfo.putString("direction", tp.getDirection());
				extraInfo.putString("last_online_time", tp.getLastOnlineTime());
				extraInfo.putString("time_zone", tp.getTimezoneOffset());
				extraInfo.putString("sr_minutes", tp.getSrMinutes());
				extraInfo.putString("address", tp.getAddress());
				extraInfo.putString("signal", tp.getSignal());
				extraInfo.putString("ex01", tp.getEx01());
				extraInfo.putString("status", tp.getStatus());
				MarkerOptions markerOptions;
				// getOnline must be non-null and equal "1" for an online icon. getSpeed must parse
				// as an integer: a value such as "12.5" throws NumberFormatException, and this
				// Baidu branch has no catch.
				if(tp.getOnline().equals("1")) {
					if(Integer.parseInt(tp.getSpeed()) >= 3) {
						markerOptions = new MarkerOptions()
		           				.position(position)
		           				.icon(onlineIcon)
		           				.zIndex(9)
		           				.draggable(false)
		           				.extraInfo(extraInfo)
		           				.title(tp.getLicensePlate());
					} else {
						markerOptions = new MarkerOptions()
		           				.position(position)
		           				.icon(movingIcon)
		           				.zIndex(9)
		           				.draggable(false)
		           				.extraInfo(extraInfo)
		           				.title(tp.getLicensePlate());
					}
				} else {
					/* off line */
					markerOptions = new MarkerOptions()
	           				.position(position)
	           				.icon(offlineIcon)
	           				.zIndex(9)
	           				.draggable(false)
	           				.extraInfo(extraInfo)
	           				.title(tp.getLicensePlate());
				}
				/* Center map */
				moveCamera(position);
				// After the loop this holds the last track point's position.
				lastLatLng = position;
				if (baiduMap != null) {
                    Marker marker = (Marker) (baiduMap.addOverlay(markerOptions));
                    markers.add(marker);
				}
			}
	        /* Person position */
	        if(following) {
	        	// Person marker only when following and a location fix is known.
	        	if(currentLocation != null) {
	        		addPersonMarker(currentLocation.getLongitude(), currentLocation.getLatitude());
	        	}
	        }
		}
		else if(mapMode == 1 && mapReady) {
			// Slots can be null, for example when an earlier refresh stopped partway through the
			// loop.
			if(overlays != null) {
				for(i=0; i<overlays.length; i++) {
					if(overlays[i] != null)
						overlays[i].remove();
				}
			}
			// Any exception in the loop, such as a bad speed value or a null mapController, is
			// printed and ends the loop; markers added before it stay on the map.
			try {
				/* add markers to overlay list */
				overlays = new com.google.android.gms.maps.model.Marker[trackPoints.size()];
				for(i=0; i<trackPoints.size(); i++) {
					UserProfile tp = (UserProfile)trackPoints.get(i);
					com.google.android.gms.maps.model.MarkerOptions options = new com.google.android.gms.maps.model.MarkerOptions();
					options.position(new com.google.android.gms.maps.model.LatLng(tp.getLatitude(), tp.getLongitude()));
					options.draggable(false);
					options.visible(true);
					options.anchor(0.5f, 0.5f);
					if(tp.getOnline().equals("1")) { /* on line */
						if(Integer.parseInt(tp.getSpeed()) >= 3) {
							options.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(DrawableRes.online)); /* online */
						} else {
							options.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(DrawableRes.moving)); /* run */
						}
					} else {
						options.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(DrawableRes.offline)); /* offline */
					}
					// Example: plate "A123", location time "12:30", offset "+8" give "A123[ " +
					// label + "12:30(+8) ]".
					options.title(tp.getLicensePlate() + "[ " +getResources().getString(StringRes.location_time_label) + tp.getLocationTime() + "(" + tp.getTimezoneOffset() + ") ]");
					options.snippet(getResources().getString(StringRes.last_online_label) + tp.getLastOnlineTime() + " "
									+ getResources().getString(StringRes.speed_label) + tp.getSpeed() + " "
									+ getResources().getString(StringRes.direction_label) + tp.getDirection());
					overlays[i] = mapController.addMarker(options);
					cameraPosition = mapController.getCameraPosition();
					// The zoom is truncated to a whole level, e.g. 15.7 becomes 15.0, so Google
					// refreshes can step the zoom down.
					zoomLevel = (int) cameraPosition.zoom;
					lastLatLng = new LatLng(tp.getLatitude(), tp.getLongitude());
					/* Center mapController */
					cameraPosition = new CameraPosition.Builder()
							.target(new com.google.android.gms.maps.model.LatLng(tp.getLatitude(), tp.getLongitude()))
							.zoom(zoomLevel)
							.tilt(0)
							.bearing(bearing).build();
					mapController.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
					// The Google map keeps only one info window open at a time, so the last
					// marker's window stays showing.
					overlays[i].showInfoWindow();
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	// Picks the best enabled provider that meets the criteria (fine accuracy, low power, cost
	// allowed); bestProvider is null if no enabled provider matches. Exceptions are swallowed.
	private void initLocationManager()
    {
		locationManager = (LocationManager)this.getSystemService(Context.LOCATION_SERVICE);
		Criteria criteria = new Criteria(); 
		//高精度 
		criteria.setAccuracy(Criteria.ACCURACY_FINE); 
		//不要求海拔 
		criteria.setAltitudeRequired(false); 
		//不要求方位 
		criteria.setBearingRequired(false); 
		//允许有花费 
		criteria.setCostAllowed(true); 
		//低功耗 
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		
		//从可用的位置提供器中，匹配以上标准的最佳提供器 
		bestProvider = locationManager.getBestProvider(criteria, true);
		try {
			if(bestProvider != null) {
	            if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
	            		&& ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
					// Without either location permission this returns before reading lastLocation
					// and before the log line.
					return;
	            }
				/* getLastKnownLocation() */
				lastLocation = locationManager.getLastKnownLocation(bestProvider);
			}
		} catch(Exception e) {
			
		}
		Log.i("TAG", "bestProvider "+ bestProvider);
    }
	
	private void checkProviders()
	{
		try {
			// Returns quietly until initLocationManager has set locationManager.
			if(locationManager == null) return;
			/* check for GPS availability, then for network availability */
			if (!locationManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				locationManager
						.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			}
		} catch(Exception e) {
			
		}
	}
	
	private void showExitDialog(Context context) {
		//Dialog box, displays a message and has two buttons OK and cancel

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(getResources().getString(StringRes.exit_title)); //exit system
		builder.setMessage(context.getResources().getString(StringRes.exit_message)); //exit confirmation.

		builder.setPositiveButton(getResources().getString(StringRes.yes), new MapsViewExitListener(this));
		// A null listener means "no" just dismisses the dialog.
		builder.setNegativeButton(getResources().getString(StringRes.no), null);
		builder.show();
	}
	
	// Recenters on latLng while keeping the current zoom. In Baidu mode the zoom comes from the
	// map status when the map exists, otherwise from the stored zoomLevel. Google mode needs
	// mapController to be non-null and truncates the zoom to a whole level.
	private void moveCamera(LatLng latLng)
	{
		if(mapMode == 2 && mapReady) {
			if(baiduMap != null) {
				zoomLevel =  (baiduMap.getMapStatus().zoom);
			}
			MapStatusUpdate cameraUpdate = MapStatusUpdateFactory.newMapStatus(
				    new MapStatus.Builder()
				    /* Center baiduMap */				     
				    .target(latLng)
				    .zoom(zoomLevel)
				    .build()
			);
			if(baiduMap != null) {
			    baiduMap.animateMapStatus(cameraUpdate);
			}
		}
		else if(mapMode == 1 && mapReady) {
			cameraPosition = mapController.getCameraPosition();
			zoomLevel = (int) cameraPosition.zoom;
			cameraPosition = CameraPosition.fromLatLngZoom(
			new com.google.android.gms.maps.model.LatLng(latLng.latitude, latLng.longitude), zoomLevel);
			mapController.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		mapMode = 0;
        /* get application objects */
        appShare = ((AppShare)getApplicationContext());   
        /* default position = last position */
    	lastLatLng = new LatLng(appShare.getLongitude(), appShare.getLatitude());
    	/* tabs list */
    	tabs = new ArrayList();
    	selectedDevice = new ItemConfig();
    	/* tracking points list */
    	trackPoints = new ArrayList();
    	alarmList = new ArrayList();
    	/* Marker list */
    	markers = new ArrayList();
    	/* choose map by google play availability */
    	if(isPlayServicesAvailable() && 1 != appShare.getLanguage()) {
    		// Google is taken only when Play services report SUCCESS and the app language setting
    		// is not 1; otherwise Baidu.
    		mapMode = 1;
            /* create GMS MapView instance */
            setContentView(LayoutRes.map_overlay);	
    		// Sent after setContentView, and queued rather than handled inline, so the layout
    		// exists when the handler acts on message 1 (Google) or 2 (Baidu).
    		uiHandler.sendEmptyMessage(1);
    	} else {
    		mapMode = 2;
            /* create SDK MapView instance */
    		setContentView(LayoutRes.map_baidu);
    		uiHandler.sendEmptyMessage(2);
    	}
        /* MapView UI control */
        locateButton = ((ImageButton)findViewById(IdRes.locate_button));
        // Each id must exist in both map layouts, because these views are used without null
        // checks.
        centerButton = ((ImageButton)findViewById(IdRes.map_type_button));
        navigateButton = ((ImageButton)findViewById(IdRes.traffic_button));
        backButton = ((ImageButton)findViewById(IdRes.back_button));
        // The back button starts hidden.
        backButton.setVisibility(View.GONE);
        backButton.setOnClickListener(new MapsViewFirstRecordListener(this));
        locateButton.setOnClickListener(new MapsViewButtonListener(this));
        centerButton.setOnClickListener(new MapsViewLocateListener(this));
        navigateButton.setOnClickListener(new MapsViewNavigateListener(this));
        /* Baidu location fixes feed the map's my-location layer */
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationHelper);
        // Stopped again in onDestroy.
        locationClient.start();
	}

	@Override
	protected void onDestroy() 
	{
		// Repeats the timer cleanup from onPause, then stops the Baidu location client.
		super.onDestroy();
		/* Stop Timer */
		if (refreshTask != null){
			refreshTask.cancel();
		}
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		refreshTask = null;
		refreshTimer = null;
		if (locationClient != null) {
			locationClient.stop();
		}
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) 
	{
		switch(keyCode)
		{
		// The back key asks for exit confirmation instead of closing the screen; returning true
		// consumes the key.
		case KeyEvent.KEYCODE_BACK: /* back button */
	      	showExitDialog(this);
	    	return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	
	// Polling stops while the screen is hidden. The timer is cancelled and nulled so onResume
	// builds a fresh one, and the Baidu view only gets its pause once the map is ready.
	@Override
	protected void onPause() 
	{
		super.onPause();
	    Log.i("NTMapsViewActivity", "onPause");
		/* paused */
		paused = true;
		/* JPush */
		JPushInterface.onPause(this);
		/* Stop Timer */
		if (refreshTask != null){
			refreshTask.cancel();
		}
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		refreshTask = null;
		refreshTimer = null;
		if(mapMode == 2 && mapReady) {
			if(mapView != null) {
				mapView.onPause();
			}
		}
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		/* paused */
		paused = false;
		JPushInterface.onResume(this);
		/* KICK kill process */
		if(appShare.getUserId() == null) {
			// With no user id the whole process ends immediately.
			System.exit(0);
		}
		if(mapMode == 2 && mapReady) {
			if(mapView != null) {
				mapView.onResume();
			}
		}
		// The first enabled tab wins. Example: tabs with device ids 5 (disabled), 7 and 9
		// (enabled) give deviceId "7". With no enabled tab, deviceId and selectedDevice keep their
		// earlier values, initially "" and an empty ItemConfig.
		tabs = appShare.getTabs();
		for(int i=0; i<tabs.size(); i++) {
			ItemConfig dt = (ItemConfig)tabs.get(i);
			if(dt.isEnabled()) {
				deviceId = String.valueOf(dt.getDeviceId());
				selectedDevice = dt;
				break;
			}
		}
		Log.i("NTMapsViewActivity", "onResume "+ deviceId);
		// A cancelled Timer or TimerTask throws IllegalStateException if reused, which is why
		// onPause nulls both and new ones are built here.
		if(refreshTimer == null) {
	    	refreshTimer = new Timer();
		}
	    if(refreshTask == null) {
	    	refreshTask = new TrackingPollTask(this);
	    }
    	// The task runs on the Timer's own background thread, not the UI thread.
    	refreshTimer.schedule(refreshTask, 1000, 10000); /* delay 1s, repeat time 10s */
	}
	
	/* Determine whether the specified package name package installed */
	public boolean isPackageInstalled(Context context, String packageName) {
		// Builds the full list of installed package names on every call, and showMapChooser calls
		// this once per entry in mapPackages; a null package list counts as not installed.
		PackageManager pm = context.getPackageManager();
		List<PackageInfo> allPackage = pm.getInstalledPackages(0);
		List<String> nameList = new ArrayList<String>();
		if (allPackage == null) {
			return false;
		} else {
			for (int i = 0; i < allPackage.size(); i++) {
				nameList.add(allPackage.get(i).packageName);
			}
		}
		if (nameList.contains(packageName)) {
			return true;
		} else {
			return false;
		}
	}
	
    // True only for SUCCESS; any other result, such as services missing or needing an update,
    // makes onCreate choose the Baidu map.
    public boolean isPlayServicesAvailable() 
	{
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
    }
}
