/*
 * Lays out search results in up to three sections (bus lines, map POIs and stations), each with a
 * title row and optional divider rows. setSearchData keeps the raw SearchData and whether the list
 * is expanded, and builds the rows through buildListData. While collapsed, each section is capped
 * at three rows. expandData replaces the list with one full section, and foldData restores the
 * collapsed view, both rebuilding from the stored data. So setSearchData must run before either
 * does anything. The keyword set by setKeyWord is used while binding to colour the first matching
 * part of each title.
 */
package com.fenvolin.buslive.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.amap.api.services.core.PoiItem
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.buslive.R
import com.fenvolin.buslive.model.SearchData
import com.fenvolin.buslive.model.SearchResultItem
import com.fenvolin.buslive.model.SearchResultItem.Companion.TYPE_DIVIDER
import com.fenvolin.buslive.model.SearchResultItem.Companion.TYPE_LINE
import com.fenvolin.buslive.model.SearchResultItem.Companion.TYPE_LINE_TITLE
import com.fenvolin.buslive.model.SearchResultItem.Companion.TYPE_POI
import com.fenvolin.buslive.model.SearchResultItem.Companion.TYPE_POI_TITLE
import com.fenvolin.buslive.model.SearchResultItem.Companion.TYPE_STATION
import com.fenvolin.buslive.model.SearchResultItem.Companion.TYPE_STATION_TITLE
import com.fenvolin.buslive.model.SearchedLine
import com.fenvolin.buslive.model.SearchedStation
import com.fenvolin.buslive.utils.AMapUtil
import com.fenvolin.common.manager.LocationManager

class SearchResultAdapter : BaseMultiItemQuickAdapter<SearchResultItem, BaseViewHolder>() {

    /**
     * Used only by getSpannerString when rows bind. Changing it does not refresh rows that are
     * already on screen.
     */
    private var keyWord: String? = null

    //是否展开数据
    var isExpande: Boolean = false
        private set

    /**
     * The last data given to setSearchData. It is null until that call, in which case
     * buildListData returns an empty list.
     */
    private var mOrignalData: SearchData? = null

    /**
     * The three content types share one row layout, so each bind method must set the icon, the
     * button visibility and its text itself.
     */
    init {
        addItemType(TYPE_POI_TITLE, R.layout.search_result_list_poi_title_item)
        addItemType(TYPE_STATION_TITLE, R.layout.search_result_list_station_title_item)
        addItemType(TYPE_LINE_TITLE, R.layout.search_result_list_line_title_item)
        addItemType(TYPE_LINE, R.layout.search_result_list_item)
        addItemType(TYPE_STATION, R.layout.search_result_list_item)
        addItemType(TYPE_POI, R.layout.search_result_list_item)
        addItemType(TYPE_DIVIDER, R.layout.search_result_divider_item)
    }

    fun setKeyWord(keyWord: String?) {
        this.keyWord = keyWord
    }

    /**
     * Title rows carry a Boolean in data: true shows the "more" arrow, which buildListData sets
     * only when collapsed. Divider rows match no branch and need no binding. Content rows cast
     * data to their model type.
     */
    override fun convert(holder: BaseViewHolder, item: SearchResultItem) {
        when (holder.itemViewType) {
            TYPE_POI_TITLE, TYPE_STATION_TITLE, TYPE_LINE_TITLE -> {
                val isShowArrow = item.data as Boolean
                holder.getView<ImageView>(R.id.iv_more).visibility = if (isShowArrow) View.VISIBLE else View.GONE
            }
            TYPE_POI -> bindPoiData(holder, item.data as PoiItem?)
            TYPE_STATION -> bindStationData(holder, item.data as SearchedStation?)
            TYPE_LINE -> bindLineData(holder, item.data as SearchedLine?)
        }
    }

