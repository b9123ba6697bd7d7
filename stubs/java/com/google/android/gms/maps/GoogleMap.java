// Stand-in for the maps library's GoogleMap: keeps the markers and the camera target, and finishes
// camera moves at once, so the map code's choices run and can be read.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map handed out by {@link SupportMapFragment#getMapAsync}.
 */
public final class GoogleMap {
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private LatLng cameraTarget = new LatLng(0.0, 0.0);
    private OnMapClickListener mapClickListener;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    /**
     * Moves the camera at once, then calls the callback's onFinish.
     */
    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        cameraTarget = update.target;
        if (callback != null) callback.onFinish();
    }

    public void setPadding(int left, int top, int right, int bottom) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /**
     * The plain view draws no markers to tap, so this listener is never called.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    /**
     * The markers added so far, in order.
     */
    public List<Marker> getMarkers() {
        return markers;
    }

    /**
     * Where the camera points after the last move.
     */
    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    /**
     * A tap on the map's view reports the camera target as the tapped point.
     */
    void onViewClick(View view) {
        if (mapClickListener != null) mapClickListener.onMapClick(cameraTarget);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }
}
