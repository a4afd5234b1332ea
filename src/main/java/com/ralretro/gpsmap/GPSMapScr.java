/*
 * Main map screen that shows a map and sends button taps into three flows: marking a searched
 * address or the current GPS position, drawing a route between two addresses, and opening street
 * view. Address searches run on an AsyncTask that writes the shared myLocationPlaces field and
 * then calls a ResultCallback. The callback chains (StreetAddressCallback, SearchQueryListener,
 * ChainedCallback) therefore read results from that field, not from their argument.
 * createRouteChoiceDialog turns sourceAddress and destinationAddress into candidate lists and
 * either draws the route at once or returns a chooser. Small listener classes in the package hold
 * a reference back to this activity and call its package-private methods.
 */
package com.ralretro.gpsmap;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SearchView;
import android.widget.TextView;

import com.ralretro.gpsmap.net.Geocoder;
import com.ralretro.gpsmap.net.ResultCallback;
import com.ralretro.gpsmap.nearestplaces.PlacesListActivity;
import com.ralretro.gpsmap.nearestplaces.adapters.PlaceTypeAdapter;
import com.ralretro.gpsmap.nearestplaces.places.GeoLocation;
import com.ralretro.mainmodule.utils.AdIdHelper;
import com.ralretro.mainmodule.utils.ToastUtils;
import com.ralretro.mainmodule.utils.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import app.location.LocationHelper;
import common.base.android.app.PermissionActivity;

import java.util.Vector;

public class GPSMapScr extends BaseAdActivity implements OnMapReadyCallback {
    /**
     * Point that is marked and centred as soon as the map is ready, before any search.
     */
    private static final LatLng DEFAULT_LOCATION = new LatLng(53.551, 9.993);

    /**
     * A null address here means createRouteChoiceDialog uses the current GPS position for that end
     * of the route.
     */
    String sourceAddress;
    String destinationAddress;
    /**
     * Geocoded candidates for each route end. When both are non-empty, createRouteChoiceDialog
     * skips geocoding, and both are nulled after a single-match route is drawn.
     */
    Vector<GeoLocation> sourcePlaces;
    Vector<GeoLocation> destinationPlaces;

    /**
     * Null until onMapReady runs, and showPlaceOnMap refuses to draw while it is null.
     */
    GoogleMap map;

    /**
     * Shared progress dialog. drawRoute replaces it, and hideProgress(null) dismisses and clears
     * it.
     */
    ProgressDialog progressDialog;

    private boolean permissionsRequested;

    /**
     * Results of the latest address search or GPS fix. This is nulled at the start of each search
     * and filled by LocationSearchTask in the background, so readers should wait for the task's
     * callback.
     */
    Vector<GeoLocation> myLocationPlaces;

    public void currentLocation(View view) {
        searchCurrentLocation();
    }

    public void findAddress(View view) {
        showLocationInputDialog();
    }

