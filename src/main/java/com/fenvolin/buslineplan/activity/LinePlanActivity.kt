/*
 * Hosts one LinePlanFragment and passes it the destination PoiItem from the launching intent. The
 * fragment gets whatever `item` holds when initViews runs, so a destination reaches it only if
 * getDataFromIntent has already filled `item`.
 */
package com.fenvolin.buslineplan.activity

import com.fenvolin.common.route.RouteConfig
import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import com.amap.api.services.core.PoiItem
import com.fenvolin.buslineplan.R
import com.fenvolin.buslineplan.fragment.LinePlanFragment
import com.fenvolin.common.base.BaseActivity

@Route(path = RouteConfig.LinePlanActivity)
class LinePlanActivity : BaseActivity() {

    override fun getLayoutRes(): Int {
        return R.layout.activity_line_plan
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // A re-created activity gets its LinePlanFragment back from the fragment manager.
        if (savedInstanceState != null) return
        val linePlanFragment = LinePlanFragment()
        supportFragmentManager.beginTransaction().add(R.id.fr_container, linePlanFragment)
            .commit()
        // The property is set on the instance straight after commit(), which runs later, so the
        // value is in place before the fragment builds its views.
        linePlanFragment.item = item
    }

    var item: PoiItem? = null
    override fun getDataFromIntent(intent: Intent?) {
        // The key matches the one MapLocationPickActivity passes to the line-plan route. The
        // nullable cast leaves `item` null when the extra is absent.
        item = getParcelableExtra("extra_line_plan_end") as PoiItem?
    }

    override fun getTitleBarType(): Int {
        return 0
    }


}
