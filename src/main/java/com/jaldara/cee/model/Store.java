/*
 * Wraps one store record received as JSON and turns its fields into display strings, an open or
 * closed state for the current day and time, and a Google Map marker. StoreAdapter.asyncResponse
 * builds each instance through addItem; the accessors read the held JSON objects on demand and
 * catch lookup errors, returning empty strings, zero coordinates or "open" instead. The marker
 * field is shared state: createMarker replaces it, and getMarker() returns null until createMarker
 * has run. Selection is coordinated through the static StoreAdapter.adapter and its lastPosition,
 * so StoreAdapter.init must run before selectMarker is called.
 */
package com.jaldara.cee.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.jaldara.cee.R;
import com.jaldara.cee.core.DrawableIcon;
import com.jaldara.cee.core.LogEx;
import com.jaldara.cee.core.Validate;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("SpellCheckingInspection")
public class Store {

    /**
     * Put in front of the number in phoneCall to build the tel: URI that the call intent carries.
     */
    public static final String PHONE = "tel:";

    /**
     * Zoom level that StoreAdapter's marker click listener uses when it cannot move the pager and
     * animates the camera instead.
     */
    public static final int MAP_ZOOM = 12;

    protected static final String TAG = "Store";

    /**
     * Holds the marker most recently added by createMarker; each later createMarker call first
     * removes the previous one from the map.
     */
    private Marker marker;

    private final Integer id;
    private final String name;
    private final String phoneNumber;
    private final String status;
    /**
     * The JSON objects are held as received and read key by key in the accessors, so a missing key
     * shows up only as a caught exception when it is read.
     */
    private final JSONObject address;
    private final JSONObject coordinates;
    private final JSONObject regularHours;
    /**
     * Null when the response entry had no "distance" key; getDistance then returns "".
     */
    private final Double distance;

    /**
     * Called from StoreAdapter.addItem with values parsed in asyncResponse.
     */
    public Store(Integer id,
                 Double distance,
                 String name,
                 Integer shopId,
                 String phoneNumber,
                 String status,
                 JSONObject address,
                 JSONObject coordinates,
                 JSONArray features,
                 JSONObject regularHours) {
        this.id = id;
        this.distance = distance;
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.status = status;
        this.address = address;
        this.coordinates = coordinates;
        this.regularHours = regularHours;
    }

    /**
     * Unboxes the Integer field; asyncResponse fills it with getInt, so it is set for stores built
     * there.
     */
    public int getId() {
        return this.id;
    }

    /**
     * Formats one decimal place in the default locale and appends the distance_unit string, e.g.
     * 1.25 gives "1.3" followed by a space and the unit. A null distance is thrown into the catch
     * so it also yields "", which StoreAdapter.getView uses to hide the row divider.
     */
    public String getDistance(Context context) {
        try {
            if (distance == null) throw new Exception();
            return String.format("%.1f", distance) + " " + context
                    .getResources()
                    .getString(R.string.distance_unit);
        } catch (Exception e) {
            return "";
        }
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return Validate.modifyNull(phoneNumber);
    }

    public String getStatus() {
        return status;
    }

    /**
     * Latitude is read before longitude, so when only "longitude" is missing the result keeps the
     * real latitude with longitude 0. A null or incomplete coordinates object gives (0, 0), which
     * showMeTheWay then uses as its destination.
     */
    public LatLng getPosition() {
        double latitude = 0f;
        double longitude = 0f;

        try {
            latitude = coordinates.getDouble("latitude");
            longitude = coordinates.getDouble("longitude");
        } catch (Exception e) {
            LogEx.w(TAG, "getLocation: " + e.getMessage());
        }

        return new LatLng(latitude, longitude);
    }

    /**
     * First street line only, as shown in list rows; "" when the address object or the key is
     * missing.
     */
    public String getSimpleAddress() {
        try {
            return Validate.modifyNull(address.getString("streetAddressLine1"));
        } catch (Exception e) {
            return "";
        }
    }

    public String getAddress() {
        String addressString = "";

        try {
            if (!Validate.modifyNull(address.getString("streetAddressLine1")).isEmpty()) {
                addressString += address.getString("streetAddressLine1") + "\n";
            }

            if (!Validate.modifyNull(address.getString("streetAddressLine2")).isEmpty()) {
                addressString += address.getString("streetAddressLine2") + "\n";
            }

            if (!Validate.modifyNull(address.getString("streetAddressLine3")).isEmpty()) {
                addressString += address.getString("streetAddressLine3") + "\n";
            }
        } catch (Exception ignored) {
        }

        try {
            addressString += Validate.modifyNull(address.getString("postalCode")) + " " +
                    Validate.modifyNull(address.getString("city"));
        } catch (Exception ignored) {

        }
        return addressString;
    }