    /**
     * Each tap builds a new direction dialog.
     */
    public void getDirection(View view) {
        createDirectionDialog().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request code with a successful result shows a toast.
        if (requestCode == 40606037 && resultCode == RESULT_OK) {
            ToastUtils.showToast(this, "Upload photo successfully.");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Base activity options must be set before super.onCreate reads them
        requestPermissionsOnStart = true;
        showBannerAd = true;
        showInterstitialAd = true;
        trackLocation = true;

        adFrequency = 4;
        super.onCreate(bundle);
        setContentView(R.layout.activity_gpsmap);
        // This is the first use of AppInfo here, so its static JSON load runs at this point.
        setTitle(AppInfo.getAppName());
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        ((SearchView) findViewById(R.id.btn_search_address)).setOnQueryTextListener(new SearchQueryListener(this));

        // Stores the runtime class names under the APClassNames preference key, with a newline
        // between each group of names.
        Utils.saveString(this, "APClassNames", "GPSMapScr=>" + GPSMapScr.class.getName() + ", PermissionActivity=>" + PermissionActivity.class.getName()
                + "\nNearestPalceActivity=>" + PlacesListActivity.class.getName() + ", GetGooleAdvertId=>" + AdIdHelper.class.getName()
                + "\nListAdapter=>" + PlaceTypeAdapter.class.getName());

        loadBannerAd(R.id.adView);
    }

    /**
     * Runs once the fragment's async load finishes. It first jumps to zoom 15 on the default
     * point, then animates out to zoom 10 over 2000 ms.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.addMarker(new MarkerOptions().position(DEFAULT_LOCATION));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(DEFAULT_LOCATION, 15));
        map.animateCamera(CameraUpdateFactory.zoomTo(10), 2000, null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Requests the listed permissions on every resume, using the given rationale text.
        this.checkPermissions("This permissions are required to work properly. Please allow these.", new String[]{"android.permission.CALL_PHONE", "android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE"});

        if (myLocationPlaces != null && !myLocationPlaces.isEmpty()) {
            return;
        }

        if (!permissionsRequested) {
            permissionsRequested = true;
        }
    }

    public void places(View view) {
        Intent intent = new Intent(this, PlacesListActivity.class);
        startActivity(intent);
    }

    public void refFriends(View view) {
        shareApp(this, R.string.app_name);
    }

    /**
     * Offers two street-view sources. The Address button leads through DismissAndShowListener,
     * whose ChainedCallback geocodes the entered text and whose StreetViewCallback then opens
     * street view; the other button goes to GpsCheckListener.
     */
    public void streetView(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("Show Street Map Via");
        builder.setCancelable(true);
        builder.setPositiveButton("Address", new DismissAndShowListener(this));
        builder.setNegativeButton("My MyLocation", new GpsCheckListener(this));

        AlertDialog alert = builder.create();
        // Avoids showing a dialog on an activity that is already closing.
        if (!isFinishing()) {
            alert.show();
        }
    }

    /**
     * Builds, but does not show, the two-address direction dialog, and callers must show it. Each
     * call inflates a fresh layout, so previously typed text is not carried over. The radio
     * listener receives both text fields, and the positive button hands the fields and the group
     * to AddressConfirmListener.
     */
    final Dialog createDirectionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Get path b/w two addresses.");

        LayoutInflater inflater = this.getLayoutInflater();
        LinearLayout layoutEntry = (LinearLayout) inflater.inflate(R.layout.direction, null);
        builder.setView(layoutEntry);

        EditText source = layoutEntry.findViewById(R.id.efSourceAddress);
        EditText destination = layoutEntry.findViewById(R.id.efDestinationAddress);

        RadioGroup locationGroup = layoutEntry.findViewById(R.id.radioLocationGroup);
        locationGroup.setOnCheckedChangeListener(new RadioClearListener(this, source, destination));

        builder.setPositiveButton("Get Direction", new AddressConfirmListener(this, source, destination, locationGroup));
        builder.setNegativeButton("Cancel", new DirectionCancelListener(this));

        return builder.create();
    }

