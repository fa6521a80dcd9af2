/*
 * Supplies the two pages of a ViewPager: position 0 is a TabBusFragment and position 1 is a
 * LinePlanFragment, and getItem creates a new instance on each call. fragmentList tracks the
 * fragments this adapter has instantiated: instantiateItem adds each one and destroyItem removes
 * it again.
 */
package com.fenvolin.buslineplan.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.fenvolin.buslineplan.fragment.LinePlanFragment
import com.fenvolin.buslineplan.fragment.TabBusFragment

class BusGuideTabAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm) {


    override fun getItem(position: Int): Fragment {
        var fragment: Fragment? = null
        when (position) {
            0 -> {
                fragment = TabBusFragment()
            }
            1 -> {
                fragment = LinePlanFragment()
            }
        }
        // Any position other than 0 or 1 leaves `fragment` null and throws here. getCount
        // returning 2 keeps the ViewPager within those two positions.
        return fragment!!
    }

    /**
     * Entries follow the order of instantiation, not page position, so an index in this list need
     * not match a tab index.
     */
    val fragmentList = mutableListOf<Fragment>()
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fm = super.instantiateItem(container, position) as Fragment
        fragmentList.add(fm)
        return fm
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
        val fragment: Fragment = `object` as Fragment
        fragmentList.remove(fragment)
    }

    override fun getCount(): Int {
        return 2
    }


}
