/*
 * Shows the branches passed in the fragment arguments as markers on a Google map and previews the
 * one the user picks. onCreateView reads the branches and asks for the map. When the map is ready,
 * markers are added, the camera moves to the first branch and, if there is a marker, location
 * access is sought. Once fine location is granted, a GoogleApiClient is built, and its connection
 * requests location updates; the first fix centers the camera on the closest marker. Each camera
 * move to a marker ends by showing that branch in the preview panel, found again from the index
 * stored in the marker title.
 */
package com.eldebex.custom.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldebex.custom.Constants;
import com.eldebex.custom.R;
import com.eldebex.custom.models.Branch;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

public class BranchesMap extends BaseFragment {

    private static final int CAMERA_MOVE_TIME = 1000;
    /**
     * Update interval in ms and smallest move in meters, both read by the location request in
     * onConnected.
     */
    private static final int LOCATION_INTERVAL = 1000;
    private static final float LOCATION_DISPLACEMENT = 50f;
    @BindView(R.id.branch_name)
    TextView name;
    @BindView(R.id.branch_address)
    TextView address;
    @BindView(R.id.branch_phone)
    TextView phone;
    @BindView(R.id.contPreview)
    View contPreview;
    private GoogleMap map;
    /**
     * Marker of each branch, filled by addMarkers; selectBranch looks a marker up by branch, and
     * getClosestMarkerToUser walks the values.
     */
    private HashMap<Branch, Marker> markers = new HashMap<>();
    private GoogleApiClient.OnConnectionFailedListener connectionFailed = new GoogleApiClient.OnConnectionFailedListener() {
        @Override
        public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
            Logger.d("connection failed", connectionResult);
        }
    };
    /**
     * Keeps lastKnownLocation current for the two buttons. Only the first non-null fix moves the
     * camera, so later updates do not pull the view away from what the user chose.
     */
    private LocationListener locationListener = new LocationListener() {
        private boolean first = true;

        @Override
        public void onLocationChanged(Location location) {
            if (location == null) return;
            Logger.d("Location changed");
            lastKnownLocation = location;
            if (first) {
                updateUI();
                first = false;
            }
        }
    };
    private GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
        @Override
        public void onConnected(@Nullable Bundle bundle) {
            // High-accuracy updates at most once a second, and only after the device moves at
            // least 50 m.
            LocationRequest request = new LocationRequest()
                    .setInterval(LOCATION_INTERVAL)
                    .setFastestInterval(LOCATION_INTERVAL)
                    .setSmallestDisplacement(LOCATION_DISPLACEMENT)
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // Runs on every connect, including the reconnect in onStart, with the same listener.
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, request, locationListener);
        }

        @Override
        public void onConnectionSuspended(int i) {

        }
    };
    /**
     * Null until location permission is granted and attemptToRetrieveUserLocation builds it, so
     * onStart and onStop skip it before then.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Latest fix from the listener; it stays null until the first one arrives, and updateUI and
     * onMyLocationClick return early while it is.
     */
    private Location lastKnownLocation;
    private List<Branch> branches;
    /**
     * Top map padding in pixels, computed once in onCreateView.
     */
    private int topPadding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_map, null);
        ButterKnife.bind(this, v);
        branches = getArguments().getParcelableArrayList(Constants.BRANCHES);
        // 58 dp converted to pixels for this screen, for example 116 px at a density of 2.0; the
        // map padding keeps the camera center and controls below that band.
        topPadding = Math.round(TypedValue.
                applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        58,
                        getResources().
                                getDisplayMetrics())
        );
        // The map is a child fragment inside the inflated layout, so it is found through the child
        // fragment manager.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map = googleMap;
                map.setPadding(0, topPadding, 0, 0);
                // Markers must exist before location is sought, because the closest-marker search
                // reads them.
                addMarkers();
                initialCameraMove();
                // Location is sought only when there is a marker, since the closest-marker search
                // finds no marker on an empty map.
                if (markers.size() > 0)
                    attemptToRetrieveUserLocation();
            }
        });
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reconnects the client that onStop disconnected, which asks for location updates again.
        if (mGoogleApiClient != null)
            mGoogleApiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops location updates while the fragment is not visible; the client object is kept so
        // onStart can connect it again.
        if (mGoogleApiClient != null)
            mGoogleApiClient.disconnect();
    }

    /**
     * Adds one marker per branch with a shared icon, then installs the map and marker click
     * handlers.
     */
    private void addMarkers() {
        float[] hsv = new float[3];
        Color.colorToHSV(ContextCompat.getColor(getContext(), R.color.color_1), hsv);
        // Decoded once and reused for every marker.
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_marker_map);

        for (Branch branch : branches) {
            LatLng point = new LatLng(branch.getLatitude(), branch.getLongitude());
            // The title holds the branch's position in branches as text, for example "2" for the
            // third branch, and centerOnMarker parses it back. indexOf returns the first equal
            // branch, so equal branches share one index, and the map keeps only the last marker
            // put for them.
            MarkerOptions options = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(icon))
                    .position(point)
                    .title(String.valueOf(branches.indexOf(branch)));
            markers.put(branch, map.addMarker(options));
        }
        // A tap on empty map hides the preview.
        map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                contPreview.setVisibility(View.GONE);
            }
        });
        // Returning true consumes the tap, so the map's default marker behavior is skipped and
        // centerOnMarker alone moves the camera, at zoom 12.
        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                centerOnMarker(marker, 12.0f);
                return true;
            }
        });
    }

    /**
     * Fills and shows the panel that a map tap hides.
     */
    private void showPreview(Branch branch) {
        contPreview.setVisibility(View.VISIBLE);
        name.setText(branch.getName());
        address.setText(branch.getAddress());
        phone.setText(branch.getNumberPhone());
    }

    /**
     * Frames the first branch at zoom 5, or (0, 0) when the list is empty.
     */
    private void initialCameraMove() {
        Branch firstBranch = branches.isEmpty() ? null : branches.get(0);
        LatLng point = firstBranch == null ? new LatLng(0.0, 0.0) : new LatLng(firstBranch.getLatitude(), firstBranch.getLongitude());
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(point, 5.0f));
    }

    private void attemptToRetrieveUserLocation() {
        // Without fine location, permission is requested with PERMISSION_LOCATION, and
        // onRequestPermissionsResult retries this method.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The built-in my-location button is off; the button_my_location view does that job
            // through onMyLocationClick.
            map.getUiSettings().setMyLocationButtonEnabled(false);
            map.getUiSettings().setZoomControlsEnabled(true);
            // This call needs the fine location permission checked above, or the map throws a
            // SecurityException.
            map.setMyLocationEnabled(true);
            // Each call builds a new client; the fix then arrives through connectionCallbacks and
            // locationListener.
            buildGoogleApiClient();
        } else
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, Constants.PERMISSION_LOCATION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The code must match the request above. A denial, or an empty result from a cancelled
        // dialog, does nothing.
        if (requestCode == Constants.PERMISSION_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            attemptToRetrieveUserLocation();
    }

    private synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                .addConnectionCallbacks(connectionCallbacks)
                .addOnConnectionFailedListener(connectionFailed)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }

    @OnClick(R.id.button_my_location)
    public void onMyLocationClick() {
        // Recenters at the current zoom, and does nothing before the first fix.
        if (lastKnownLocation == null) return;
        LatLng point = new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
        map.animateCamera(CameraUpdateFactory.newLatLng(point));
    }

    @OnClick(R.id.button_search_closest)
    public void onSearchClosestButtonClick() {
        updateUI();
    }

    /**
     * A linear scan over all markers that keeps the smallest distance in meters; on a tie, the
     * marker met first stays. With no markers, the result has a null marker and a distance of
     * Float.MAX_VALUE.
     */
    private ClosestMarkerWithDistance getClosestMarkerToUser(Location userLocation) {
        ClosestMarkerWithDistance closestMarkerWithDistance = new ClosestMarkerWithDistance();
        float[] results = new float[3];
        LatLng markerPosition;
        for (Marker marker : markers.values()) {
            markerPosition = marker.getPosition();
            // Writes the distance in meters to results[0]; the other slots are not read.
            Location.distanceBetween(
                    userLocation.getLatitude(),
                    userLocation.getLongitude(),
                    markerPosition.latitude,
                    markerPosition.longitude,
                    results
            );
            if (results[0] < closestMarkerWithDistance.distance)
                closestMarkerWithDistance.set(marker, results[0]);
        }
        return closestMarkerWithDistance;
    }

    private void updateUI() {
        if (lastKnownLocation == null) return;
        ClosestMarkerWithDistance closestMarkerWithDistance = getClosestMarkerToUser(lastKnownLocation);
        Marker marker = closestMarkerWithDistance.marker;
        // Nearer branches get a closer view: 1,000 m gives zoom 14, 3,000 m gives 12, and the zoom
        // drops by one for each kilometer.
        float zoomLevel = 15f - (closestMarkerWithDistance.distance / 1000);
        Logger.d(closestMarkerWithDistance.distance);
        Logger.d(zoomLevel);
        centerOnMarker(marker, zoomLevel);
    }

    /**
     * Animates to the marker, and shows its branch only when the animation finishes; a cancelled
     * animation, as when another move starts, shows nothing.
     */
    private void centerOnMarker(final Marker marker, float zoomLevel) {
        LatLng markerPosition = marker.getPosition();
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(markerPosition, zoomLevel), new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {
                // Turns the marker title back into an index into branches.
                Branch branch = branches.get(Integer.parseInt(marker.getTitle()));
                showPreview(branch);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Public entry for picking a branch from outside; it is ignored until the map is ready. The
     * branch must equal one passed in the arguments for its marker to be found.
     */
    public void selectBranch(Branch branch) {
        if (map == null) return;
        centerOnMarker(markers.get(branch), 14f);
    }

    /**
     * Result holder for getClosestMarkerToUser; the starting distance of Float.MAX_VALUE lets any
     * real distance replace it.
     */
    private class ClosestMarkerWithDistance {
        Marker marker = null;
        float distance = Float.MAX_VALUE;

        void set(Marker marker, float distance) {
            this.marker = marker;
            this.distance = distance;
        }

    }
}
