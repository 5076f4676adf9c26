// Stand-in for the Baidu map SDK's map fragment, which can't be had here; written from its callers.
// Its view is a TextureMapView with the options' status applied; getMapView is null until the
// fragment has made its view.
package com.baidu.mapapi.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private BaiduMapOptions options;
    private TextureMapView mapView;

    public static SupportMapFragment newInstance(BaiduMapOptions options) {
        SupportMapFragment fragment = new SupportMapFragment();
        fragment.options = options;
        return fragment;
    }

    public TextureMapView getMapView() {
        return mapView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = new TextureMapView(inflater.getContext());
        if (options != null && options.mapStatus != null) {
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(options.mapStatus));
        }
        return mapView;
    }
}
