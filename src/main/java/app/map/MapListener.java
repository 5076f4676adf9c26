/*
 * A plain holder whose package-private constructor binds it to one MapFragment; it declares no
 * methods.
 */
package app.map;

/**
 * Kept by MapFragment as ntListener. Nothing registers it or calls it; it only holds the fragment.
 */
public class MapListener {
    final MapFragment fragment;

    MapListener(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }
}
