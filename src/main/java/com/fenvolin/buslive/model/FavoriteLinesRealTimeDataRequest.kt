/*
 * Request body that adds an optional FavoriteLine list to the fields it inherits from BaseRequest.
 */
package com.fenvolin.buslive.model

import com.fenvolin.common.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FavoriteLinesRealTimeDataRequest(
  var favorites:List<FavoriteLine>? = null
) : BaseRequest() {

}
