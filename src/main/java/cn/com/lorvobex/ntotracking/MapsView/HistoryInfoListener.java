/*
 * Info-window click listener for the Google map on the history screen. Each tap overwrites the
 * activity's labelText with the tapped marker's title.
 */
package cn.com.lorvobex.ntotracking.MapsView;

/**
 * Copies the label of the marker the map reports onto the history activity.
 */
class HistoryInfoListener implements com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener {
    final NTMapsHistoryActivity activity;

    HistoryInfoListener(NTMapsHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInfoWindowClick(com.google.android.gms.maps.model.Marker marker) {
        this.activity.labelText = marker.getTitle();
    }
}
