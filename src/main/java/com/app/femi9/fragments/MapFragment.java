/*
 * Displays a map of stores. Once the map is ready, the fragment stores it and then loads a store
 * list from the server. Each store's string coordinates become a marker, and tapping a marker
 * opens driving directions to it in an external app. googleMap has to be assigned before getStores
 * runs, because createMarker draws on it. The MapView is driven by hand: the fragment's resume,
 * pause, destroy and low-memory callbacks are forwarded to it so the map keeps pace with the
 * fragment.
 */
package com.app.femi9.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.data.response.StoresData;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Util;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapFragment extends CoreFragment {

    /**
     * Created and resumed in onCreateView. Each lifecycle override dereferences it, so those
     * callbacks depend on the view having been created.
     */
    MapView mMapView;
    private GoogleMap googleMap;
    private boolean checkParent;

    private List<StoresData> storesList = new ArrayList<>();

    /**
     * The flag is stored under the "checkout" key, which onCreateView reads back into checkParent.
     */
    public static MapFragment newInstance(boolean checkout) {
        MapFragment fragment = new MapFragment();
        Bundle args = new Bundle();
        args.putBoolean("checkout", checkout);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_stores_map, container, false);
        MainActivity activity = (MainActivity) getActivity();
        if (getArguments() != null) {
            checkParent = getArguments().getBoolean("checkout");
        }

        mMapView = rootView.findViewById(R.id.mapView);
        // A MapView has to receive onCreate with the saved state before the map can be requested
        // from it.
        mMapView.onCreate(savedInstanceState);

        // Resuming here lets the map draw on first display without waiting for the fragment's own
        // onResume. onResume resumes it again later.
        mMapView.onResume();

        // A failure to initialise is only printed, so the map request below still goes ahead.
        try {
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        mMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap mMap) {
                googleMap = mMap;

                // The store request starts only after googleMap is assigned, so markers added from
                // its response have a map to land on.
                getStores();
                LatLng sydney = new LatLng(26.112385, 43.996646);

                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(sydney)      // Sets the center of the map
                        .zoom(4)
                        .build();                   // Creates a CameraPosition from the builder
                // Animates to a fixed point at zoom 4, a wide view that is independent of where
                // the stores turn out to be.
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                // Tapping a store marker opens directions to it in a maps app
                googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        // The marker's own coordinates become the destination. For example, a
                        // marker at 10.5, 20.25 gives the daddr value "10.5,20.25".
                        String uri = "http://maps.google.com/maps?daddr=" + marker.getPosition().latitude + ","
                                + marker.getPosition().longitude;
                        Intent intentmap = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                        try {
                            startActivity(intentmap);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(getActivity().getApplicationContext(), "Please install a maps application", Toast.LENGTH_LONG).show();
                        }
                        // Returning false keeps the Maps default behaviour as well, so the camera
                        // centres on the marker and its info window opens.
                        return false;
                    }
                });
            }
        });

        return rootView;
    }

    /**
     * The request language is "en" only when the stored language setting is 1. Any other value
     * sends "ar". If the device is offline, nothing is sent and a network error dialog appears
     * instead.
     */
    private void getStores() {
        Call<CloudBaseResponse<StoresData>> getStoresList = ServerRequests.getInstance(getActivity()).getStoresList(Util.getLanguage(TinyDB.getInstance()) == 1 ? "en" : "ar", "", "");

        if (Util.isOnline(getActivity())) {
            getStoresList.enqueue(new Callback<CloudBaseResponse<StoresData>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<StoresData>> call, Response<CloudBaseResponse<StoresData>> response) {
                    try {
                        if (response.isSuccessful()) {
                            // A successful HTTP reply can still report failure in its body status.
                            // In that case the first error message is toasted.
                            if (response.body().getStatus().getCode() == 200) {
                                // The stored list is replaced by each response, and markers are
                                // only added, never cleared.
                                storesList = response.body().getData();
                                for (int i = 0; i < storesList.size(); i++) {
                                    // Each store is guarded separately. A store whose latitude or
                                    // longitude is null or not numeric is skipped, and the
                                    // remaining stores still get markers.
                                    try {
                                        createMarker(storesList.get(i).getLatitude(), storesList.get(i).getLongitude(), storesList.get(i).getTitle(), storesList.get(i).getPhone_number());
                                    } catch (NumberFormatException | NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                }

                            } else {
                                showToast("" + (response.body().getStatus().getErrorMessages().get(0)));

                            }
                        } else {
                            // An HTTP error body is read as JSON, and the first entry of
                            // status.error_messages is shown. A body that doesn't fit this shape
                            // throws, and the outer catch then toasts the exception message.
                            showToast("" + new JSONObject("" + response.errorBody().string()).getJSONObject("status").getJSONArray("error_messages").getString(0));
                        }

                    } catch (Exception e) {
                        showToast(e.getMessage());
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<CloudBaseResponse<StoresData>> call, Throwable t) {
                    hideProgress();
                    showToast(t.getMessage());
                }

            });
        } else {
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    /**
     * The anchor 0.5, 0.5 centres the marker icon on the point. The phone number becomes the
     * info-window snippet. Double.parseDouble throws on text that isn't a number, and the caller's
     * loop catches that.
     */
    protected Marker createMarker(String latitude, String longitude, String title, String snippet) {

        return googleMap.addMarker(new MarkerOptions()
                .position(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)))
                .anchor(0.5f, 0.5f)
                .title(title)
                .snippet(snippet));
    }
}
