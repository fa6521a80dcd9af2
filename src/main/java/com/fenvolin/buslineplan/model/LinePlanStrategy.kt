/*
 * Pairs a display name with an integer value for one route-planning strategy, and is Serializable
 * so the pair can be passed as a whole.
 */
package com.fenvolin.buslineplan.model

import java.io.Serializable

class LinePlanStrategy : Serializable {

    /**
     * 策略名称
     */
    var strategyName: String = ""

    /**
     * 策略值
     */
    var strategyValue: Int = 0

    constructor() {

    }

    constructor(strategyName: String, strategyValue: Int) {
        this.strategyName = strategyName
        this.strategyValue = strategyValue
    }


    companion object {
        private const val serialVersionUID = -7707950897101338704L
    }
}
