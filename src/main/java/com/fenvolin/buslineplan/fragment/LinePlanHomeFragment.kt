/*
 * Home screen of bus line planning that shows the travel history list and hands the user's choices
 * to other screens through LiveDataBus channels instead of acting on them itself. A location
 * picked on the map, or the current-location choice, goes out on "PICK_LOCATION", and a tapped
 * history entry goes out on "HISTORY_PLAN". Search history and common addresses are reloaded each
 * time the fragment becomes visible, and again when login and logout events arrive on the bus.
 * initListener uses mAdapter, so it runs at the end of initViews, after the adapter exists.
 */
package com.fenvolin.buslineplan.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.services.core.PoiItem
import com.fenvolin.buslineplan.BR
import com.fenvolin.buslineplan.R
import com.fenvolin.buslineplan.adapter.PlanHistoryAdapter
import com.fenvolin.buslineplan.databinding.FragmentLinePlanHomeBinding
import com.fenvolin.buslineplan.model.TravelHistory
import com.fenvolin.buslineplan.viewmodel.LinePlanHomeViewModel
import com.fenvolin.buslineplan.viewmodel.MapLocationPickViewModel
import com.fenvolin.common.base.BaseDataBindingFragment
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.extension.clickWithTrigger
import com.fenvolin.common.extension.click
import com.fenvolin.common.extension.navigation
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.model.LoginInfo

class LinePlanHomeFragment :
    BaseDataBindingFragment<FragmentLinePlanHomeBinding, LinePlanHomeViewModel>() {
    private lateinit var mAdapter: PlanHistoryAdapter
    private lateinit var startMapLocationPickLauncher: ActivityResultLauncher<Intent>

    override fun getLayoutRes(): Int {
        return R.layout.fragment_line_plan_home
    }

    override fun getInitVariableId(): Int {
        return BR.vm
    }

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        mAdapter = PlanHistoryAdapter()
        mBinding.linePlanRecyclerView.adapter = mAdapter
        // A result with no data Intent is dropped; otherwise the PoiItem extra is pushed, and it
        // is null if the extra is absent.
        startMapLocationPickLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val data = result.data ?: return@registerForActivityResult
            val poiItem: PoiItem? = data.getParcelableExtra("map_location_pick_result");
            LiveDataBus.getInstance().with("PICK_LOCATION", PoiItem::class.java).value = poiItem
        }
        mBinding.llMyLocation.clickWithTrigger {
            // The current-location choice is signalled with null, on the same channel that the map
            // picker uses for a picked PoiItem.
            LiveDataBus.getInstance().with("PICK_LOCATION", PoiItem::class.java).value = null
        }
        mBinding.llMapLocation.clickWithTrigger {
            // The navigation extension starts the picker through the launcher, so the chosen point
            // comes back to the result callback above; LOCATION_END tells the picker which point
            // is being chosen.
            startMapLocationPickLauncher.navigation(
                requireContext(), ARouter.getInstance().build("/bus_line_plan/mapSelectPoint")
                    .withInt("map_location_pick_type", MapLocationPickViewModel.LOCATION_END)
            )
        }
        initListener()
    }

    private fun initListener() {
        mAdapter.setItemClickListener { view, position ->
            val item = mAdapter.getItem(position)
            LiveDataBus.getInstance().with("HISTORY_PLAN", TravelHistory::class.java)
                .value = item
        }
        mBinding.moreAddress.clickWithTrigger {
            // The full address list needs a login, so guests are sent to the login screen instead.
            if (UserInfoManager.isLogin()) {
                ARouter.getInstance().build("/bus_line_plan/addressList").navigation()
            } else {
                ARouter.getInstance().build("/user_center/LoginActivity").navigation()
            }
        }
        mBinding.address1.root.click {
            // Indexes 0 and 1 select the first and second common-address slots in the view model.
            mViewModel?.commonlyAddressClick(0)
        }
        mBinding.address2.root.click {
            mViewModel?.commonlyAddressClick(1)
        }
    }

    override fun initData() {
        mViewModel?.travelHistoryList?.observe(this) {
            mAdapter.setData(it?.toMutableList())
        }
        mViewModel?.isExpanded?.observe(this) {
            // The emitted value is ignored, and each emission flips the adapter's expanded state.
            mAdapter.toggleExpand()
        }
        LiveDataBus.getInstance().with("LOGIN_SUCCESS", LoginInfo::class.java).observe(this) {
            mViewModel?.getCommonlyAddressList()
        }
        LiveDataBus.getInstance().with("LOGOUT", Boolean::class.java).observe(this) {
            // On logout the shown common address is cleared.
            mViewModel?.showAddress?.postValue(null)
        }
    }

    override fun onVisible(isFirstVisible: Boolean) {
        super.onVisible(isFirstVisible)
        // Runs on every visibility, not only the first, so both lists stay current after returning
        // from other screens.
        mViewModel?.getSearchHistory()
        mViewModel?.getCommonlyAddressList()
    }

    companion object {
        const val TAG = "LinePlanHomeFragment"
    }
}
