/*
 * Keeps the store list in a process-wide ArrayAdapter singleton, loads it with an asynchronous
 * HTTP request and binds each Store to a list row. getData clears the items, builds a JSON query
 * and starts an HttpAsyncTask tagged TAG_REQUEST. asyncResponse parses the "coffeeShops" array
 * into Store items through addItem and then asks the calling activity to show the list. Static
 * state is shared with Store: the adapter instance, the marker-to-index map, the selected
 * lastPosition and the Play services version that chooses marker anchors. init must run before
 * createMarkers, clearMarkers or Store.selectMarker, which dereference the static adapter.
 */
package com.jaldara.cee.model;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.jaldara.cee.R;
import com.jaldara.cee.core.FontExtensionsKt;
import com.jaldara.cee.core.FontName;
import com.jaldara.cee.core.HttpAsyncTask;
import com.jaldara.cee.core.HttpClientEx;
import com.jaldara.cee.core.LocationService;
import com.jaldara.cee.core.LogEx;
import com.jaldara.cee.core.Validate;
import com.jaldara.cee.exception.ApiException;
import com.jaldara.cee.exception.HttpStatusCodeException;
import com.jaldara.cee.view.StoresActivity;
import com.jaldara.cee.view.StoresListActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("SpellCheckingInspection")
public class StoreAdapter
        extends ArrayAdapter<Store>
        implements HttpAsyncTask.OnAsyncRequestComplete {

    /**
     * Replaced by init when it is null or a reset is requested; every Store selection call goes
     * through this instance.
     */
    public static StoreAdapter adapter;

    /**
     * Compared with the installed Google Play services versionCode in
     * checkGMSVersionOfMarkerSetAnchor.
     */
    private static final int GMS_VERSION_OF_MARKER_SET_ANCHOR = 9452000;

    /**
     * Null until the package lookup succeeds. It is static, so a failed lookup on a later init
     * keeps the value from an earlier one.
     */
    private static Integer gmsVersion = null;

    /**
     * With reset true a new adapter replaces the old one, so items and lastPosition start empty.
     */
    public static void init(Context context, boolean reset) {
        if (adapter == null || reset) {
            adapter = new StoreAdapter(context);
            adapter.getGMSVersion(context);
        }
    }

    public static final long MAX_RADIUS = 1000;

    /**
     * Passed to HttpAsyncTask.setCache together with true on every store request.
     */
    private static final String CACHE_KEY = "defaultStores";

    protected static final String TAG = "StoreAdapter";

    /**
     * Array key read in asyncResponse; a response without it raises ApiException.
     */
    public static final String API_LIST_TAG_NAME = "coffeeShops";

    /**
     * Maps each map marker to its list index. createMarkers fills it, the click listener reads it
     * and clearMarkers empties it.
     */
    public static final Map<Marker, Integer> markers = new HashMap<>();

    /**
     * Read once at construction by checkLocationService, and again only on later explicit calls to
     * it.
     */
    private Boolean locationService = false;

    /**
     * -1 means no store is selected; selectMarker and getLastStore test for it.
     */
    private int lastPosition = -1;

    public StoreAdapter(Context context) {
        super(context, 0);
        checkLocationService(context);
    }

    /**
     * Reads the integer versionCode of the Google Play services package; any failure is only
     * logged, leaving gmsVersion as it was.
     */
    private void getGMSVersion(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pInfo = pm.getPackageInfo("com.google.android.gms", 0);
            gmsVersion = pInfo.versionCode;
        } catch (Exception e) {
            LogEx.d(TAG, "getGMSVersion: " + e.getMessage());
        }
    }

    /**
     * An unknown version counts as new enough, so the bottom-centre anchor is used.
     */
    public static boolean checkGMSVersionOfMarkerSetAnchor() {
        return gmsVersion == null || gmsVersion >= GMS_VERSION_OF_MARKER_SET_ANCHOR;
    }

    /**
     * Each item gets a fresh marker. Item 0 is selected and records position 0, and every other
     * item gets the unselected icon. A store without coordinates yields a null marker, which
     * HashMap accepts as a key and setMarkerIcon logs as a failure.
     */
    public static void createMarkers(GoogleMap googleMap, ViewPager viewPager) {
        for (int i = 0; i < adapter.getCount(); i++) {
            Store store = adapter.getItem(i);

            Marker marker = store.getMarker(googleMap);

            if (i == 0) store.selectMarker(marker, 0);
            else store.unSelectMarker(marker);

            markers.put(
                    marker,
                    i
            );
        }

        // A tap looks up the marker's index and moves the pager there; if that throws, the camera
        // zooms to the marker instead. An unknown marker unboxes a null Integer, which the outer
        // catch logs. Returning false keeps the map's default marker-click behaviour.
        googleMap.setOnMarkerClickListener(marker -> {
            try {
                int position = markers.get(marker);
                try {
                    viewPager.setCurrentItem(position);
                } catch (Exception e) {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                            marker.getPosition(),
                            Store.MAP_ZOOM
                    ));
                }
            } catch (Exception e) {
                LogEx.e(TAG, "createMarkers: " + e.getMessage());
            }
            return false;
        });
    }

    /**
     * The selection is reset before the map is cleared, so a later selectMarker does not try to
     * unselect a marker that GoogleMap.clear has removed.
     */
    public static void clearMarkers(GoogleMap googleMap) {
        adapter.resetLastPosition();
        googleMap.clear();
        markers.clear();
    }

    /**
     * shopId and features are passed through to the Store constructor. ArrayAdapter.add notifies
     * observers unless notifyOnChange has been turned off.
     */
    public void addItem(
            Integer id,
            Double distance,
            String name,
            Integer shopId,
            String phoneNumber,
            String status,
            JSONObject address,
            JSONObject coordinates,
            JSONArray features,
            JSONObject regularHours) {
        Store storeItem = new Store(
                id,
                distance,
                name,
                shopId,
                phoneNumber,
                status,
                address,
                coordinates,
                features,
                regularHours
        );
        add(storeItem);
    }

    public void checkLocationService(Context context) {
        locationService = LocationService.check(context);
    }

    public boolean getLocationService() {
        return locationService;
    }

    /**
     * Holds the row's child views in the row's tag, so recycled rows skip findViewById.
     */
    public static class ViewHolderItem {
        TextView name;
        TextView open;
        TextView address;
        TextView distance;
        View divider;
    }

    /**
     * Fonts are set only when a row is inflated, because recycled rows keep them; text appearance
     * is set on both the open and closed branches, because a recycled row may carry the other
     * store's style. A failure while binding is logged and the partly filled row is still
     * returned. StorePagerAdapter passes a null convertView, so pager pages are always inflated
     * fresh.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderItem viewItem;
        final Context context = getContext();

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflating with a null parent means the root layout parameters from the XML are not
            // applied.
            convertView = inflater.inflate(R.layout.store_item, null);

            viewItem = new ViewHolderItem();

            viewItem.name = convertView.findViewById(R.id.name);
            viewItem.open = convertView.findViewById(R.id.open);
            viewItem.address = convertView.findViewById(R.id.address);
            viewItem.distance = convertView.findViewById(R.id.distance);
            viewItem.divider = convertView.findViewById(R.id.divider);

            FontExtensionsKt.setFont(viewItem.name, FontName.DemiBold);
            FontExtensionsKt.setFont(viewItem.open, FontName.Regular);
            FontExtensionsKt.setFont(viewItem.address, FontName.Regular);
            FontExtensionsKt.setFont(viewItem.distance, FontName.DemiBold);

            convertView.setTag(viewItem);
        } else {
            viewItem = (ViewHolderItem) convertView.getTag();
        }

        Store store = getItem(position);

        try {
            viewItem.name.setText(store.getName());
            viewItem.open.setText(store.getOpenUntil(context));
            viewItem.address.setText(store.getSimpleAddress());
            String distance = store.getDistance(context);
            viewItem.distance.setText(distance);

            // The open state is computed again here, separately from getOpenUntil, both at the
            // current time.
            if (store.getOpen()) {
                viewItem.name.setTextAppearance(R.style.stores_list_view_item_data_name);
                viewItem.open.setTextAppearance(R.style.stores_list_view_item_data_text);
                viewItem.address.setTextAppearance(R.style.stores_list_view_item_data_text);
                viewItem.distance.setTextAppearance(R.style.stores_list_view_item_data_distance);
            } else {
                viewItem.name.setTextAppearance(R.style.stores_list_view_item_data_name_closed);
                viewItem.open.setTextAppearance(R.style.stores_list_view_item_data_text_closed);
                viewItem.address.setTextAppearance(R.style.stores_list_view_item_data_text_closed);
                viewItem.distance.setTextAppearance(R.style.stores_list_view_item_data_distance_closed);
            }

            // Set both ways, as the row may be recycled from another store.
            viewItem.divider.setVisibility(distance.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        } catch (Exception e) {
            LogEx.w(TAG, "getView: " + e.getMessage());
        }

        return convertView;
    }

    public void resetLastPosition() {
        this.lastPosition = -1;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    /**
     * Returns null when nothing is selected or the stored index no longer fits the list, since
     * getItem then throws and the catch swallows it.
     */
    public Store getLastStore() {
        try {
            if (getLastPosition() != -1) {
                return getItem(getLastPosition());
            }
        } catch (Exception ignored) {
        }

        return null;
    }

    /**
     * Names the request for cancelTask and is matched again in asyncResponse to ignore other tags.
     */
    private static final String TAG_REQUEST = "get-coffee-shops";

    /**
     * Uses "" and the -1 sentinels with radius 0, so the query object is sent empty.
     */
    public void getData(Activity context) {
        getData(context, "", -1, -1, 0);
    }

    /**
     * Items are cleared before the request starts, so the list stays empty until asyncResponse
     * adds the new ones. Coordinates are sent only when both differ from -1. Example: address "
     * Main ", lat 52.5, lng 13.4, radius -1 gives
     * {"street":"Main","latitude":52.5,"longitude":13.4,"radius":1000}.
     */
    public void getData(Activity context, String address, double lat, double lng, long radius) {
        if (context instanceof StoresActivity) {
            ((StoresActivity) context).showListContainer(false);
        }

        clear();

        View searchEdit = context.findViewById(R.id.searchEditText);
        Validate.modify(searchEdit);

        try {
            JSONObject values = new JSONObject();

            if (!address.trim().isEmpty()) {
                values.put("street", address.trim());
            }

            if (lat != -1 && lng != -1) {
                values.put("latitude", lat);
                values.put("longitude", lng);
            }

            // A radius of -1 requests the maximum radius
            if (radius != 0) {
                values.put("radius", radius == -1 ? MAX_RADIUS : radius);
            }

            // Any task already registered under the same tag is cancelled before the new one is
            // created.
            HttpAsyncTask.cancelTask(TAG_REQUEST);

            HttpAsyncTask task = new HttpAsyncTask(context, this, TAG_REQUEST);
            task.prepareData(values);
            task.setCache(true, CACHE_KEY);

            if (context instanceof StoresActivity) {
                task.setDialogView(R.layout.dialog_progress_stores);
            }

            task.execute();
        } catch (Exception e) {
            LogEx.e(TAG, "getData: " + e.getMessage());
        }
    }

    @Override
    public void asyncResponse(Activity context, String requestTag, HttpClientEx response) {
        if (TAG_REQUEST.equals(requestTag)) {
            try {
                if (response.getStatusCode() != 200) throw new HttpStatusCodeException(
                        response.getStatusCode());

                JSONObject responseData = new JSONObject(response.getResponse());

                if (responseData.has(API_LIST_TAG_NAME)) {
                    JSONArray storeList = responseData.getJSONArray(API_LIST_TAG_NAME);

                    for (int position = 0; position < storeList.length(); position++) {
                        JSONObject store = storeList.getJSONObject(position);

                        try {
                            Integer id = store.getInt("id");

                            Double distance = store.has("distance") ? store.getDouble("distance") : null;

                            String name = store.getString("name");

                            Integer shopId = store.getInt("shopId");

                            String phoneNumber = store.has("phoneNumber") ? store.getString("phoneNumber") : "";

                            String status = store.getString("status");

                            JSONObject address = store.getJSONObject("address");

                            JSONObject coordinates = store.getJSONObject("coordinates");

                            JSONArray features = store.getJSONArray("features");

                            JSONObject regularHours = store.getJSONObject("regularHours");

                            addItem(id, distance, name, shopId, phoneNumber, status, address, coordinates, features, regularHours);
                        } catch (JSONException e) {
                            throw new ApiException("API Error");
                        }
                    }
                } else throw new ApiException("No coffeeShops");
            } catch (Exception e) {
                LogEx.w(TAG, "asyncResponse: " + e.getMessage());
            } finally {
                if (context instanceof StoresActivity) {
                    ((StoresActivity) context).showList();
                } else if (context instanceof StoresListActivity) {
                    ((StoresListActivity) context).showList();
                }
            }
        }
    }

    /**
     * Cancellation needs no handling here; the list remains as getData left it.
     */
    @Override
    public void asyncResponseCancel(Activity activity, String requestTag) {

    }
}
