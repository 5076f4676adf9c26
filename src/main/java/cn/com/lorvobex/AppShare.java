/*
 * The process-wide Application object: it holds session, user, location, settings and device/tab
 * state in plain fields, and other screens reach it through the static getInstance(). onCreate
 * must run before anything else is used, because it sets instance and the static activities list
 * and starts a background HandlerThread. It also initialises the map and push SDKs and registers
 * the lifecycle logger. Tabs are ItemConfig objects matched by getDeviceId(), and selectedIndex
 * stores a device id rather than a list position. The alias methods at the end give other screens
 * their own names for these same fields, so the aliases and the original accessors always read the
 * same value.
 */
package cn.com.lorvobex;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.model.ItemConfig;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;

import g4.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import k1.AppPreferences;
import k1.MessageToaster;

public class AppShare extends Application implements Runnable {

    /**
     * Assigned in onCreate, so getInstance() returns null until the Application has been created.
     */
    private static AppShare instance;
    /**
     * Created in onCreate; addActivity and finishActivity reach it through contains(), so calling
     * them earlier throws a NullPointerException.
     */
    private static List activities;
    /**
     * Bound to the looper of the background thread started in onCreate, not to the main thread.
     */
    private static Handler handler;
    private Looper looper;
    private String port = "8888";
    private String scheme;
    private String tag;
    private String city;

    private double latitude;
    private double longitude;
    private String userId;
    private String userName;
    private String userEmail;
    private String userToken;
    private int userType;
    private boolean loggedIn;
    private boolean pushEnabled;
    private boolean locationEnabled;
    private boolean cacheEnabled;
    private int language;
    private boolean soundEnabled;

    /**
     * Holds a device id despite its name; getTabIndexById turns it into a list position, and 0
     * means the first tab.
     */
    private int selectedIndex;
    private int mode;
    private int channel;
    private String source;
    private ArrayList items;
    /**
     * Raw list of ItemConfig; setTabs replaces the reference rather than copying, so later changes
     * to the caller's list show through getTabs and getCurrentTab.
     */
    ArrayList tabs;

    {
        // Instance initializer defaults: every flag starts false except soundEnabled, which starts
        // true.
        this.tag = "";
        this.loggedIn = false;
        this.pushEnabled = false;
        this.locationEnabled = false;
        this.cacheEnabled = false;
        this.language = 0;
        this.soundEnabled = true;
        this.tabs = new ArrayList();
        this.scheme = "nto";
        this.selectedIndex = 0;
        this.items = new ArrayList<>();
    }

    private void registerLifecycleCallbacks() {
        ActivityLifecycleLogger logger = new ActivityLifecycleLogger(this);
        registerActivityLifecycleCallbacks(logger);
    }

    public static void finishActivity(Activity activity) {
        // Only activities registered through addActivity are finished; null or unregistered ones
        // are ignored and keep running.
        if (activity != null && activities.contains(activity)) {
            activities.remove(activity);
            activity.finish();
        }
    }

    public static void addActivity(Activity activity) {
        // contains() uses equals, so adding the same activity twice keeps a single entry.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static AppShare getInstance() {
        return instance;
    }

    private void initSdks() {
        MessageToaster.getInstance().init(this);

        AppPreferences.getInstance().init(getApplicationContext());
        // Debug mode is on here; initPush turns it off before it initialises push.
        JPushInterface.setDebugMode(true);
        AppPreferences.getInstance().setEnabled(true);
        // AppPreferences must be initialised above before this check; push starts only when authorised,
        // otherwise collection auth is turned off and push stays uninitialised.
        if (AppPreferences.getInstance().isAuthorized()) {
            JCollectionAuth.setAuth(this, true);
            JPushInterface.init(this);
        } else {
            JCollectionAuth.setAuth(this, false);
        }
    }


    public boolean isSoundEnabled() {
        return this.soundEnabled;
    }

    public boolean isPushEnabled() {
        return this.pushEnabled;
    }

    public boolean isLoggedIn() {
        return this.loggedIn;
    }


    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setCacheEnabled(boolean b) {
        this.cacheEnabled = b;
    }

    public void setLocationEnabled(boolean b) {
        this.locationEnabled = b;
    }

