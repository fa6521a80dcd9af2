/*
 * Lets the user look up vehicles by number. Each edit that leaves the search field non-empty asks
 * the view model to search. Results come back through searchCarLiveData and fill the list, and an
 * empty or null result shows an empty-state view instead. initViews attaches the text watcher, and
 * initData installs the first empty view and the observer, so the list starts in its empty state
 * before any search.
 */
package com.fenvolin.buslive.activity

import com.fenvolin.common.route.RouteConfig
import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.fenvolin.buslive.BR
import com.fenvolin.buslive.R
import com.fenvolin.buslive.databinding.ActivitySearchCarNoBinding
import com.fenvolin.buslive.databinding.CommonEmptyDataViewBinding
import com.fenvolin.buslive.viewmodel.SearchCarNoViewModel
import com.fenvolin.common.base.BaseDataBindingActivity
import com.fenvolin.common.model.EmptyViewInfo

@Route(path = RouteConfig.SearchCarNoActivity)
class SearchCarNoActivity : BaseDataBindingActivity<ActivitySearchCarNoBinding, SearchCarNoViewModel>() {
    override fun getLayoutRes(): Int {
        return R.layout.activity_search_car_no
    }

    override val initVariableId: Int get() {
        return BR.vm
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val searchContent = s.toString()
                // Clearing the field starts no search, so the list keeps whatever the last search
                // or empty state left on screen.
                if (!TextUtils.isEmpty(s.toString())) {
                    mViewModel?.searchCarNo(searchContent)
                }
            }

        })
    }

    override fun initData() {
        mBinding.rvList.background = null
        // The `!!` throws if the view model or its adapter is missing at this point.
        mViewModel?.rvm?.adapter!!.setEmptyView(initEmptyView(mBinding.root))
        mViewModel?.searchCarLiveData?.observe(this, Observer { searchCarModels ->
            if (searchCarModels.isNullOrEmpty()) {
                mBinding.rvList.background = null
                // Each empty or null result inflates a fresh empty view rather than reusing the
                // first one.
                mViewModel?.rvm?.adapter!!.setEmptyView(initEmptyView(mBinding.root))
            } else {
                mViewModel?.rvm?.adapter?.setList(searchCarModels)
                // The rounded white background is set only while there are results and is removed
                // again on an empty result.
                mBinding.rvList.background = getDrawable(R.drawable.common_radius12_white_bg)
                mViewModel?.rvm?.adapter?.notifyDataSetChanged()
            }
        })
    }

    override fun getDefaultTitle(): String {
        return "车辆编号查询"
    }

    override fun getTitleBarMode(): Int {
        return 2
    }

    private fun initEmptyView(rootView: View): View {
        // The root view supplies layout params without being attached to it; the cast throws if
        // the root is not a ViewGroup.
        val binding: CommonEmptyDataViewBinding =
                DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.common_empty_data_view,
                        rootView as ViewGroup, false)
        // The image and prompt text reach the empty layout through the emptyModel binding
        // variable.
        binding.setVariable(BR.emptyModel, EmptyViewInfo(R.drawable.icon_search_car_empty, "请输入车辆编号"))
        return binding.root
    }

    /**
     * Opens the line map detail route and passes lineId under the line_id extra.
     */
    private fun gotoLineDetail(lineId: String?) {
        ARouter.getInstance().build("/bus_live/LineMapDetailActivity")
                .withString("line_id", lineId)
                .navigation()
    }
}
