/*
 * A plain reply holder with public fields. BaseFragment.onMessageNetworkEvent routes each one by
 * code, then by data, and passes urlKey on so receivers can tell requests apart.
 */
package event;

/**
 * A server reply as ServerClient posts it on EventBus: code 200 with the reply's JSONObject or
 * JSONArray (or "" for an empty reply), any other code with the text of the failure. urlKey is the
 * tag the request was sent with.
 */
public class EventInfo {
    public int code;
    public Object data;
    public String urlKey;

    public EventInfo(int code, Object data, String urlKey) {
        this.code = code;
        this.data = data;
        this.urlKey = urlKey;
    }
}
