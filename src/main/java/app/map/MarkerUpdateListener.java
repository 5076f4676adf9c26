package app.map;

class MarkerUpdateListener implements u2.c_2{
	final MapFragment fragment;

    MarkerUpdateListener(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

	@Override
	public void a(w2.h_2 googleMarker){
		
		// As in MarkerSelectListener, extraText is overwritten with this marker's value.
		fragment.extraText = googleMarker.a();
	}
}
