/*
 * Turns objects into JSON text and back through one shared Gson.
 */
package json;

import com.google.gson.Gson;

/**
 * Gson, under the names the screens call it by.
 */
public class JsonParser {
    private final Gson gson = new Gson();

    /** JSONObject and JSONArray give their own text; anything else goes through Gson. */
    public String toJson(Object object) {
        // Gson would walk these objects' fields by reflection instead of giving their JSON text,
        // so their own toString is used.
        if (object instanceof org.json.JSONObject || object instanceof org.json.JSONArray) {
            return object.toString();
        }
        return gson.toJson(object);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
