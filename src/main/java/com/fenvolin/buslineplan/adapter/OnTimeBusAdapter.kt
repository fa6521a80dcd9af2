/*
 * Serves four fixed tabs as fragments through a state-saving pager adapter. fragmentList records
 * which fragment instances are currently live.
 */
package com.fenvolin.buslineplan.adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.fenvolin.buslive.fragment.BusRoutesFragment
import com.fenvolin.buslive.fragment.LineCollectFragment
import com.fenvolin.buslive.fragment.NearByStationFragment
import com.fenvolin.buslive.fragment.SearchHistoryFragment

class OnTimeBusAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    val fragmentList: MutableList<Fragment> = ArrayList()

    /**
     * Creates a new fragment for positions 0 to 3. getCount is 4, so the pager never asks for
     * another position and the !! below never sees null.
     */
    override fun getItem(position: Int): Fragment {
        var fragment: Fragment? = null
        when (position) {
            0 -> fragment = NearByStationFragment()

            1 -> fragment = LineCollectFragment()

            2 -> fragment = SearchHistoryFragment()
            3 -> fragment = BusRoutesFragment()
        }
        return fragment!!
    }


    override fun getCount(): Int {
        return 4
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment: Fragment = super.instantiateItem(container, position) as Fragment
        // Entries are appended as the pager instantiates pages and removed in destroyItem, so the
        // list order follows instantiation, not tab position.
        fragmentList.add(fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
        fragmentList.remove(`object` as Fragment)
    }
}