    /**
     * Resolves both route ends to candidate places, then either draws the route directly or
     * returns a chooser dialog. A null return means no dialog is needed or the request failed.
     * Geocoding is skipped only when both lists already hold entries. Geocoder calls run
     * synchronously on the calling thread, and the progress dialog is hidden once they finish.
     */
    final Dialog createRouteChoiceDialog() {
        if (sourcePlaces == null || destinationPlaces == null || sourcePlaces.isEmpty() || destinationPlaces.isEmpty()) {

            // A missing address on either side is replaced by the current GPS position
            if (sourceAddress == null) {
                // Only the destination is geocoded here; the source becomes a one-element list
                // built from the helper's current GPS fix.
                destinationPlaces = Geocoder.geocodeAddress(this, destinationAddress);

                LocationHelper locationHelper = new LocationHelper(this);
                locationHelper.stopTracking();
                if (locationHelper.isProviderAvailable() && locationHelper.getLocation() != null) {

                    sourcePlaces = new Vector<GeoLocation>();
                    GeoLocation me = new GeoLocation("Xyz");
                    me.setCoordinates(new double[]{locationHelper.getLocation().getLatitude(), locationHelper.getLocation().getLongitude()});
                    sourcePlaces.add(me);
                } else {
                    ToastUtils.showToast(this, "Unable to get location using GPS.");
                    // Without a fix, the whole activity is closed, not just the dialog.
                    finish();
                    return null;
                }
            } else if (destinationAddress == null) {
                sourcePlaces = Geocoder.geocodeAddress(this, sourceAddress);
                LocationHelper locationHelper = new LocationHelper(this);
                locationHelper.stopTracking();
                if (locationHelper.isProviderAvailable() && locationHelper.getLocation() != null) {
                    destinationPlaces = new Vector<GeoLocation>();
                    GeoLocation me = new GeoLocation("Xyz");
                    me.setCoordinates(new double[]{locationHelper.getLocation().getLatitude(), locationHelper.getLocation().getLongitude()});
                    destinationPlaces.add(me);
                } else {
                    ToastUtils.showToast(this, "Unable to get location using GPS.");
                    finish();
                    return null;
                }

            } else {
                // Both addresses are given, so both are geocoded one after the other.
                sourcePlaces = Geocoder.geocodeAddress(this, sourceAddress);
                destinationPlaces = Geocoder.geocodeAddress(this, destinationAddress);
            }

            hideProgress(this.progressDialog);

            // After a failed lookup, a freshly built direction dialog is shown again, and a toast
            // names the address that could not be found.
            if (sourcePlaces == null || sourcePlaces.isEmpty()) {
                this.createDirectionDialog().show();
                showMessage("Source " + sourceAddress + " could not found.");
                return null;
            }

            if (destinationPlaces == null || destinationPlaces.isEmpty()) {
                this.createDirectionDialog().show();
                showMessage("Destination " + destinationAddress + " could not found.");
                return null;
            }
        }

        hideProgress(this.progressDialog);

        // No choice is needed when each end has exactly one candidate. Example: if the source
        // geocodes to 1 place and the destination to 3, this test fails and the chooser lists 1
        // source and 3 destination radio buttons.
        if (sourcePlaces.size() == 1 && destinationPlaces.size() == 1) {
            drawRoute(sourcePlaces.elementAt(0), destinationPlaces.elementAt(0));
            // Cleared after drawRoute, as PlaceSelectListener does, so the next request geocodes
            // its own addresses.
            sourcePlaces = null;
            destinationPlaces = null;

            return null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Address.");

        // Stacks the source label, the source radio group, the destination label, the destination
        // radio group and finally the Draw Route button, all inside one ScrollView so long lists
        // can scroll.
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout srcScrollLay = new LinearLayout(this);
        LinearLayout desScrollLay = new LinearLayout(this);
        RadioGroup srcGroup = new RadioGroup(this);
        // Index i in each button array matches element i of its place list, and each button's text
        // is that place's address.
        RadioButton[] srcRdButtons = new RadioButton[sourcePlaces.size()];
        for (int i = 0; i < sourcePlaces.size(); i++) {
            srcRdButtons[i] = new RadioButton(this);
            srcGroup.addView(srcRdButtons[i]);

            GeoLocation place = sourcePlaces.elementAt(i);
            srcRdButtons[i].setText(place.getAddress());
        }

        srcScrollLay.addView(srcGroup);

        RadioGroup desGroup = new RadioGroup(this);
        RadioButton[] desButtons = new RadioButton[destinationPlaces.size()];
        for (int i = 0; i < destinationPlaces.size(); i++) {
            desButtons[i] = new RadioButton(this);
            desGroup.addView(desButtons[i]);

            GeoLocation place = destinationPlaces.elementAt(i);
            desButtons[i].setText(place.getAddress());
        }
        desScrollLay.addView(desGroup);

        TextView tvSrcLabel = new TextView(this);
        tvSrcLabel.setText("Source addresses");
        layout.addView(tvSrcLabel);

        layout.addView(srcScrollLay);
        TextView tvDesLabel = new TextView(this);
        tvDesLabel.setText("Destination addresses");

        layout.addView(tvDesLabel);
        layout.addView(desScrollLay);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(layout);

        Button drawRouteBtn = new Button(this);
        drawRouteBtn.setText("Draw Route");
        drawRouteBtn.setGravity(Gravity.CENTER_HORIZONTAL);
        drawRouteBtn.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(drawRouteBtn);

        builder.setView(scrollView);
        AlertDialog dialog = builder.create();

        // Attached after create() because the listener is given the built dialog.
        drawRouteBtn.setOnClickListener(new PlaceSelectListener(this, srcGroup, desGroup, srcRdButtons, desButtons, dialog));

        return dialog;
    }

    /**
     * Wraps the helper's current fix in a one-element list. When no provider or fix is available,
     * it shows a toast and returns null.
     */
    final Vector<GeoLocation> getCurrentLocationPlaces() {

        LocationHelper locationHelper = new LocationHelper(this);
        locationHelper.stopTracking();
        if (locationHelper.isProviderAvailable() && locationHelper.getLocation() != null) {

            Vector<GeoLocation> places = new Vector<GeoLocation>();
            GeoLocation me = new GeoLocation("Xyz");
            me.setCoordinates(new double[]{locationHelper.getLocation().getLatitude(), locationHelper.getLocation().getLongitude()});
            places.add(me);

            return places;
        } else {
            ToastUtils.showToast(this, "Unable to get location using GPS.");

            return null;
        }
    }

    /**
     * Acts on the last search held in myLocationPlaces. No result re-prompts for an address, one
     * result is marked on the map directly, and several return a chooser dialog that the caller
     * must show.
     */
    final Dialog showMyLocationResults() {
        if (myLocationPlaces == null || myLocationPlaces.isEmpty()) {
            this.showMessage("MyLocation could not found. Please try again.");
            this.showLocationInputDialog();

            return null;
        }

        if (myLocationPlaces.size() == 1) {
            this.showPlaceOnMap("location.html", myLocationPlaces.elementAt(0));

            return null;
        } else {
            return this.createAddressChooser(myLocationPlaces, "location.html");
        }
    }

    /**
     * Same three-way split as showMyLocationResults. A single result starts StreetMap with its
     * coordinates under the extras StreetMap reads, while several results show a chooser whose
     * taps call showPlaceOnMap through SingleChoiceListener.
     */
    final void openStreetViewOfMyLocation() {
        if (myLocationPlaces == null || myLocationPlaces.isEmpty()) {
            this.showMessage("MyLocation could not found. Please try again.");
            this.showLocationInputDialog();

            return;
        }

        if (myLocationPlaces.size() == 1) {
            GeoLocation geoLocation = myLocationPlaces.elementAt(0);

            Intent intent = new Intent(this, StreetMap.class);
            intent.putExtra("<<LATITUDE>>", geoLocation.getLatitude());
            intent.putExtra("<<LONGITUDE>>", geoLocation.getLongitude());

            startActivity(intent);
        } else {
            Dialog dialog = this.createAddressChooser(myLocationPlaces, "streetview.html");

            dialog.show();
        }
    }

    /**
     * Prompts for an address. On Go, StreetAddressCallback searches the text and then shows the
     * results through showMyLocationResults.
     */
    public void showLocationInputDialog() {
        Dialog dialog = createInputDialog(new StreetAddressCallback(this));

        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Checks for a fix here, and getCurrentLocationPlaces checks again with its own helper. If
     * that second check fails, it shows a toast, returns null, and nothing else is shown.
     */
    public void searchCurrentLocation() {
        LocationHelper locationHelper = new LocationHelper(this);
        locationHelper.stopTracking();
        if (locationHelper.isProviderAvailable() && locationHelper.getLocation() != null) {
            try {
                myLocationPlaces = getCurrentLocationPlaces();

                if(myLocationPlaces != null)
                    showMyLocationResults();
            } catch (Exception e) {
                // Any exception while building or showing the results is reported as a toast
                // carrying its message.
                ToastUtils.showToast(this, e.getMessage());
            }
        } else {
            ToastUtils.showToast(this, "Unable to get location using GPS.");
        }
    }

    /**
     * Posts the toast to the UI thread, so this may be called from any thread, including the route
     * and geocoding paths.
     */
    void showMessage(String s) {
        runOnUiThread(new ToastRunnable(this, s));
    }

    /**
     * Empty text reopens the input prompt instead of searching. The address must not be null,
     * because equals is called on it. Otherwise the old results are emptied and dropped before the
     * task starts.
     */
    protected void searchAddress(String address, ResultCallback callback) {
        if (address.equals("")) {
            showLocationInputDialog();
            return;
        }

        if (myLocationPlaces != null) {
            // Emptying also affects any chooser built from this same Vector, because
            // SingleChoiceListener keeps a reference to it.
            myLocationPlaces.removeAllElements();
        }

        myLocationPlaces = null;

        LocationSearchTask task = new LocationSearchTask(callback);
        task.execute(address);
    }

    /**
     * Always creates a new progress dialog, replacing the field, and fetches the route through
     * RouteFetchRunnable on a plain background thread.
     */
    void drawRoute(GeoLocation source, GeoLocation destination) {
        progressDialog = new ProgressDialog(this);
        this.showProgress(progressDialog, "Please while getting route between locations.");

        new Thread(new RouteFetchRunnable(this, source, destination)).start();
    }

    /**
     * Builds, without showing, a one-field prompt padded 30 dp left and right and 10 dp top and
     * bottom, converted to pixels for this screen. Go dismisses the prompt and hands the typed
     * text to the callback.
     */
    Dialog createInputDialog(ResultCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Input MyLocation for Street Map.");

        final EditText input = new EditText(this);
        int paddingSides = (int) Utils.dpToPx(30, this);
        int paddingTopBot = (int) Utils.dpToPx(10, this);

        input.setPadding(paddingSides, paddingTopBot, paddingSides, paddingTopBot);
        builder.setView(input);

        builder.setPositiveButton("Go>>", new InputOkListener(this, callback, input));
        builder.setNegativeButton("Cancel", new DismissListener(this));
        return builder.create();
    }

    /**
     * Lists each place's address in list order, with the first one preselected. Tapping an item
     * dismisses the dialog at once and passes that place and sourceKey to showPlaceOnMap, so OK
     * and Cancel only close the dialog.
     */
    private AlertDialog createAddressChooser(Vector<GeoLocation> places, String sourceKey) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Address");

        int idx = 0;
        String[] names = new String[places.size()];
        for (GeoLocation location : places)
            names[idx++] = location.getAddress();

        builder.setSingleChoiceItems(names, 0, new SingleChoiceListener(this, places, sourceKey));
        builder.setPositiveButton("OK", new OkDismissListener(this));
        builder.setNegativeButton("Cancel", new CancelDismissListener(this));

        return builder.create();
    }

    /**
     * Adds a marker titled with the address and moves the camera without changing the zoom.
     * Earlier markers stay on the map.
     */
    protected void showPlaceOnMap(String sourceKey, GeoLocation place) {
        if (map == null) {
            ToastUtils.showToast(this, "Map is not ready please try again.");

            return;
        }

        LatLng position = new LatLng(place.getLatitude(), place.getLongitude());
        map.addMarker(new MarkerOptions().position(position).title(place.getAddress()));
        map.moveCamera(CameraUpdateFactory.newLatLng(position));
    }

    /**
     * Shows the given dialog. When none is given it shows progressDialog, creating it first when
     * the field is null.
     */
    void showProgress(ProgressDialog dialog, String message) {
        if (dialog == null) {
            if (this.progressDialog == null)
                this.progressDialog = new ProgressDialog(this);
            dialog = this.progressDialog;
        }

        dialog.setMessage(message);
        dialog.show();
    }

    /**
     * A dialog passed in is only dismissed; only the null case also clears the shared field.
     * Example: hideProgress(progressDialog) dismisses a showing field but leaves it set, while
     * hideProgress(null) dismisses it and nulls it.
     */
    void hideProgress(ProgressDialog dialog) {
        if (dialog != null) {
            if (dialog.isShowing())
                dialog.dismiss();

            return;
        }

        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }

        this.progressDialog = null;
    }

