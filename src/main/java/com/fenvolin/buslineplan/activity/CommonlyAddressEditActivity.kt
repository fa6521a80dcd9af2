/*
 * Lets the user set or edit a saved address, for example home, work or another saved place, by
 * choosing a search or history result, the current location, or a point picked on the map. The
 * route injects addressType and commonlyAddress. Each path hands the choice to the view model and
 * calls addOrEditCommonlyAddress(addressType, commonlyAddress), which calls finish() when saving
 * is done. Search text goes to poiSearch, and the searchPoiResult LiveData fills the adapter. A
 * clear-history footer is shown only while the list holds history.
 */
package com.fenvolin.buslineplan.activity

import com.fenvolin.common.route.RouteConfig
import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.fenvolin.buslineplan.BR
import com.fenvolin.buslineplan.R
import com.fenvolin.buslineplan.adapter.SearchPoiAdapter
import com.fenvolin.buslineplan.databinding.ActivityCommonlyAddressEditBinding
import com.fenvolin.buslive.model.CommonlyAddress
import com.fenvolin.buslineplan.model.PoiListModel
import com.fenvolin.buslineplan.viewmodel.CommonlyAddressEditViewModel
import com.fenvolin.buslineplan.viewmodel.MapLocationPickViewModel
import com.fenvolin.common.base.BaseDataBindingActivity
import com.fenvolin.common.extension.clickWithTrigger
import com.fenvolin.common.extension.navigation