    /**
     * The station name is highlighted with the keyword. The !! means a station row must always
     * carry a non-null SearchedStation.
     */
    private fun bindStationData(holder: BaseViewHolder, searchedStation: SearchedStation?) {
        val ivType = holder.getView<ImageView>(R.id.iv_type)
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvSubTitle = holder.getView<TextView>(R.id.tv_sub_title)
        val llGoHere = holder.getView<LinearLayout>(R.id.ll_go_here)
        val tvGoDesc = holder.getView<TextView>(R.id.tv_go_desc)

        ivType.setImageResource(R.drawable.icon_search_station)
        tvTitle.text = getSpannerString(searchedStation!!.stationName)
        tvSubTitle.text = "点击查看站点详情"
        llGoHere.visibility = View.VISIBLE
        val latitude = searchedStation.latitude
        val longitude = searchedStation.longitude
        if (latitude != 0.0 && longitude != 0.0) {
            val lineDistance = AMapUtil.calculateLineDistance(longitude, latitude, LocationManager.mLongitude, LocationManager.mLatitude)
            val formatDistance = AMapUtil.getFormatDistance(lineDistance)
        }
        tvGoDesc.text = "到这去"
    }

    /**
     * The POI title is highlighted and its snippet is used as the subtitle. A null PoiItem throws
     * at the !!.
     */
    private fun bindPoiData(holder: BaseViewHolder, poiItem: PoiItem?) {
        val ivType = holder.getView<ImageView>(R.id.iv_type)
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvSubTitle = holder.getView<TextView>(R.id.tv_sub_title)
        val llGoHere = holder.getView<LinearLayout>(R.id.ll_go_here)
        val tvGoDesc = holder.getView<TextView>(R.id.tv_go_desc)

        ivType.setImageResource(R.drawable.icon_search_poi)
        tvTitle.text = getSpannerString(poiItem!!.title)
        tvSubTitle.text = poiItem.snippet
        llGoHere.visibility = View.VISIBLE
        tvGoDesc.text = "到这去"
    }

    /**
     * Line rows show "start - end" as the subtitle. They hide the button and clear its text, since
     * the shared layout may be recycled from a station or POI row.
     */
    private fun bindLineData(holder: BaseViewHolder, searchedLine: SearchedLine?) {
        val ivType = holder.getView<ImageView>(R.id.iv_type)
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvSubTitle = holder.getView<TextView>(R.id.tv_sub_title)
        val llGoHere = holder.getView<LinearLayout>(R.id.ll_go_here)
        val tvGoDesc = holder.getView<TextView>(R.id.tv_go_desc)
        ivType.setImageResource(R.drawable.icon_search_line)
        tvTitle.text = getSpannerString(searchedLine!!.lineNum)
        tvSubTitle.text = String.format("%s - %s", searchedLine.startStation, searchedLine.endStation)
        llGoHere.visibility = View.GONE
        tvGoDesc.text = ""
    }