    /**
     * Runs one geocode off the UI thread. onPreExecute clears the results and shows this task's
     * own dialog, doInBackground stores the result, and onPostExecute hides the dialog and either
     * re-prompts or calls the callback.
     */
    private class LocationSearchTask extends AsyncTask<String, Void, Void> {
        private final ResultCallback callback;
        /**
         * Separate from the activity's progressDialog field, so hiding it here never clears that
         * field.
         */
        private ProgressDialog progressDialog;

        public LocationSearchTask(ResultCallback callback) {
            this.callback = callback;
            this.progressDialog = new ProgressDialog(GPSMapScr.this);
        }

        @Override
        protected Void doInBackground(String... address) {
            // Only the first address argument is used.
            myLocationPlaces = Geocoder.geocodeAddress(GPSMapScr.this, address[0]);
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            myLocationPlaces = null;
            GPSMapScr.this.showProgress(progressDialog, "Please Wait...");
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            GPSMapScr.this.hideProgress(progressDialog);
            // A non-null but empty list still reaches the callback; the methods the callbacks call
            // handle the empty case themselves.
            if (myLocationPlaces == null) {
                showMessage("MyLocation could not found. Please try again.");
                showLocationInputDialog();

                return;
            }

            // Passes null, because every callback reads its results from myLocationPlaces rather
            // than from the argument.
            callback.onResult(null);
        }
    }
}
