/*
 * Shows the details of one store: name, open state, address, distance, phone number, the regular
 * hours for each day of the week and a map with the store marker. onCreate looks up the store
 * through the presenter using the index passed in the intent extras, then fills the views or shows
 * a toast if no store was found. The map is requested asynchronously, and onMapReady configures it
 * and places the marker. The call button needs the CALL_PHONE permission, and when it is not yet
 * granted the call is placed from onRequestPermissionsResult. Region and shake-to-pay handling are
 * forwarded to delegate objects.
 */
package com.jaldara.cee.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.jaldara.cee.R
import com.jaldara.cee.base.regionView.RegionView
import com.jaldara.cee.base.regionView.RegionViewImpl
import com.jaldara.cee.base.shakeToPayView.ShakeToPayView
import com.jaldara.cee.base.shakeToPayView.ShakeToPayViewImpl
import com.jaldara.cee.contract.StoreViewContract
import com.jaldara.cee.core.FontName
import com.jaldara.cee.core.LocationService
import com.jaldara.cee.core.LogEx
import com.jaldara.cee.core.activityCrashlyticsLog
import com.jaldara.cee.core.initActionBar
import com.jaldara.cee.core.setFont
import com.jaldara.cee.core.showToast
import com.jaldara.cee.databinding.ActivityStoreBinding
import com.jaldara.cee.model.Store
import com.jaldara.cee.presenter.StorePresenter
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import java.util.Calendar

@AndroidEntryPoint
class StoreActivity: Hilt_StoreActivity<StoreViewContract, StorePresenter, ActivityStoreBinding>(ActivityStoreBinding::inflate), StoreViewContract, RegionView, ShakeToPayView, OnMapReadyCallback {
    private val context         = this
    private val regionDelegate  = RegionViewImpl()
    private val shakeToPayDelegate = ShakeToPayViewImpl()
    /**
     * Stays null until the presenter lookup in onCreate succeeds; every later use goes through ?.
     * so a null store leaves the views unchanged.
     */
    private var store: Store?   = null
    /**
     * Assigned only in onMapReady, and setUpMap reads it from here.
     */
    private var map: GoogleMap? = null
    
    companion object {
        const val POSITION                      = "position"
        /**
         * Sent with the CALL_PHONE request and matched again in onRequestPermissionsResult to tell
         * this request from others.
         */
        private const val REQUEST_ID_MULTIPLE_PERMISSIONS = 100
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        activityCrashlyticsLog(StoreActivity::class.java.name)
        
        initRegion(context)
        // Receives the application context rather than the activity, together with this activity's
        // lifecycle.
        initShakeToPay(getApplicationContext(), lifecycle)
        
        supportActionBar?.initActionBar(R.string.action_store)
        
        (binding.map.getFragment<SupportMapFragment>()).getMapAsync(this)
        
        // finish() only schedules the activity to close, so after a failed lookup the code below
        // still runs with store null and the error toast is shown.
        try {
            // With no extras the block is skipped and store stays null; Bundle.getInt returns 0
            // when the key is absent, so a bundle without POSITION looks up index 0.
            intent?.extras?.apply {
                store = presenter.getStore(getInt(POSITION))
            }
        } catch (e: Exception) {
            LogEx.e("StoreActivity", "getSelectedItem: ${e.message}")
            finish()
        }
        // The views are filled only for a found store; otherwise they keep their layout defaults.
        if (store != null)  {
            prepareView(binding)
        }
        else {
            showToast(R.string.network_error, Toast.LENGTH_SHORT)
        }
    }
    