@Route(path = RouteConfig.AddressEditActivity)
class CommonlyAddressEditActivity :
    BaseDataBindingActivity<ActivityCommonlyAddressEditBinding, CommonlyAddressEditViewModel>() {

    /**
     * Injected from the "address_type" extra by ARouter.inject in initViews. When commonlyAddress
     * is null, 1 picks the home hint, 2 the company hint, and any other positive value the general
     * hint.
     */
    @JvmField
    var addressType: Int = 0

    /**
     * Address being edited, or null when a new one is added. Item clicks write the chosen place
     * into this object before it is saved.
     */
    @JvmField
    var commonlyAddress: CommonlyAddress? = null
    private lateinit var startMapLocationPickLauncher: ActivityResultLauncher<Intent>
    private lateinit var mAdapter: SearchPoiAdapter
    /**
     * Clear-history footer. It is inflated once and then reused, so the adapter can add or remove
     * the same view.
     */
    var clearView: View? = null
    override val initVariableId get() = BR.vm

    override fun getLayoutRes(): Int {
        return R.layout.activity_commonly_address_edit
    }

    override fun initData() {
        // Loads the search history so the list shows it before the user types.
        mViewModel?.getPoiHistory()
        // Any value from locationLiveData, true, false or null, starts a save. The observer never
        // reads t.
        mViewModel?.locationLiveData?.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                mViewModel?.addOrEditCommonlyAddress(addressType, commonlyAddress) {
                    finish()
                }
            }
        })
        mViewModel?.searchPoiResult?.observe(this, object : Observer<PoiListModel> {
            override fun onChanged(topAddresses: PoiListModel) {
                // The adapter receives the isHistory flag along with the items, so it can tell
                // history rows from search rows.
                mAdapter.setList(topAddresses.isHistory, topAddresses.data)
                // An empty or null result always drops the footer, whether the list was history or
                // search.
                if (topAddresses.data.isNullOrEmpty()) {
                    clearView?.let {
                        mAdapter.removeFooterView(it)
                    }
                } else {
                    // The footer is added only for a non-empty history list that has no footer
                    // yet, so repeated history updates never add it twice.
                    if (topAddresses.isHistory && !mAdapter.hasFooterLayout()) {
                        clearView = clearView ?: LayoutInflater.from(this@CommonlyAddressEditActivity)
                            .inflate(
                                R.layout.layout_history_footer_view,
                                mBinding.historyRecyclerView, false
                            ).apply {
                                setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(v: View?) {
                                        mViewModel?.clearPoiHistory()
                                    }
                                })
                            }
                        // Non-null here because the elvis on the line above either kept the
                        // existing view or inflated a new one.
                        mAdapter.addFooterView(clearView!!)
                    } else if (!topAddresses.isHistory) {
                        clearView?.let {
                            mAdapter.removeFooterView(it)
                        }
                    }
                }
            }
        })
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Fills addressType and commonlyAddress from the intent. This must run before the hint and
        // location code below reads them.
        ARouter.getInstance().inject(this)
        val height = ImmersionBar.getStatusBarHeight(this)
        // The top padding equals the status bar height, so the header sits below the status bar.
        mBinding.commonBg.setPadding(0, height, 0, 0)
        startMapLocationPickLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
                object : ActivityResultCallback<ActivityResult> {
                    override fun onActivityResult(result: ActivityResult) {
                        // A null data intent, as when the picker closes without a choice, leaves
                        // the screen unchanged and saves nothing.
                        if (result.data == null) {
                            return
                        }
                        val poiItem =
                            result.data!!.getParcelableExtra<PoiItem>("map_location_pick_result")
                        mViewModel?.pickedLocation = (poiItem)
                        mViewModel?.addressName?.value = poiItem?.title
                        // A place picked on the map is saved at once with the same
                        // finish-on-success callback as the other paths.
                        mViewModel?.addOrEditCommonlyAddress(addressType, commonlyAddress) {
                            finish()
                        }
                    }
                })
        // An existing address takes priority, so its locationType picks the hint. Otherwise a
        // positive addressType does. With neither, the layout's own hint is kept.
        if (commonlyAddress != null) {
            mBinding.etAddress.hint =
                if (commonlyAddress!!.locationType == 1) "设置家的地址" else if (commonlyAddress!!.locationType == 2) "设置公司的地址" else "设置常用的地址"
        } else if (addressType > 0) {
            mBinding.etAddress.hint =
                if (addressType == 1) "设置家的地址" else if (addressType == 2) "设置公司的地址" else "设置常用的地址"
        }
        if (commonlyAddress != null) {
            mViewModel?.pickedLocation = (
                PoiItem(
                    null,
                    LatLonPoint(
                        commonlyAddress!!.latitudeInfo!!.toDouble(),
                        commonlyAddress!!.longitudeInfo!!.toDouble()
                    ),
                    commonlyAddress!!.locationName,
                    commonlyAddress!!.locationDetail
                )
            )
        }
        // The field starts with the stored name, or an empty string when adding a new address.
        mViewModel?.addressName?.value = commonlyAddress?.locationName ?: ""
        mAdapter = SearchPoiAdapter()
        mBinding.historyRecyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Items are taken as PoiItem, so the adapter must hold only PoiItem entries.
                val item: PoiItem = adapter.getItem(position) as PoiItem
                mViewModel?.pickLocation(item)
                // For an edit, the stored coordinates are overwritten as decimal strings, for
                // example 31.23 becomes "31.23". For a new address only the view model's pick is
                // saved.
                commonlyAddress?.let {
                    it.locationName = item.title
                    it.locationDetail = item.snippet
                    it.latitudeInfo = item.latLonPoint.latitude.toString()
                    it.longitudeInfo = item.latLonPoint.longitude.toString()
                }
                mViewModel?.addOrEditCommonlyAddress(addressType, commonlyAddress) {
                    finish()
                }
            }
        })
        mBinding.etAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Text changes made while the field has no focus do not start a search. Typing
                // searches with the raw text, untrimmed.
                if (mBinding.etAddress.hasFocus()) {
                    mViewModel?.poiSearch(s.toString())
                }
            }

        })
        mBinding.etAddress.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Only the IME search action is consumed, returning true, and its query is
                // trimmed. Any other action returns false, so default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mViewModel?.poiSearch(v.text.toString().trim())
                } else {
                    return false
                }
                return true
            }
        })
        // Hides the saved-address row and its divider in the shared picker layout, since this
        // screen is itself setting one.
        mBinding.layoutPickAddress!!.llCommonlyAddress.visibility = View.GONE
        mBinding.layoutPickAddress!!.line1.visibility = View.GONE
        mBinding.layoutPickAddress!!.llCurrentLocation.clickWithTrigger {
            mViewModel?.getCurrentLocation()
        }
        mBinding.layoutPickAddress!!.llMapLocationPick.clickWithTrigger {
            // Opens the map picker with the LOCATION_COMMONLY pick type. Its result comes back
            // through the launcher callback registered above.
            startMapLocationPickLauncher.navigation(
                this@CommonlyAddressEditActivity,
                ARouter.getInstance()
                    .build("/bus_line_plan/mapSelectPoint")
                    .withInt(
                        "map_location_pick_type",
                        MapLocationPickViewModel.LOCATION_COMMONLY
                    )
            )
        }
    }

    override fun getTitleBarType(): Int {

        return 0
    }

}
