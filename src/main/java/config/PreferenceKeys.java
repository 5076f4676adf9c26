package config;

/**
 * Keys and addresses of the newer UI.
 */
public final class PreferenceKeys {
    /**
     * The server's web-service path. HttpPostClient puts the server address (the nt.server
     * setting) before it, so HttpClient2 sends there whatever this holds.
     */
    public static final String ENDPOINT = "/soapnto.asmx/doGet";
    public static final String SERVER_URL = ENDPOINT;
    public static final String API_URL = ENDPOINT;

    /** Stored key of the device chosen last (its device_id); login makes it current again. */
    public static final String SELECTED_DEVICE = "ng_selected_device";
    public static final String SELECTED_INDEX = SELECTED_DEVICE;

    public static final String LOG_TAG = "ng_map";
    public static final String LOG_MESSAGE = "map shown";
}
