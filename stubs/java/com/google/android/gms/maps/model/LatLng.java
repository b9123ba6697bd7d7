// Stand-in for the maps library's LatLng: a plain latitude/longitude pair for the map stand-in.
package com.google.android.gms.maps.model;

/**
 * A point on the map, in degrees.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