    /**
     * Keys into regularHours; getTodayName maps each Calendar day to one of them.
     */
    public static final String DAY_OF_WEEK_MONDAY = "monday";

    public static final String DAY_OF_WEEK_TUESDAY = "tuesday";

    public static final String DAY_OF_WEEK_WEDNESDAY = "wednesday";

    public static final String DAY_OF_WEEK_THURSDAY = "thursday";

    public static final String DAY_OF_WEEK_FRIDAY = "friday";

    public static final String DAY_OF_WEEK_SATURDAY = "saturday";

    public static final String DAY_OF_WEEK_SUNDAY = "sunday";

    /**
     * Localized open or closed label for the present moment.
     */
    public String getOpen(Context context) {
        return context.getString(getOpen() ? R.string.store_open : R.string.store_close);
    }

    /**
     * Cuts closeTime to its first five characters, so "22:00:00" becomes "22:00" in the
     * store_open_until format. If today's hours or closeTime cannot be read, the plain open label
     * is shown, since getOpen also reports open on read errors.
     */
    public String getOpenUntil(Context context) {
        if (getOpen()) {
            try {
                String closeTime = regularHours.getJSONObject(
                        getTodayName()
                ).getString(
                        "closeTime"
                );
                return String.format(
                        context.getString(R.string.store_open_until),
                        closeTime.substring(0, 5)
                );
            } catch (Exception e) {
                return context.getString(R.string.store_open);
            }
        } else return context.getString(R.string.store_close);
    }

    /**
     * Evaluates today's entry against the device's current date and time.
     */
    public boolean getOpen() {
        return getOpen(getTodayName());
    }

    /**
     * Uses the default time zone; Calendar.DAY_OF_WEEK is always one of the seven cases, so the
     * empty default is not returned from a normal Calendar.
     */
    public String getTodayName() {
        String name = "";

        switch (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                name = DAY_OF_WEEK_MONDAY;
                break;
            case Calendar.TUESDAY:
                name = DAY_OF_WEEK_TUESDAY;
                break;
            case Calendar.WEDNESDAY:
                name = DAY_OF_WEEK_WEDNESDAY;
                break;
            case Calendar.THURSDAY:
                name = DAY_OF_WEEK_THURSDAY;
                break;
            case Calendar.FRIDAY:
                name = DAY_OF_WEEK_FRIDAY;
                break;
            case Calendar.SATURDAY:
                name = DAY_OF_WEEK_SATURDAY;
                break;
            case Calendar.SUNDAY:
                name = DAY_OF_WEEK_SUNDAY;
                break;
        }

        return name;
    }

    /**
     * Times must start "HH:mm", with hours at index 0-1 and minutes at 3-4. Only hour and minute
     * are set, so both bounds carry today's date (the closing one tomorrow's when it is not after
     * the opening) and the current seconds. Both ends count as open.
     * Any read or parse error, including a missing "open" flag, reports the store as open.
     */
    public boolean getOpen(String day) {
        try {
            String openTime = regularHours.getJSONObject(
                    day
            ).getString(
                    "openTime"
            );
            // Both times are read before the "open" flag, so a missing time ends in the catch
            // before the flag is checked.
            String closeTime = regularHours.getJSONObject(
                    day
            ).getString(
                    "closeTime"
            );

            // Missing hours are treated as open
            if (openTime == null || closeTime == null) return true;

            boolean storeOpen = regularHours.getJSONObject(day).getBoolean("open");

            if (storeOpen) {
                Date now = new Date();

                Calendar openTimeCalendar = Calendar.getInstance();
                openTimeCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(openTime.substring(0, 2)));
                openTimeCalendar.set(Calendar.MINUTE, Integer.parseInt(openTime.substring(3, 5)));

                // Example: openTime "08:00", closeTime "01:30". Closing is first set to 01:30
                // today, which is not after 08:00, so a day is added; at 23:00 now lies between
                // 08:00 today and 01:30 tomorrow and the store is open.
                Calendar closeTimeCalendar = Calendar.getInstance();
                closeTimeCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(closeTime.substring(0, 2)));
                closeTimeCalendar.set(Calendar.MINUTE, Integer.parseInt(closeTime.substring(3, 5)));
                // Closing at or after midnight closes on the next day.
                if (!closeTimeCalendar.after(openTimeCalendar)) {
                    closeTimeCalendar.add(Calendar.DATE, 1);
                }

                return !now.before(openTimeCalendar.getTime()) && !now.after(closeTimeCalendar.getTime());
            }

