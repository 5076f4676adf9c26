package cn.com.lorvobex.ntotracking.MapsView;

/**
 * Copies the label of the marker the map reports onto the history activity.
 */
class HistoryResultCallback implements maps.MapEventListener {
    final NTMapsHistoryActivity activity;

    HistoryResultCallback(NTMapsHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapEvent(mapmodel.RouteMarker phone) {
        NTMapsHistoryActivity nTMapsHistoryActivity = this.activity;
        nTMapsHistoryActivity.labelText = phone.getLabel();
    }
}
