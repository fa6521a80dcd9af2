package com.fenvolin.buslineplan.model

class TravelHistory {
    var id = 0
    var startType = 0
    var endType = 0
    var startLat = 0.0
    var startLng = 0.0
    var endLat = 0.0
    var endLng = 0.0
    var startPosition = ""
    var endPosition = ""
    /**
     * Defaults to 0 until set. It is a Long, so it holds no fractional time.
     */
    var lastQueryTimes: Long = 0
}
