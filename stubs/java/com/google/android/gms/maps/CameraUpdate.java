// Stand-in for the maps library's CameraUpdate: a camera move for the map stand-in.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * A camera move to a target, made by {@link CameraUpdateFactory}. The plain map view has no zoom,
 * so only the target is kept.
 */
public final class CameraUpdate {
    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
