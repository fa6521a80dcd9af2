package com.fenvolin.shijiazhuang.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fenvolin.buslineplan.fragment.TabBusFragment
import com.fenvolin.code.ui.fragment.CodeFragment
import com.fenvolin.common.base.BaseFragment
import com.fenvolin.shijiazhuang.ui.fragment.HomeFragment
import com.fenvolin.usercenter.ui.fragment.UserCenterFragment

/**
 *
 * 主页adapter
 */
class MainFragmentAdapter(fm: FragmentManager?, lifecycle: Lifecycle) :
    FragmentStateAdapter(fm!!,lifecycle) {

    /**
     * Each page's constructor; position order is home 0, bus 1, code 2, mine 3.
     */
    private val fragmentList = ArrayList<() -> BaseFragment>()

    init {
        /**
         * 首页 0
         */
        fragmentList.add(::HomeFragment)
        /**
         * 公交 1
         */
        fragmentList.add(::TabBusFragment)

        /**
         * 二维码 2
         */
        fragmentList.add(::CodeFragment)

        /**
         * 我的 3
         */
        fragmentList.add(::UserCenterFragment)
    }

    override fun createFragment(position: Int): Fragment {
        // Returns a new instance each time the adapter asks to create a page.
        return fragmentList[position]()
    }

    override fun getItemCount(): Int {
        return fragmentList.size
    }
}