            // Reached when the day's "open" flag is false, whatever the times say.
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Returns "HH:mm" from a longer time string, e.g. "09:00:00" becomes "09:00"; "" when the day
     * or key is missing or the value is shorter than five characters.
     */
    public String getRegularHoursOpenTime(String day) {
        try {
            return regularHours.getJSONObject(
                    day
            ).getString(
                    "openTime"
            )
            .substring(0, 5);
        } catch (Exception e) {
            return "";
        }
    }

    public String getRegularHoursCloseTime(String day) {
        try {
            return regularHours.getJSONObject(
                    day
            ).getString(
                    "closeTime"
            )
            .substring(0, 5);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Unlike getMarker(), this adds a fresh marker on every call through createMarker.
     */
    public Marker getMarker(GoogleMap map) {
        return createMarker(map);
    }

    public Marker getMarker() {
        return marker;
    }

    /**
     * The position is read before the old marker is removed, so if coordinates are missing the old
     * marker stays on the map and is returned unchanged. A new marker always starts with the
     * unselected icon. The result is null when no marker was ever created.
     */
    public Marker createMarker(GoogleMap map) {
        try {
            LatLng position = new LatLng(
                    coordinates.getDouble("latitude"),
                    coordinates.getDouble("longitude")
            );
            if (marker != null) {
                // The inner try lets a failed removal still go on to add the new marker.
                try {
                    marker.remove();
                } catch (Exception e) {
                    LogEx.i(TAG, "createMarker: No marker to remove");
                }
            }

            marker = map.addMarker(
                    new MarkerOptions().position(position).title(name)
            );

            setMarkerIcon(marker, false);
        } catch (Exception e) {
            LogEx.e(TAG, "createMarker: Create map marker: " + e.getMessage());
        }

        return marker;
    }

    /**
     * selectMarker(marker) runs first because it reads the previous lastPosition to unselect the
     * old marker; setting the position before it would make the lookup find this store instead.
     */
    public void selectMarker(Marker marker, Integer position) {
        selectMarker(marker);
        StoreAdapter.adapter.setLastPosition(position);
    }

    /**
     * With no earlier selection (lastPosition -1) only the new marker changes. When the earlier
     * selection is this same store, its marker is set to unselected and then selected again.
     */
    public void selectMarker(Marker marker) {
        int lastPosition = StoreAdapter.adapter.getLastPosition();

        if (lastPosition != -1) {
            Store store = StoreAdapter.adapter.getItem(lastPosition);
            Marker oldMarker = store.getMarker();
            unSelectMarker(oldMarker);
        }

        setMarkerIcon(marker,true );
    }

    public void unSelectMarker(Marker marker) {
        setMarkerIcon(marker, false);
    }

    /**
     * Selected markers use the pin drawables, anchored at (0.5, 1.0), the bottom centre, when the
     * Play services check passes, otherwise at (2, 6). Unselected markers use DrawableIcon with
     * anchor (0, 0), the top-left corner. Both pick the closed variant when getOpen() is false. A
     * null marker or null flag throws inside the try and is logged.
     */
    public void setMarkerIcon(Marker marker, Boolean selectedIcon) {
        try {
            BitmapDescriptor icon;

            if (selectedIcon) {
                icon = BitmapDescriptorFactory.fromResource(getOpen()
                        ? R.drawable.ic_stores_map_pin
                        : R.drawable.ic_stores_map_pin_closed);

                if (StoreAdapter.checkGMSVersionOfMarkerSetAnchor()) {
                    marker.setAnchor(0.5f, 1.0f);
                } else {
                    marker.setAnchor(2f, 6f);
                }
            } else {
                icon = DrawableIcon.getIcon(getOpen()
                        ? R.drawable.ic_stores_map_item
                        : R.drawable.ic_stores_map_item_closed);

                marker.setAnchor(0f, 0f);
            }

            marker.setIcon(icon);
        } catch (Exception e) {
            LogEx.e(TAG, "setMarkerIcon: Error with set marker icon: " + e.getMessage());
        }
    }

    /**
     * Example: position (52.5, 13.4) gives the URI "google.navigation:q=52.5,13.4". When no app
     * handles it, the exception from startActivity is logged.
     */
    public void showMeTheWay(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(
                    "google.navigation:q=" + getPosition().latitude + "," + getPosition(
                    ).longitude
            ));
            context.startActivity(intent);
        } catch (Exception e) {
            LogEx.e(TAG, "showMeTheWay: " + e.getMessage());
        }
    }

    /**
     * ACTION_CALL dials directly and needs the CALL_PHONE permission; exceptions from
     * startActivity propagate to the caller, unlike in showMeTheWay.
     */
    public void phoneCall(Context context) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse(PHONE + getPhoneNumber()));
        context.startActivity(intent);
    }
}
