/*
 * Searches buses by plate number and shows the matches in a RecyclerView built through
 * RecyclerViewService. searchCarNo sends the keyword with the like flag set and writes the reply's
 * lineBusDtoList into searchCarLiveData, or null on failure. rvm binds that same LiveData to the
 * item layout, so each search redraws the list. Tapping a row opens the line map screen for that
 * bus.
 */
package com.fenvolin.buslive.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.fenvolin.buslive.BR
import com.fenvolin.buslive.R
import com.fenvolin.buslive.api.IBusLiveApi
import com.fenvolin.buslive.databinding.SearchCarnoResultListItemBinding
import com.fenvolin.buslive.model.SearchCarModel
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.databinding.service.RecyclerViewService
import com.fenvolin.common.databinding.viewmodel.RecyclerViewModel
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler

/**
 *    desc   : 搜索车牌号vm
 */
class SearchCarNoViewModel(mApplication: Application) :
    BaseViewModel(mApplication), RecyclerViewService<SearchCarModel, SearchCarnoResultListItemBinding> {

    /**
     * This property is declared above rvm, so it is already initialised when rvm's initializer
     * binds it.
     */
    var searchCarLiveData: MutableLiveData<List<SearchCarModel>> = MutableLiveData()
    private val mApi: IBusLiveApi =
        ApiClient.instance!!.get(IBusLiveApi::class)


    /**
     * loadData and onViewBound both forward to RecyclerViewService's own implementations.
     */
    override fun loadData() {
        super<RecyclerViewService>.loadData()
    }

    override fun onViewBound(context: Context) {
        super<RecyclerViewService>.onViewBound(context)
    }

    fun searchCarNo(keyword: String) {
        val map = mutableMapOf<String, Any>()
        // The keyword is sent as busId.
        map["busId"] = keyword
        map["like"] = true
        mApi.searchCarNo(
                BaseRequestParam().addCommonParamWithMap(
                    map
                )
            ).compose(NetworkScheduler.compose()).subscribeData(
            this, {
                // Each reply replaces the whole list rather than appending to it.
                searchCarLiveData.value = it!!.lineBusDtoList
            },
            { data, error ->
                searchCarLiveData.value = null
            }
        )
    }

    /**
     * Each SearchCarModel is bound to the item layout through BR.item.
     */
    override var rvm: RecyclerViewModel<SearchCarModel, SearchCarnoResultListItemBinding>? = RecyclerViewModel<SearchCarModel, SearchCarnoResultListItemBinding>(
        layoutResId = R.layout.search_carno_result_list_item,
        variableId = BR.item,
        data = searchCarLiveData as LiveData<MutableList<SearchCarModel>>,
        onItemClickListener = OnItemClickListener { adapter, _, position ->
            val data = adapter.getItem(position) as SearchCarModel
            // Passes the line name, line id and bus id as route extras so the map screen can open
            // the tapped bus's line.
            ARouter.getInstance()
                .build("/bus_live/LineMapDetailActivity")
                .withString("line_name", data.lineName)
                .withString("line_id", data.lineId)
                .withString("bus_id", data.busId)
                .navigation()
        }
        )
}
