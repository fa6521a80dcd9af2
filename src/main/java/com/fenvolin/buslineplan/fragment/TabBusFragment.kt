/*
 * Hosts a four-page ViewPager whose tabs are drawn by a MagicIndicator. The header sits below the
 * status bar, and a search button opens SearchFragment as a dialog. Tab titles and icons come from
 * three parallel arrays in this class, while the pages come from OnTimeBusAdapter.
 * ViewPagerHelper.bind keeps the selected tab and the page scroll in step.
 */
package com.fenvolin.buslineplan.fragment

import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.fenvolin.buslineplan.BR
import com.fenvolin.buslineplan.R
import com.fenvolin.buslineplan.adapter.OnTimeBusAdapter
import com.fenvolin.buslineplan.databinding.FragmentTabBusBinding
import com.fenvolin.buslive.fragment.SearchFragment
import com.fenvolin.common.base.BaseDataBindingFragment
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.widget.CustomPagerTitleView
import android.content.Context
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class TabBusFragment : BaseDataBindingFragment<FragmentTabBusBinding, BaseViewModel>() {
	private lateinit var mAdapter: OnTimeBusAdapter
	override fun getInitVariableId(): Int {
		return BR.vm
	}

	override fun getLayoutRes(): Int {
		return R.layout.fragment_tab_bus
	}

	/**
	 * getTitleView reads mTitles, normalIcons and selectedIcons by the same index, so all three
	 * must keep the same length and order. mTitles.size also sets the tab count and the offscreen
	 * page limit.
	 */
	internal val mTitles = arrayOf("附近站点", "我的收藏", "搜索历史", "线路列表")
	internal val normalIcons = intArrayOf(R.drawable.icon_near_unselected, R.drawable.icon_collected_unselected,
			R.drawable.icon_history_unselected, R.drawable.realtime_bus_list_normal)
	internal val selectedIcons = intArrayOf(R.drawable.icon_near_selected, R.drawable.icon_collected_selected,
			R.drawable.icon_history_selected, R.drawable.realtime_bus_list_selected)

	override fun initViews(rootView: View, savedInstanceState: Bundle?) {
		// Padding is in pixels: the top is the status bar height plus 14, and the bottom is 14.
		// For example, a 63 px status bar gives 77 px on top.
		mBinding.headerView.setPadding(0, ImmersionBar.getStatusBarHeight(requireActivity()) + 14,
				0, 14)
		val mViewPager = mBinding.viewpager
		// With the limit equal to the tab count, every page stays created when the user switches
		// tabs.
		mViewPager.offscreenPageLimit = mTitles.size
		mAdapter = OnTimeBusAdapter(childFragmentManager)
		mBinding.viewpager.adapter = mAdapter
		initMagicIndicator()

		mBinding.llSearch.setOnClickListener {
			// Shown through childFragmentManager, so the dialog belongs to this fragment rather
			// than to the activity.
			SearchFragment().show(childFragmentManager, "SearchFragment")
		}

	}

	private fun initMagicIndicator() {
		val magicIndicator = mBinding.mgIndicator
		val commonNavigator = CommonNavigator(context)
		commonNavigator.adapter = object : CommonNavigatorAdapter() {
			// The tab count comes from mTitles, not from the adapter, so adding a page needs a
			// matching entry in all three arrays.
			override fun getCount(): Int {
				return mTitles.size
			}

			override fun getTitleView(context: Context, index: Int): IPagerTitleView {
				val pagerTitleView = CustomPagerTitleView(context)
				pagerTitleView.titleView.text = mTitles[index]
				// Each tab gets both its unselected and its selected icon; switching between them
				// is left to CustomPagerTitleView.
				pagerTitleView.bindIcons(normalIcons[index], selectedIcons[index])
				pagerTitleView.setOnClickListener {
					// Tapping a tab only moves the pager. The tab highlight follows through the
					// binding made at the end of this method.
					mBinding.viewpager.currentItem = index
				}
				return pagerTitleView

			}

			override fun getIndicator(context: Context): IPagerIndicator {
				val indicator = LinePagerIndicator(context)
				// The line indicator is painted transparent, so it draws nothing visible.
				indicator.setColors(resources.getColor(R.color.transparent))
				return indicator

			}

			override fun getTitleWeight(context: Context, index: Int): Float {

				return 1f

			}
		}
		magicIndicator.navigator = commonNavigator
		// Bound after the navigator is set, so page changes update the selected tab.
		ViewPagerHelper.bind(magicIndicator, mBinding.viewpager)
	}
}
