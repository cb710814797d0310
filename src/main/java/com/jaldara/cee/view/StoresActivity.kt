/*
 * Shows stores on a Google map together with a swipeable pager of store cards, centred around the
 * user's position. onCreate starts loading the map asynchronously and asks the presenter to check
 * location permissions. Once the permissions are granted, the presenter is told to start
 * localisation; if they are denied, the activity switches to the stores list. onMapReady keeps the
 * map and asks the presenter for the location, and showLocation places the user marker, centres
 * the camera and loads or shows the stores. The map, the pending camera bounds, the user marker,
 * the companion coordinates and the shared StoreAdapter.adapter are the state these steps pass
 * between them.
 */
package com.jaldara.cee.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.jaldara.cee.R
import com.jaldara.cee.base.NavigationDrawerFragment
import com.jaldara.cee.base.regionView.RegionView
import com.jaldara.cee.base.regionView.RegionViewImpl
import com.jaldara.cee.base.shakeToPayView.ShakeToPayView
import com.jaldara.cee.base.shakeToPayView.ShakeToPayViewImpl
import com.jaldara.cee.contract.StoresViewContract
import com.jaldara.cee.core.activityCrashlyticsLog
import com.jaldara.cee.core.currentWindowMetricsPointCompat
import com.jaldara.cee.core.DrawableIcon
import com.jaldara.cee.core.LogEx
import com.jaldara.cee.core.initActionBar
import com.jaldara.cee.databinding.ActivityStoresBinding
import com.jaldara.cee.model.StoreAdapter
import com.jaldara.cee.model.StorePagerAdapter
import com.jaldara.cee.presenter.StoresPresenter
import com.jaldara.cee.widget.SearchWidgetFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class StoresActivity :
    Hilt_StoresActivity<StoresViewContract, StoresPresenter, ActivityStoresBinding>(
        ActivityStoresBinding::inflate
    ), StoresViewContract,
    RegionView by RegionViewImpl(), ShakeToPayView by ShakeToPayViewImpl(), OnMapReadyCallback {

    /**
     * Null until onMapReady runs; every use goes through map?.also, so calls made before the map
     * exists simply do nothing.
     */
    private var map: GoogleMap? = null
    /**
     * Pending camera bounds, set only by centerMapOnUserLocationEx and cleared after use; if it is
     * still set when the map finishes loading, the loaded callback animates to it.
     */
    private var bounds: LatLngBounds? = null
    /**
     * User position marker; it is removed and recreated on each createUserLocationAndMarker call.
     */
    private var myLocation: Marker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Marks stores as the drawer's current item before super.onCreate runs.
        NavigationDrawerFragment.currentSelectedItem = NavigationDrawerFragment.DrawerItems.DRAWER_STORES
        super.onCreate(savedInstanceState)

        activityCrashlyticsLog(StoresActivity::class.java.name)
        this.initRegion(this)
        this.initShakeToPay(this.applicationContext, this.lifecycle)

        val fragment = binding.navigationDrawer.getFragment<NavigationDrawerFragment>()
        fragment.setUp(binding.drawerLayout)

        supportActionBar?.initActionBar(R.string.action_stores)

        // Initialize Google Map Manager
        binding.map.getFragment<SupportMapFragment>().getMapAsync(this)

        // Listeners
        setListeners(binding)
        // The returned icons are discarded here; the marker code later calls the one-argument
        // getIcon for the current-position drawable.
        setMapMarkersIcons()

        // Starts the permission check that leads to checkAndRequestLocalisationPermissions.
        presenter.checkLocalisationPermissions()
    }

    override fun getContentViewContainer(): View {
        return binding.layout
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_stores, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.listButtonMenu -> {
                // false opens the list on top of this activity, unlike the permission-denied path.
                openStoresList(false)
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Localisation is paused while the activity is not visible.
        presenter.pauseLocalisation()
    }

    override fun onResume() {
        super.onResume()
        try {
            // showList redraws all markers; any exception is treated as the map being unavailable
            // and is only logged.
            showList()
        } catch (e: Exception) {
            // There is no Google Map
            LogEx.d("StoresActivity", "onResume: Error resuming. Google Map not supported.")
        }
    }

    private fun setListeners(binding: ActivityStoresBinding) {
        // Zooms to level 12 on the user marker; does nothing while there is no marker or no map.
        binding.myLocationButton.setOnClickListener { centerMapOnUserLocation() }
        binding.showMeTheWayButton.setOnClickListener {
            // Nothing happens if no store has been selected yet (lastStore is null).
            StoreAdapter.adapter.lastStore?.showMeTheWay(this)
        }
    }

    private fun setMapMarkersIcons() {
        DrawableIcon.getIcon(this, R.drawable.ic_stores_map_current_position)
        DrawableIcon.getIcon(this, R.drawable.ic_stores_map_item)
        DrawableIcon.getIcon(this, R.drawable.ic_stores_map_item_closed)
    }

    private fun centerMapOnUserLocation() {
        myLocation?.also {
            map?.also { map ->
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(it.position, 12f))
            }
        }
    }

    /**
     * Centers the map on the first store when a search is active, otherwise on the
     * user location and the first store.
     */
    private fun centerMapOnUserLocationEx() {
        // Cleared first so that a bounds value left over from an earlier call is not applied by
        // the map-loaded callback.
        bounds = null
        try {
            val searchFragment = binding.searchWidget.getFragment<SearchWidgetFragment>()
            // With an active search and at least one result, only the first result is shown and
            // the user position is ignored.
            if (searchFragment.isSearchNotEmpty() && StoreAdapter.adapter.count > 0) {
                val store = StoreAdapter.adapter.getItem(0)
                store?.also {
                    map?.also { map ->
                        map.animateCamera(CameraUpdateFactory.newLatLngZoom(it.position, 12f))
                        // Both returns leave the method whether or not the map exists; a null
                        // first item falls through to the end.
                        return
                    }
                    return
                }
            } else {
                // Collects at most two points: the user marker, then the first store.
                val positionList: MutableList<LatLng> = mutableListOf()

                myLocation?.also {
                    positionList.add(it.position)
                }
                if (StoreAdapter.adapter.count > 0) {
                    val store = StoreAdapter.adapter.getItem(0)
                    store?.also {
                        positionList.add(it.position)
                    }
                }

                // One point gives a zoom-12 close-up, for example the user alone when no stores
                // are loaded; two points give bounds that fit both.
                if (positionList.size == 1) {
                    map?.also { map ->
                        map.animateCamera(CameraUpdateFactory.newLatLngZoom(positionList[0], 12f))
                        return
                    }
                    return
                } else if (positionList.size > 1) {
                    val boundsBuilder = LatLngBounds.Builder()
                    for (value in positionList) {
                        boundsBuilder.include(value)
                    }
                    // Bounds must be set before the call because animateCameraByBoundList reads
                    // the field.
                    bounds = boundsBuilder.build()
                    animateCameraByBoundList()

                    // Skipped if the animation throws, so the bounds stay pending and the
                    // map-loaded callback applies them later.
                    bounds = null
                    return
                }
            }
        } catch (e: IllegalStateException) {
            // On IllegalStateException the method falls back to centring on the user marker alone.
            LogEx.w("StoresActivity", "centerMapOnUserLocationEx: ${e.message}")
            centerMapOnUserLocation()
        } catch (e: Exception) {
            LogEx.w("StoresActivity", "centerMapOnUserLocationEx: ${e.message}")
        }
    }

    /**
     * Animates the camera by the bound list
     */
    private fun animateCameraByBoundList() {
        val windowManager = this.windowManager

        // Only the x value of the window metrics decides which margin pair applies.
        val size = windowManager.currentWindowMetricsPointCompat()
        // The map view's own size minus a margin becomes the area size given to newLatLngBounds.
        // For example, a 1080×1500 map with size.x = 1080 (not below 820) gives 830×800.
        var widthMargin = binding.map.width
        var heightMargin = binding.map.height

        if (size.x < SCREEN_SMALL_HEIGHT_MAX) { // Small screens
            widthMargin -= SCREEN_SMALL_WIDTH_MARGIN
            heightMargin -= SCREEN_SMALL_HEIGHT_MARGIN
        } else { // Big screens
            widthMargin -= SCREEN_BIG_WIDTH_MARGIN
            heightMargin -= SCREEN_BIG_HEIGHT_MARGIN
        }

        // Does nothing unless both the bounds and the map are set.
        bounds?.also {
            map?.also { map ->
                map.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        it,
                        widthMargin,
                        heightMargin,
                        0
                    )
                )
            }
        }
    }

    override fun checkAndRequestLocalisationPermissions() {
        // check all required dynamic permissions
        val listPermissionsNeeded: MutableList<String> = mutableListOf()

        // Only the permissions not yet granted are collected, so the dialog asks just for those.
        if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }

        // ask for non-granted permissions
        if (listPermissionsNeeded.isEmpty()) { // if empty, permissions are already granted
            // Everything is already granted, so localisation starts without a prompt.
            presenter.initLocalisation()
        } else {
            ActivityCompat.requestPermissions(
                this,
                listPermissionsNeeded.toTypedArray(),
                REQUEST_ID_MULTIPLE_PERMISSIONS
            )
        }
    }

    override fun showMap() {
        binding.layout.visibility = View.VISIBLE
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // Every result must be granted. An empty result array counts as a denial and opens the
            // list instead.
            REQUEST_ID_MULTIPLE_PERMISSIONS -> if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                presenter.initLocalisation()
            } else {
                // true starts the list in a new, cleared task, so Back does not return to this
                // map.
                openStoresList(true)
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Operations made when Google Maps is ready to use
     */
    override fun onMapReady(googleMap: GoogleMap) {
        // Stored before presenter.checkLocation so that the marker and camera code reached
        // afterwards finds the map.
        map = googleMap
        googleMap.also { map ->
            map.mapType = GoogleMap.MAP_TYPE_NORMAL
            // The map's built-in controls are turned off; the layout's own location button takes
            // the place of the my-location control.
            map.uiSettings.isMyLocationButtonEnabled = false
            map.uiSettings.isZoomControlsEnabled = false
            map.uiSettings.isCompassEnabled = false

            // When map is loaded
            map.setOnMapLoadedCallback {
                try {
                    bounds?.also {
                        animateCameraByBoundList()
                        bounds = null
                    }
                } catch (e: Exception) {
                    LogEx.e("StoresActivity", "setUpMap: map: ${e.message}")
                }
            }
        }

        presenter.checkLocation()
    }

    override fun showLocation() {
        // The marker comes first so that the centring step can include the user position; the
        // stores are then loaded.
        createUserLocationAndMarker()
        centerMapOnUserLocationEx()
        getData()
    }

    override fun openStoresList(newTask: Boolean) {
        val intent = Intent(this, StoresListActivity::class.java)
        if (newTask) {
            // NEW_TASK with CLEAR_TASK replaces this task, removing this activity from the back
            // stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        startActivity(intent)
    }

    override fun getViewActivity(): Activity {
        return this
    }

    fun showListContainer(state: Boolean) {
        binding.also {
            // The pager and the empty view are always shown opposite each other.
            it.viewPager.visibility = if (state) View.VISIBLE else View.GONE
            it.listViewEmpty.visibility = if (state) View.GONE else View.VISIBLE
        }
    }

    fun getData() {
        // A false result stops here, before the pager is hidden or any data is requested.
        if (!showRegionSelectFragmentIfNotSelected(RegionSelectFragment.TAG_STORES)) {
            return
        }

        binding.viewPager.visibility = View.GONE

        // Stores are fetched for the stored coordinates only when the shared adapter is empty;
        // otherwise the loaded stores are reused.
        if (StoreAdapter.adapter.count == 0) {
            presenter.storeAdapterGetData(latitude, longitude, 1000L)
        } else {
            showList()
        }
    }

    fun showList() {
        // Markers are cleared and the user marker rebuilt on every call, so repeated calls such as
        // from onResume do not stack markers.
        StoreAdapter.clearMarkers(map)
        createUserLocationAndMarker()

        if (StoreAdapter.adapter.count > 0) {
            StoreAdapter.createMarkers(map, binding.viewPager)
            binding.viewPager.adapter = StorePagerAdapter(this, StoreAdapter.adapter)
            // One listener at a time, however often the list is shown again.
            binding.viewPager.clearOnPageChangeListeners()
            binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    val store = StoreAdapter.adapter.getItem(position)

                    store?.also {
                        // Swiping to a page selects that store's marker and moves the camera there
                        // without animation.
                        it.selectMarker(it.getMarker(map), position)

                        map?.also { map ->
                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(it.position, 12f))
                        }
                    }
                }
            })

            showListContainer(true)
        } else {
            showListContainer(false)
        }

        // The camera is re-centred after the pager contents change.
        centerMapOnUserLocationEx()
    }

    fun createUserLocationAndMarker() {
        val location = presenter.getLocation()
        // The old marker is removed before the null check, so a missing location leaves no user
        // marker at all.
        myLocation?.remove()

        if (location == null) {
            LogEx.w("StoresActivity", "createUserLocationAndMarker: location null")
            return
        }

        // -1.0 means no coordinate has been stored yet, so locationSet is true only on the first
        // fix. That call resets the adapter and reloads data without placing a marker; later calls
        // skip this branch and add the marker.
        val locationSet = latitude == -1.0
        latitude = location.latitude
        longitude = location.longitude

        if (locationSet) {
            LogEx.i(
                "StoresActivity",
                "createUserLocationAndMarker: locationSet = false; location = true;"
            )
            // The shared adapter is initialised here if it does not exist yet.
            if (StoreAdapter.adapter == null) {
                StoreAdapter.init(this, false)
            }
            StoreAdapter.adapter.clear()

            getData()
            return
        }

        try {
            // myLocation stays null when the map is null.
            myLocation = map?.addMarker(
                MarkerOptions().position(LatLng(latitude, longitude))
                    .icon(DrawableIcon.getIcon(R.drawable.ic_stores_map_current_position))
            )
        } catch (e: Exception) { // If there is no access to google maps
            LogEx.e("StoresActivity", "createUserLocationAndMarker: map.addMarker: ${e.message}")
        }
    }

    companion object {
        // Multiple permission
        private const val REQUEST_ID_MULTIPLE_PERMISSIONS = 100

        // Screen Map Margin
        private const val SCREEN_SMALL_HEIGHT_MAX = 820
        private const val SCREEN_SMALL_WIDTH_MARGIN = 100
        private const val SCREEN_SMALL_HEIGHT_MARGIN = 500
        private const val SCREEN_BIG_WIDTH_MARGIN = 250
        private const val SCREEN_BIG_HEIGHT_MARGIN = 700

        // Location
        var latitude = -1.0
            private set
        var longitude = -1.0
            private set
    }
}
