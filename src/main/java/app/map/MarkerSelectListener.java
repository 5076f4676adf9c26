package app.map;

class MarkerSelectListener implements u2.d_2{
	final MapFragment fragment;

    MarkerSelectListener(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }
	@Override
    public boolean a(w2.h_2 googleMarker) {
		// extraText follows the last marker passed in, overwriting any earlier value.
		fragment.extraText = googleMarker.a();
		return false;
    }
	
}
