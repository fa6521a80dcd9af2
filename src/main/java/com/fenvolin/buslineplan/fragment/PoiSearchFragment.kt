/*
 * Shows a list that holds either past place picks or search results, plus three shortcuts for
 * choosing a place. A place picked on the map or from the saved-address list comes back through an
 * activity-result launcher and goes to the view model's tryStartPlan. Tapping a list row calls
 * startPlan directly instead. List content arrives through the view model's searchPoiResult
 * LiveData. Each time the fragment becomes visible it asks the view model to reload history, and
 * that result reaches the same observer.
 */
package com.fenvolin.buslineplan.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.services.core.PoiItem
import com.fenvolin.buslineplan.R
import com.fenvolin.buslineplan.adapter.SearchPoiAdapter
import com.fenvolin.buslineplan.databinding.FragmentPoiSearchBinding
import com.fenvolin.buslineplan.model.PoiListModel
import com.fenvolin.buslineplan.viewmodel.LinePlanViewModel
import com.fenvolin.common.base.BaseDataBindingFragment
import com.fenvolin.common.extension.clickWithTrigger
import com.fenvolin.common.extension.navigation
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.utils.UmengUtils

class PoiSearchFragment : BaseDataBindingFragment<FragmentPoiSearchBinding, LinePlanViewModel>() {

    companion object {
        const val TAG = "PoiSearchFragment"
    }

    private lateinit var mAdapter: SearchPoiAdapter

    private lateinit var startMapLocationPickLauncher: ActivityResultLauncher<Intent>
    private lateinit var startCommonlyAddressLauncher: ActivityResultLauncher<Intent>

    override fun getLayoutRes(): Int {
        return R.layout.fragment_poi_search
    }

    override fun getInitVariableId(): Int {
        return 0
    }

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {

        UmengUtils.onEvent("Realtimebus_Recommendedline_Recommendation_details")
        // Both launchers are registered here, before any click listener below can use them. A
        // result without an Intent is ignored. A missing extra gives a null PoiItem, which is
        // still passed to tryStartPlan.
        startMapLocationPickLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.data == null) {
                return@registerForActivityResult
            }
            val poiItem = result.data!!.getParcelableExtra<PoiItem>("map_location_pick_result")
            mViewModel?.tryStartPlan(poiItem)
        }
        // Works like the map-picker launcher, but the saved-address screen returns its pick under
        // a different extra key.
        startCommonlyAddressLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.data == null) {
                return@registerForActivityResult
            }
            val poiItem = result.data!!.getParcelableExtra<PoiItem>("commonly_address_pick_result")
            mViewModel?.tryStartPlan(poiItem)
        }

        mAdapter = SearchPoiAdapter()
        mBinding.historyRecyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val poiItem = adapter.getItem(position) as PoiItem
            mViewModel?.startPlan(poiItem)
        }

        mBinding.layoutPickAddress.llCommonlyAddress.clickWithTrigger {
            // Saved addresses need a signed-in user. A guest is sent to the login screen instead,
            // and no result is awaited.
            if (!UserInfoManager.isLogin()) {
                ARouter.getInstance().build("/user_center/LoginActivity").navigation()
            } else {
                startCommonlyAddressLauncher.navigation(requireContext(),
                        ARouter.getInstance().build("/bus_line_plan/addressList"))
            }

        }


        mBinding.layoutPickAddress.llCurrentLocation.clickWithTrigger {
            // Called with no PoiItem, unlike the two launcher callbacks, which always pass one
            // (possibly null).
            mViewModel?.tryStartPlan()
        }
        mBinding.layoutPickAddress.llMapLocationPick.clickWithTrigger {
            // The view model's currentEditTarget is passed as map_location_pick_type for the
            // picker to read. The !! throws if the view model is null.
            startMapLocationPickLauncher.navigation(requireContext(),
                    ARouter.getInstance().build("/bus_line_plan/mapSelectPoint")
                            .withInt("map_location_pick_type", mViewModel!!.currentEditTarget))
        }
    }

    override fun initData() {
        mViewModel?.searchPoiResult?.observe(this, object : Observer<PoiListModel> {
            override fun onChanged(t: PoiListModel) {
                // The list is replaced first, and then the footer is adjusted to match. Empty data
                // removes the footer in either mode, non-empty history adds it once, and non-empty
                // search results remove it. For example, three history items with no footer yet
                // cause the footer to be inflated and added; a later search that returns five
                // items removes it again.
                mAdapter.setList(t.isHistory, t.data)
                if (t.data.isNullOrEmpty()) {
                    clearView?.run {
                        mAdapter.removeFooterView(this)
                    }
                    return
                }
                if (t.isHistory && !mAdapter.hasFooterLayout()) {
                    if (clearView == null) {
                        // Inflated only once and cached in clearView. Passing the recycler view
                        // with attachToRoot false gives the footer matching layout params but
                        // leaves attaching it to the adapter.
                        clearView = LayoutInflater.from(context).inflate(R.layout
                                                                                 .layout_history_footer_view,
                                                                         mBinding.historyRecyclerView, false)
                        clearView?.setOnClickListener {
                            mViewModel?.clearPoiHistory()
                        }
                    }
                    mAdapter.addFooterView(clearView!!)
                } else if (!t.isHistory) {
                    // Search results remove the footer; history that already has one keeps it.
                    clearView?.run {
                        mAdapter.removeFooterView(this)
                    }
                }
            }
        })
    }

    /**
     * Keeps the footer between updates, so the same view is removed and added again rather than
     * inflated anew. It stays null until history first arrives with items.
     */
    internal var clearView: View? = null

    override fun onVisible(isFirstVisible: Boolean) {
        super.onVisible(isFirstVisible)
        // History is requested on every call, whether or not isFirstVisible is true.
        mViewModel?.getPoiHistory()
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // transit and nextAnim are ignored: entering always plays R.anim.in and leaving always
        // plays R.anim.out.
        return if (enter) {
            AnimationUtils.loadAnimation(activity, R.anim.`in`)
        } else {
            AnimationUtils.loadAnimation(activity, R.anim.out)
        }
    }


}
