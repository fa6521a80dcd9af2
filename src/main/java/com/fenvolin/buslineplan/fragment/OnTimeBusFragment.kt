/*
 * Hosts a ViewPager of tab pages under a white tab strip titled from mTitles, with the root padded
 * down by the status-bar height. initMagicIndicator builds one title view per title, and each one
 * switches the pager to its index on click. It also adds a sliding line indicator, and
 * ViewPagerHelper keeps the strip in step with swipes. Other code can switch pages by posting an
 * Int on the ON_TIME_BUS_CHANGE_TAB bus channel. setTab applies it only when it is a valid page
 * index.
 */
package com.fenvolin.buslineplan.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.fenvolin.buslineplan.BR
import com.fenvolin.buslineplan.R
import com.fenvolin.buslineplan.adapter.BusGuideTabAdapter
import com.fenvolin.buslineplan.databinding.FragmentOnTimeBusBinding
import com.fenvolin.common.base.BaseDataBindingFragment
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.extension.getPx
import com.fenvolin.common.widget.MagicIndicatorPagerTitleView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class OnTimeBusFragment : BaseDataBindingFragment<FragmentOnTimeBusBinding, BaseViewModel>() {
    private var mAdapter: BusGuideTabAdapter? = null

    override fun getInitVariableId(): Int {
        return BR.vm
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_on_time_bus
    }

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        val height = ImmersionBar.getStatusBarHeight(requireActivity())
        mBinding.root.setPadding(0, height, 0, 0)
        // A limit of 2 keeps up to two pages on each side of the current one alive, so moving
        // between nearby tabs does not recreate their fragments.
        mBinding.viewpager.offscreenPageLimit = 2
        mAdapter = BusGuideTabAdapter(childFragmentManager)
        mBinding.viewpager.adapter = mAdapter
        mBinding.viewpager.currentItem = 0

        initMagicIndicator()
    }

    /**
     * The title at each index labels the pager page at the same index, and selects it on click.
     */
    val mTitles = arrayOf("实时公交", "推荐线路")
    private fun initMagicIndicator() {
        val magicIndicator: MagicIndicator = mBinding.mgIndicator
        magicIndicator.setBackgroundColor(Color.WHITE)
        val commonNavigator = CommonNavigator(context)
        // With adjustMode on and every title weighted 1.0, the titles share the strip width
        // equally; for example, two titles take half each.
        commonNavigator.adjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = MagicIndicatorPagerTitleView(context)
                simplePagerTitleView.normalBoldStyle = false
                simplePagerTitleView.selectedBoldStyle = true
                simplePagerTitleView.normalTextSize = 14f
                simplePagerTitleView.selectedTextSize = 18f
                simplePagerTitleView.text = mTitles[index]
                simplePagerTitleView.normalColor = resources.getColor(R.color.common_text_black_40)
                simplePagerTitleView.selectedColor = resources.getColor(R.color.common_text_black)
                simplePagerTitleView.setOnClickListener { mBinding.viewpager.currentItem = index }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(1.6f)
                // MODE_EXACTLY draws the line at the fixed lineWidth instead of the title's width.
                // The accelerating start and decelerating end make the line stretch and then catch
                // up while paging.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = getPx(4).toFloat()
                indicator.lineWidth = getPx(18).toFloat()
                indicator.roundRadius = getPx(2).toFloat()
                indicator.setColors(resources.getColor(R.color.theme))
                return indicator
            }

            override fun getTitleWeight(context: Context, index: Int): Float {
                return 1.0f
            }
        }


        magicIndicator.navigator = commonNavigator
        // Binding forwards the pager's scroll and selection callbacks to the indicator, so a swipe
        // also moves the line and the selected title.
        ViewPagerHelper.bind(magicIndicator, mBinding.viewpager)
    }

    override fun initData() {
        // Observed with this fragment as lifecycle owner; null values are dropped before they
        // reach setTab.
        LiveDataBus.getInstance().with("ON_TIME_BUS_CHANGE_TAB", Int::class.java).observe(this, Observer {
            it?.let { setTab(it) }
        })
    }

    private fun setTab(tab: Int) {
        // Only indices from 0 up to one below the adapter's page count switch the page. For
        // example, with two pages, 1 selects the second page, while 2 or -1 are ignored.
        if (tab >= 0 && tab < mBinding.viewpager.adapter?.count!!) {
            mBinding.viewpager.currentItem = tab
        }
    }

}
