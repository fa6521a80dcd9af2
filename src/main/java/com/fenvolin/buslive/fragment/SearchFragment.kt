/*
 * Runs the search sheet. Typing into the field shows or hides the clear icon and switches between
 * the history list and the result list. For a non-empty trimmed keyword, it passes the keyword to
 * the result adapter and starts a search in the activity-scoped SearchViewModel, whose LiveData
 * feeds both lists. Clicking a result or a history entry saves or updates it in the history, then
 * opens a line, a station or a trip plan. Two bus events link it to other screens: one reloads the
 * history and the other closes the sheet.
 */
package com.fenvolin.buslive.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.fenvolin.buslive.BR
import com.fenvolin.buslive.R
import com.fenvolin.buslive.adapter.SearchHistoryAdapter
import com.fenvolin.buslive.adapter.SearchResultAdapter
import com.fenvolin.buslive.databinding.FragmentSearchBinding
import com.fenvolin.buslive.model.SearchHistoryItemData
import com.fenvolin.buslive.model.SearchResultItem
import com.fenvolin.buslive.model.SearchedLine
import com.fenvolin.buslive.model.SearchedStation
import com.fenvolin.buslive.viewmodel.SearchViewModel
import com.fenvolin.common.base.BaseFullBottomSheetFragment
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.route.RouteConfig
import com.fenvolin.common.utils.SchemeUtils

/**
 * 搜索：a keyword finds lines, stations and places; each result opens its screen and is kept in the
 * search history, which shows while the keyword is empty and can be cleared.
 */
class SearchFragment : BaseFullBottomSheetFragment() {

