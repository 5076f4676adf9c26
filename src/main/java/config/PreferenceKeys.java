/*
 * Constants shared by the newer UI: preference keys for the chosen device and the map flag, and
 * the service path that ServerClient requests are posted to.
 */
package config;

/**
 * Keys and addresses of the newer UI.
 */
public final class PreferenceKeys {
    /**
     * The server's web-service path. HttpPostClient puts the server address (the nt.server
     * setting) before it, so ServerClient sends there whatever this holds.
     */
    public static final String ENDPOINT = "/soapnto.asmx/doGet";

    /** Stored key of the device chosen last (its device_id); login makes it current again. */
    public static final String SELECTED_DEVICE = "ng_selected_device";

    /** Set to MAP_SHOWN as a screen with a map opens; nothing reads it back. */
    public static final String MAP_SHOWN_KEY = "ng_map";
    public static final String MAP_SHOWN = "map shown";
}
