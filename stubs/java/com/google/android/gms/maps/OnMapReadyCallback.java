// Stand-in for the maps library's OnMapReadyCallback: receives the map stand-in.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