    private lateinit var mBinding: FragmentSearchBinding
    private lateinit var mViewModel: SearchViewModel
    /**
     * The adapters belong to the fragment, not the view, so the same instances are attached to the
     * new lists whenever the view is rebuilt.
     */
    private val mHistoryAdapter = SearchHistoryAdapter(R.layout.item_history_result)
    private val mResultAdapter = SearchResultAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false)
        // Scoped to the activity, so any other fragment of that activity that asks the same way
        // gets this same SearchViewModel instance.
        mViewModel = ViewModelProvider(requireActivity(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)).get(SearchViewModel::class.java)
        mBinding.setVariable(BR.searchViewModel, mViewModel)
        mBinding.lifecycleOwner = viewLifecycleOwner
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.rvHistory.layoutManager = LinearLayoutManager(context)
        mBinding.rvHistory.adapter = mHistoryAdapter
        mBinding.rvResult.layoutManager = LinearLayoutManager(context)
        mBinding.rvResult.adapter = mResultAdapter
        // A null item from getItem is ignored.
        mHistoryAdapter.setOnItemClickListener { _, _, position ->
            mHistoryAdapter.getItem(position)?.let { onHistoryClick(it) }
        }
        mResultAdapter.setOnItemClickListener { _, _, position -> onResultClick(mResultAdapter.getItem(position)) }
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The keyword is trimmed, so a field of only spaces counts as empty: the clear
                // icon hides, the history shows and no search is sent.
                val keyWord = s.toString().trim()
                mBinding.ivClear.visibility = if (keyWord.isEmpty()) View.GONE else View.VISIBLE
                showHistory(keyWord.isEmpty())
                if (keyWord.isNotEmpty()) {
                    // The adapter receives the keyword before the search starts, so the keyword is
                    // already in place when results arrive.
                    mResultAdapter.setKeyWord(keyWord)
                    mViewModel.search(keyWord)
                }
            }
        })
        // Emptying the text fires afterTextChanged, which hides this icon and brings the history
        // back.
        mBinding.ivClear.setOnClickListener { mBinding.etSearch.setText("") }
        mBinding.tvCancel.setOnClickListener { dismiss() }
        mBinding.ivDelete.setOnClickListener { mViewModel.cleanHistory() }

        mViewModel.mSearchHistoryLiveData.observe(viewLifecycleOwner, Observer { list ->
            mHistoryAdapter.setList(list?.map { SearchHistoryItemData(it) })
            mBinding.llHistory.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
        })
        mViewModel.mSearchResultLiveData.observe(viewLifecycleOwner, Observer { data ->
            if (mBinding.etSearch.text.toString().trim().isNotEmpty()) {
                // Results that arrive after the field was emptied are dropped, so a late reply
                // cannot refill the result list.
                mResultAdapter.setSearchData(data, false)
            }
        })
        // Any value posted on this key reloads the history from the view model.
        LiveDataBus.getInstance().with("SEARCH_HISTORY_UPDATE", Boolean::class.java)
                .observe(viewLifecycleOwner, Observer { mViewModel.getSearchHistory() })
        // A screen that leads on to the bus tab closes the search; an earlier close is forgotten.
        LiveDataBus.getInstance().remove("CLOSE_SEARCH")
        // dismissAllowingStateLoss closes the sheet even when the event arrives after its state
        // was saved, where plain dismiss would throw.
        LiveDataBus.getInstance().with("CLOSE_SEARCH", PoiItem::class.java)
                .observe(viewLifecycleOwner, Observer { dismissAllowingStateLoss() })
        // Starts on the history view; the adapter may still be empty here, so the history bar
        // stays hidden until the observer fills it.
        showHistory(true)
        mViewModel.getSearchHistory()
    }

    private fun showHistory(show: Boolean) {
        mBinding.rvHistory.visibility = if (show) View.VISIBLE else View.GONE
        // The bar with the delete icon needs both history mode and at least one entry. For
        // example, show true with an empty adapter leaves the history list visible and hides both
        // the bar and the result list.
        mBinding.llHistory.visibility = if (show && mHistoryAdapter.data.isNotEmpty()) View.VISIBLE else View.GONE
        mBinding.rvResult.visibility = if (show) View.GONE else View.VISIBLE
    }

    private fun onResultClick(item: SearchResultItem) {
        // Each known type is saved to the history first and then opened; data of any other type
        // does nothing.
        when (val data = item.data) {
            is SearchedLine -> {
                mViewModel.saveLine(data)
                openLine(data.lineId, data.lineNum)
            }
            is SearchedStation -> {
                mViewModel.saveStation(data)
                openStation(data.stationId, data.stationName)
            }
            is PoiItem -> {
                mViewModel.savePoiItem(data)
                goTo(data)
            }
            // A section title folds out the whole section, or folds the list back.
            is Boolean -> if (data) mResultAdapter.expandData(item.itemType + 3) else mResultAdapter.foldData()
        }
    }

    private fun onHistoryClick(item: SearchHistoryItemData) {
        val history = item.mData
        // The entry is updated in the history before anything opens; a type other than 1, 2 or 3
        // gets only that update.
        mViewModel.updateHistory(history)
        when (history.type) {
            1 -> openLine(history.id, history.title)
            2 -> openStation(history.id, history.title)
            // The place is rebuilt as a PoiItem from the stored id, latitude, longitude, title and
            // description.
            3 -> goTo(PoiItem(history.id, LatLonPoint(history.latitude, history.longitude), history.title, history.desc))
        }
    }

    private fun openLine(lineId: String?, lineName: String?) {
        // The id and name are sent as string extras under line_id and line_name.
        ARouter.getInstance().build(RouteConfig.LineMapDetailActivity)
                .withString("line_id", lineId)
                .withString("line_name", lineName)
                .navigation()
    }

    private fun openStation(stationId: String?, stationName: String?) {
        // Follows the same pattern as openLine, with station_id and station_name as the keys.
        ARouter.getInstance().build(RouteConfig.StationDetailActivity)
                .withString("station_id", stationId)
                .withString("station_name", stationName)
                .navigation()
    }

    /** Plans a trip to the place. */
    private fun goTo(poiItem: PoiItem) {
        // LinePlanActivity reads its end point from the route parameters map.
        SchemeUtils.startCommonJump(RouteConfig.LinePlanActivity, params = hashMapOf("extra_line_plan_end" to poiItem))
    }
}
