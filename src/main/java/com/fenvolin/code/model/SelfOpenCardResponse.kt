/*
 * Holds a card-opening reply as ten nullable strings, all null by default; it is Serializable for
 * Java serialization, and Moshi generates its JSON adapter.
 */
package com.fenvolin.code.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class SelfOpenCardResponse : Serializable {
    var cardBalance: String? = null
    var cardLimitMoney: String? = null
    var cardNo: String? = null
    var cardState: String? = null
    var cardValidDate: String? = null
    var errorCode: String? = null
    var errorMsg: String? = null
    var payOrder: String? = null
    var respTime: String? = null
    var resultCode: String? = null
}
