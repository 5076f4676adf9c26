/*
 * Runs each request on a background pool thread and hands the raw reply to toEvent, which
 * classifies it by its first character. The result is posted on the default EventBus, and
 * receivers match it to their request by the tag.
 */
package network;

import android.os.AsyncTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.HttpPostClient;
import event.EventInfo;

/**
 * Sends a RequestBuilder's call to the tracking server through HttpPostClient (so the same address
 * setting as the older UI's), off the main thread, and posts the reply on EventBus as an EventInfo
 * under the request's tag.
 */
public class ServerClient {
    private static final ServerClient instance = new ServerClient();

    public static ServerClient getInstance() {
        return instance;
    }

    /**
     * url is the service path (PreferenceKeys.ENDPOINT), which HttpPostClient holds itself; body is
     * RequestBuilder.build().
     */
    public void request(String url, String[] body, String tag) {
        // The post happens on the pool thread; subscribers that need the main thread declare it,
        // as BaseFragment does with ThreadMode.MAIN.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() ->
                EventBus.getDefault().post(toEvent(HttpPostClient.postRequest(body[0], body), tag)));
    }

    /**
     * A JSON reply gives code 200 with its JSONObject or JSONArray, an empty reply (no answer or
     * an HTTP error) code 200 with "", and any other text (the failure HttpPostClient returns)
     * code -1 with that text.
     */
    static EventInfo toEvent(String reply, String tag) {
        // Null becomes "" and surrounding whitespace is dropped, so " {...}" still counts as an
        // object.
        String text = reply == null ? "" : reply.trim();
        try {
            if (text.startsWith("{")) {
                return new EventInfo(200, new JSONObject(text), tag);
            }
            if (text.startsWith("[")) {
                return new EventInfo(200, new JSONArray(text), tag);
            }
        } catch (JSONException e) {
            // not JSON: a failure
        }
        // Reached by non-JSON text and by text that starts like JSON but fails to parse: "{oops"
        // gives code -1 with "{oops".
        return new EventInfo(text.isEmpty() ? 200 : -1, text, tag);
    }
}
