/*
 * Copies launch extras from the Intent into a LinePlanDetailActivity's public fields when ARouter
 * injects it, and keeps each field's current value when its key, or the whole extras bundle, is
 * absent.
 */
package com.fenvolin.buslineplan.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `LinePlanDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as LinePlanDetailActivity?
        substitute!!.mCurrentPlanIndex = substitute!!.getIntent().getIntExtra("current_plan_index", substitute!!.mCurrentPlanIndex)
        substitute!!.mDepartName = if (substitute!!.getIntent().getExtras() == null) substitute!!.mDepartName else substitute!!.getIntent().getExtras()!!.getString("depart_name", substitute!!.mDepartName)
        substitute!!.mArriveName = if (substitute!!.getIntent().getExtras() == null) substitute!!.mArriveName else substitute!!.getIntent().getExtras()!!.getString("arrive_name", substitute!!.mArriveName)
    }
}
