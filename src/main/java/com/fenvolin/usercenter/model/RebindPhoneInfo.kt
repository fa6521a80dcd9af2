package com.fenvolin.usercenter.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class RebindPhoneInfo: Serializable {
    var bindRes:Boolean?=null
    var canRebind:Boolean?=null
    var oldMobile:String?=""
}