    public void setSoundEnabled(boolean b) {
        this.soundEnabled = b;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setUserType(int type) {
        this.userType = type;
    }

    public void setUserEmail(String email) {
        this.userEmail = email;
    }

    public void setUserId(String id) {
        this.userId = id;
    }

    public void setUserName(String name) {
        this.userName = name;
    }

    public void setTag(String s) {
        this.tag = s;
    }

    public void setChannel(int c) {
        this.channel = c;
    }

    public void setUserToken(String token) {
        userToken = token;
    }

    public void setMode(int i) {
        this.mode = i;
    }

    public void setPushEnabled(boolean enabled) {
        this.pushEnabled = enabled;
    }

    public void setLoggedIn(boolean v) {
        this.loggedIn = v;
    }

    public void setTabs(ArrayList elements) {
        // The caller's list becomes the live tab list itself.
        this.tabs = elements;
    }

    public ArrayList getItems() {
        return items;
    }

    public String getScheme() {
        return scheme;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    // 1 for a Chinese locale, 0 otherwise
    public int getLanguage() {
        // Recomputed from the default locale on every call, and the cached field is overwritten
        // each time; for example a zh_CN locale reports "zh" and gives 1, while en_US gives 0.
        int lang;
        if (Locale.getDefault().getLanguage().startsWith("zh")) {
            lang = 1;
        } else {
            lang = 0;
        }
        this.language = lang;
        return this.language;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public ItemConfig getCurrentTab() {
        // selectedIndex is treated as a device id and mapped to a list position; an unknown id maps
        // to 0, so only an empty list yields null.
        int index = getTabIndexById(getSelectedIndex());
        // Example: tabs with device ids [5, 9] and selectedIndex 9 give position 1, the second
        // tab; selectedIndex 7 is not found, so position 0 is used and the first tab is returned.
        if (this.tabs.size() <= 0 || this.tabs.size() <= index) {
            return null;
        }
        return (ItemConfig) this.tabs.get(index);
    }

    public ItemConfig getActiveTab() {
        // Starts as a fresh empty ItemConfig, so an empty list or a list with no enabled tab
        // returns that blank object instead of null; otherwise the first enabled tab wins.
        ItemConfig tab = new ItemConfig();
        for (int i = 0; i < this.tabs.size(); i++) {
            if (((ItemConfig) this.tabs.get(i)).isEnabled()) {
                tab = (ItemConfig) this.tabs.get(i);
                break;
            }
        }
        return tab;
    }

    /**
     * Matches on getDeviceId(), first hit wins; returns null when no tab has that device id.
     */
    public ItemConfig getTabById(int id) {
        ItemConfig item = null;
        int i = 0;
        while (i < this.tabs.size()) {
            if (((ItemConfig) this.tabs.get(i)).getDeviceId() != id) {
                item = null;
                i++;
            } else {
                return (ItemConfig) this.tabs.get(i);
            }
        }
        return item;
    }

    // Falls back to the first tab when the id is 0 or not found
    public int getTabIndexById(int id) {
        // An id of 0 returns 0 without scanning, even if a tab with device id 0 sits at a later
        // position; callers cannot tell "not found" from "first tab".
        if (id == 0) {
            return 0;
        }
        int i = 0;
        while (i < this.tabs.size()) {
            if (((ItemConfig) this.tabs.get(i)).getDeviceId() != id) {
                i++;
            } else {
                return i;
            }
        }
        return 0;
    }


    public String getCity() {
        return this.city;
    }

    public int getUserType() {
        return userType;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void onCreate() {
        // Statics are set before initSdks and the logger registration, so everything that runs
        // after this step can already use getInstance().
        super.onCreate();

        SDKInitializer.initialize(this);

        activities = new ArrayList();
        instance = this;

        // The thread is named after the package; getLooper() on a started HandlerThread waits
        // until its looper exists, so the handler below never gets a null looper.
        HandlerThread thread = new HandlerThread(getPackageName());
        thread.start();

        looper = thread.getLooper();

        handler = new Handler(looper);
        // Queues run() once on the background thread.
        handler.post(this);

        b_2.a(getApplicationContext(), "APP_ID_PLACEHOLDER", false);

        initSdks();

        registerLifecycleCallbacks();
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getTag() {
        return this.tag;
    }

    public int getChannel() {
        return this.channel;
    }

    public String getUserToken() {
        return this.userToken;
    }

    public Looper getLooper() {
        return looper;
    }

    public ArrayList getTabs() {
        return tabs;
    }

    public void run() {

    }

    public void initPush() {
        // Unlike initSdks, this does not check AppPreferences authorisation and does not set
        // collection auth; it always initialises push, with debug mode off.
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isLocationEnabled() {
        return locationEnabled;
    }

    // Names the device screens (ChooseView) use for the values above.
    public int getDeviceLimit() { return getUserType(); }

    /**
     * Writes cacheEnabled, so isCacheEnabled() reports the same flag.
     */
    public void setRefreshNeeded(boolean b) { setCacheEnabled(b); }

    /** True takes the server path: the app-wide online switch of isSoundEnabled. */
    public boolean isSmsMode() { return isSoundEnabled(); }

    public String getOwnerName() { return getUserId(); }

    // After the device form closes, open MainActivity once.
    private boolean returnToMain = false;

    public boolean shouldReturnToMain() { return returnToMain; }

    public void setShouldReturnToMain(boolean b) { returnToMain = b; }
    /**
     * Returns the device id that setSelectedIndex stored, the same value getCurrentTab resolves.
     */
    public int getSelectedDeviceId() { return getSelectedIndex(); }


    // Names the control screens use for the values above
    public String getSessionKey() {
        return userId;
    }

    public String getLoginType() {
        return userToken;
    }

    /**
     * isGprsMode, isOnlineMode and isSmsMode all read soundEnabled, so the three always change
     * together.
     */
    public boolean isGprsMode() {
        return soundEnabled;
    }

    public boolean isOnlineMode() {
        return soundEnabled;
    }

    public ArrayList getDeviceList() {
        // The same list object as getTabs(), not a copy.
        return tabs;
    }

    public String getAccount() {
        // Reads the city field that setCity writes.
        return city;
    }
}