    /**
     * Only the first match is coloured, and case is ignored. Example: src "Route 12A" with keyWord
     * "12" gives index 6, and chars 6 to 8 get the theme colour. Empty src returns an empty
     * string; an empty keyword returns the text unstyled.
     */
    private fun getSpannerString(src: String?): SpannableString {
        if (TextUtils.isEmpty(src)) {
            return SpannableString("")
        }
        val ss = SpannableString(src)
        if (TextUtils.isEmpty(keyWord)) {
            return ss
        }
        val index = src!!.indexOf(keyWord!!, 0, true)
        if (index >= 0) {
            ss.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.theme)), index, index + keyWord!!.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        return ss
    }

    /**
     * Replaces both the stored data and the whole list. The isExpande flag passed here decides
     * whether sections are capped.
     */
    fun setSearchData(data: SearchData?, isExpande: Boolean) {
        this.isExpande = isExpande
        mOrignalData = data

        val listData = buildListData(data, isExpande)
        setList(listData)
    }

    /**
     * This does nothing if already expanded or for a type other than TYPE_POI, TYPE_LINE or
     * TYPE_STATION. Otherwise it keeps only rows of the given type, with their title (arrow
     * hidden) at the top, and drops other sections and dividers. Example: 5 POIs, 2 lines,
     * expandData(TYPE_POI) gives 6 rows. If that type has no rows, the list becomes empty but is
     * still marked expanded.
     */
    fun expandData(type: Int) {
        if (isExpande) {
            return
        }
        val listData = buildListData(mOrignalData, true)
        if (listData.isEmpty()) {
            return
        }
        when (type) {
            TYPE_POI, TYPE_LINE, TYPE_STATION -> {
                val typeDatas: MutableList<SearchResultItem> = ArrayList()
                for (item in listData) {
                    if (item.itemType == type) {
                        typeDatas.add(item)
                    }
                }
                if (typeDatas.isNotEmpty()) {
                    val typeInt = when (type) {
                        TYPE_POI -> TYPE_POI_TITLE
                        TYPE_STATION -> TYPE_STATION_TITLE
                        else -> TYPE_LINE_TITLE
                    }
                    val titleItem = SearchResultItem(typeInt)
                    titleItem.data = false
                    typeDatas.add(0, titleItem)
                }
                setList(typeDatas)
            }
            else -> return
        }
        this.isExpande = true
    }

    /**
     * Rebuilds all sections in collapsed form from the stored data. This only happens when
     * currently expanded, so repeat calls are no-ops.
     */
    fun foldData() {
        if (!isExpande) {
            return
        }
        setList(buildListData(mOrignalData, false))
        isExpande = false
    }

    /**
     * Sections are added in a fixed order: lines, POIs, stations. A divider goes before the line
     * section when POIs or stations exist, and before stations when POIs exist. Example, collapsed
     * with 2 lines, 5 POIs and no stations: divider, line title, 2 lines, POI title, 3 POIs, which
     * is 8 rows.
     */
    private fun buildListData(data: SearchData?, isExpand: Boolean): MutableList<SearchResultItem> {
        val listData: MutableList<SearchResultItem> = ArrayList()
        if (data == null) {
            return listData
        }
        val poiList = data.poiList
        val lineList = data.lineList
        val stationList = data.stationList
        val hasPoiData = poiList?.isNotEmpty() == true
        val hasLineData = lineList?.isNotEmpty() == true
        val hasStationData = stationList?.isNotEmpty() == true
        if (hasLineData) {
            if (hasPoiData || hasStationData) {
                listData.add(SearchResultItem(TYPE_DIVIDER)) //分割栏
            }
            //线路数据
            val titleItem = SearchResultItem(TYPE_LINE_TITLE)
            // The arrow flag depends only on the expand state, not on the count, so a collapsed
            // section with 2 items still shows the arrow.
            titleItem.data = !isExpand
            listData.add(titleItem)
            // The !! is safe here because hasLineData is true only for a non-null, non-empty list.
            // Collapsed, a size of 5 is cut to 3, while 2 stays 2.
            var size = lineList!!.size
            if (!isExpand) {
                //不展开，不包含折叠栏只取三条数据
                size = size.coerceAtMost(SHOW_ITEM_COUNT)
            }
            for (i in 0 until size) {
                val itemData = SearchResultItem(TYPE_LINE)
                itemData.data = lineList[i]
                listData.add(itemData)
            }
        }
        if (hasPoiData) {
            //poi 数据
            val titleItem = SearchResultItem(TYPE_POI_TITLE)
            titleItem.data = !isExpand
            listData.add(titleItem)
            var size = poiList!!.size
            if (!isExpand) {
                //不展开，不包含折叠栏只取三条数据
                size = size.coerceAtMost(SHOW_ITEM_COUNT)
            }
            for (i in 0 until size) {
                val itemData = SearchResultItem(TYPE_POI)
                itemData.data = poiList[i]
                listData.add(itemData)
            }
        }

        if (hasStationData) {
            if (hasPoiData) {
                listData.add(SearchResultItem(TYPE_DIVIDER)) //分割栏
            }
            //站点数据
            val titleItem = SearchResultItem(TYPE_STATION_TITLE)
            titleItem.data = !isExpand
            listData.add(titleItem)
            var size = stationList!!.size
            if (!isExpand) {
                //不展开，不包含折叠栏只取三条数据
                size = size.coerceAtMost(SHOW_ITEM_COUNT)
            }
            for (i in 0 until size) {
                val itemData = SearchResultItem(TYPE_STATION)
                itemData.data = stationList[i]
                listData.add(itemData)
            }
        }
        return listData
    }

    companion object {
        //折叠情况下最多显示的条目
        private const val SHOW_ITEM_COUNT = 3
    }
}
