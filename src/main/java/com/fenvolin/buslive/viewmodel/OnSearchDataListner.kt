/*
 * Callback pair reporting a line search result or an error message.
 */
package com.fenvolin.buslive.viewmodel

import com.fenvolin.buslive.model.SearchData

/**
 *    desc   : 搜索线路接口
 */
interface OnSearchDataListner {

    fun onSuccess(searchData: SearchData)

    fun onFailed(error: String)

}