    override fun getContentViewContainer(): View = binding.storeContentContainer
    
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The return item is hidden whenever LocationService.check reports false, and returning
        // true lets the menu be shown.
        if (!LocationService.check(this)) {
            menu.findItem(R.id.returnButtonMenu).isVisible = false
        }
        super.onPrepareOptionsMenu(menu)
        return true
    }
    
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_stores_store, menu)
        return true
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.listButtonMenu -> {
                startActivity(Intent(context, StoresListActivity::class.java))
                return true
            }
            R.id.returnButtonMenu -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
    
    private fun prepareView(binding: ActivityStoreBinding) {
        binding.apply {
            name.setFont(FontName.DemiBold)
            open.setFont(FontName.Regular)
            distance.setFont(FontName.DemiBold)
            phoneNumber.setFont(FontName.Regular)
            hours.setFont(FontName.DemiBold)
            
            this.name.text = store?.name
            this.open.text = store?.getOpen(context)
            this.address.text = store?.address
            this.distance.text = store?.getDistance(context)
            this.phoneNumber.text = store?.phoneNumber
            this.showMeTheWayButton.setOnClickListener { store?.showMeTheWay(context) }
            this.callButton.setOnClickListener {
                // When the permission is already held the call is placed at once; otherwise a
                // request is made and the call waits for onRequestPermissionsResult.
                if (checkAndRequestPermissions()) {
                    store?.phoneCall(context)
                }
            }
        }
        setOpenHours(binding)
    }
    
    private fun setOpenHours(binding: ActivityStoreBinding) {
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, which matches the binding suffixes
        // below: row 1 is Sunday and row 7 is Saturday, so Monday uses row 2.
        val day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        val isMonday = Calendar.MONDAY == day
        // Each flag is true when the day passed alongside it is today.
        var hidden = !setOpenHoursDay("monday", isMonday,binding.regularHoursLayout2, binding.regularHoursDayOfWeek2, binding.regularHours2)
        val isTuesday = Calendar.TUESDAY == day
        if (setOpenHoursDay("tuesday", isTuesday, binding.regularHoursLayout3, binding.regularHoursDayOfWeek3, binding.regularHours3)) {
            hidden = false
        }
        val isWednesday = Calendar.WEDNESDAY == day
        if (setOpenHoursDay("wednesday", isWednesday,binding.regularHoursLayout4, binding.regularHoursDayOfWeek4, binding.regularHours4)) {
            hidden = false
        }
        val isThursday = Calendar.THURSDAY == day
        if (setOpenHoursDay("thursday", isThursday,binding.regularHoursLayout5, binding.regularHoursDayOfWeek5, binding.regularHours5)) {
            hidden = false
        }
        val isFriday = Calendar.FRIDAY == day
        if (setOpenHoursDay("friday", isFriday,binding.regularHoursLayout6, binding.regularHoursDayOfWeek6, binding.regularHours6)) {
            hidden = false
        }
        val isSaturday = Calendar.SATURDAY == day
        if (setOpenHoursDay("saturday", isSaturday,binding.regularHoursLayout7, binding.regularHoursDayOfWeek7, binding.regularHours7)) {
            hidden = false
        }
        val isSunday = Calendar.SUNDAY == day
        if (setOpenHoursDay("sunday", isSunday, binding.regularHoursLayout1, binding.regularHoursDayOfWeek1, binding.regularHours1)) {
            hidden = false
        }
        if (hidden) {
            // INVISIBLE hides the header but still keeps its space in the layout.
            binding.hours.visibility = View.INVISIBLE
        }
    }
    
    /**
     * Shows today's row in DemiBold and the other days in Regular. It returns true after writing
     * the hours text, and returns false after hiding the whole row with GONE when either the open
     * time or the close time is empty.
     */
    private fun setOpenHoursDay(name: String, isToday: Boolean, layout: RelativeLayout, viewName: TextView, viewHours: TextView,): Boolean {
        viewName.setFont(if (isToday) {
            FontName.DemiBold
        } else {
            FontName.Regular
        })
        viewHours.setFont(if (isToday) {
            FontName.DemiBold
        } else {
            FontName.Regular
        })
        if (store?.getRegularHoursOpenTime(name) != "" && store?.getRegularHoursCloseTime(name) != "") {
            // Both times are inserted into the store_regular_hours resource string, with the open
            // time first and the close time second.
            val text = String.format(
                resources.getString(R.string.store_regular_hours),
                store?.getRegularHoursOpenTime(name),
                store?.getRegularHoursCloseTime(name)
            )
            viewHours.text = text
        } else {
            layout.visibility = View.GONE
            return false
        }
        return true
    }
    
    /**
     * Returns true only when CALL_PHONE is already granted. Otherwise it starts the system request
     * and returns false, so the caller does not place the call.
     */
    private fun checkAndRequestPermissions(): Boolean {
        val listPermissionsNeeded: MutableList<String> = ArrayList()
        if (checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            return true
        } else {
            listPermissionsNeeded.add(Manifest.permission.CALL_PHONE)
            ActivityCompat.requestPermissions(this@StoreActivity,
             listPermissionsNeeded.toTypedArray(),
             REQUEST_ID_MULTIPLE_PERMISSIONS)
        }
        return false
    }
    
    private fun setUpMap() {
        // All gestures are turned off, so the user cannot pan or zoom the map.
        map?.uiSettings?.setAllGesturesEnabled(false)
        // The icon is set only when createMarker returns a marker.
        store?.createMarker(map)?.let { store?.setMarkerIcon(it, true) }
        // Centres the map on the store at zoom level 12. If the store or its position is null, the
        // camera is not moved.
        store?.position?.let { position -> map?.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 12f)) }
    }
    
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when(requestCode) {
            REQUEST_ID_MULTIPLE_PERMISSIONS -> {
                // An interrupted request delivers empty results
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The call is completed here because the click handler stopped after starting
                    // the permission request.
                    store?.phoneCall(context)
                }
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }
    
    override fun onMapReady(googleMap: GoogleMap) {
        // Stored before setUpMap runs because setUpMap reads the field and not the parameter.
        map = googleMap
        map?.let {
            it.mapType = GoogleMap.MAP_TYPE_NORMAL
            it.uiSettings.isMyLocationButtonEnabled = false
            it.uiSettings.isZoomControlsEnabled = false
            it.uiSettings.isCompassEnabled = false
        }
        setUpMap()
    }
    
    /**
     * This and the following overrides only pass their arguments on to the matching delegate and
     * return its result.
     */
    override fun initRegion(activity: AppCompatActivity) =
            regionDelegate.initRegion(activity)
    
    override fun onPauseNoSetTime() =
            regionDelegate.onPauseNoSetTime()

    override fun showRegionSelectFragmentIfNotSelected(tag: String): Boolean =
            regionDelegate.showRegionSelectFragmentIfNotSelected(tag)

    override fun initShakeToPay(applicationContext: Context, lifecycle: Lifecycle) =
            shakeToPayDelegate.initShakeToPay(applicationContext, lifecycle)
}
