/*
 * Copies the select_address_position_type and commonly_address_pick_type boolean extras from a
 * CommonlyAddressActivity's intent into its sourceLinePlan and pickLocation fields.
 */
package com.fenvolin.buslineplan.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `CommonlyAddressActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute: CommonlyAddressActivity = target as CommonlyAddressActivity
    // Each field's current value is the default when its extra is absent, so both stay false
    // unless the intent sets them.
    substitute.sourceLinePlan = substitute.getIntent().getBooleanExtra("select_address_position_type",
        substitute.sourceLinePlan)
    substitute.pickLocation = substitute.getIntent().getBooleanExtra("commonly_address_pick_type",
        substitute.pickLocation)
  }
}
