/*
 * Callback contract used by MapFragment's touch handling, with one method.
 */
package app.mapview;

/**
 * Told by MapFragment when the user has moved the map, with the map's zoom level.
 */
public interface MapListener {
    void onRefresh(int state);
}
