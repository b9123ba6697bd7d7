// Stand-in for the maps library's MarkerOptions: the settings of a marker for the map stand-in.
package com.google.android.gms.maps.model;

/**
 * Position, title and icon of a marker to add; each setter returns this options object.
 */
public final class MarkerOptions {
    LatLng position;
    String title;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
