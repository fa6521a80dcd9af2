/*
 * Sorts buses by descending busOrder, and treats any pair that contains a null as equal.
 */
package com.fenvolin.buslive.activity

import com.fenvolin.buslive.model.BusLive

object BusOrderComparator : Comparator<BusLive> {
    override fun compare(o1: BusLive?, o2: BusLive?): Int {
        if (o1 != null&&o2!=null) {
            return   o2.busOrder-o1.busOrder
        }

        return 0
    }


}
