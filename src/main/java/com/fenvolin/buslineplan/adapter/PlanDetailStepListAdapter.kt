/*
 * Lists the steps of one route plan in a RecyclerView, choosing a layout and holder from each
 * step's stepType: 2 subway, 1 bus, 3 railway, 4 taxi, and any other value walk.
 * onCreateViewHolder hands each new holder the adapter's shared state: one stop-list state map,
 * one view queue, the departure and arrival names, the step list and the live bus data. Names set
 * after a holder is created do not reach it. Live data and the target line id are pushed again on
 * every bind.
 */
package com.fenvolin.buslineplan.adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenvolin.buslineplan.R
import com.fenvolin.buslineplan.adapter.viewholder.BusViewHolder
import com.fenvolin.buslineplan.adapter.viewholder.RailwayViewHolder
import com.fenvolin.buslineplan.adapter.viewholder.SubwayViewHolder
import com.fenvolin.buslineplan.adapter.viewholder.TaxiViewHolder
import com.fenvolin.buslineplan.adapter.viewholder.WalkViewHolder
import com.fenvolin.buslineplan.model.LinePlanInfo

import java.util.LinkedList
import java.util.Queue

class PlanDetailStepListAdapter : RecyclerView.Adapter<PlanDetailStepListAdapter.AbstractViewHolder> {

    private var mData: MutableList<LinePlanInfo.LinePlanStepInfo>? = null
    /**
     * One map per adapter, shared by reference with all holders. Each step index is reset to false
     * whenever the step list is set.
     */
    private val mStopListState: SparseArray<Boolean>? = SparseArray()
    /**
     * A single queue handed to every holder, so views it holds can pass between holders.
     */
    private val mStopViewCaches: Queue<View>? = LinkedList()
    private var mContext: Context? = null
    private var mDepName: String? = null
    private var mArrName: String? = null
    private var mTargetLineId: String? = null
    private var mBusLiveData: Map<String, Map<String, Any>>? = null
    private var onBusLiveViewClickListner: OnBusLiveViewClickListner? = null

    constructor(context: Context?) {
        mContext = context
    }

    constructor(context: Context?, data: MutableList<LinePlanInfo.LinePlanStepInfo>?) {
        mContext = context
        mData = data
        if (data != null) {
            var i = 0
            val size = data.size
            while (i < size) {
                mStopListState?.put(i, false)
                i++
            }
        }
    }

    fun setOnBusLiveViewClickListner(onBusLiveViewClickListner: OnBusLiveViewClickListner?) {
        this.onBusLiveViewClickListner = onBusLiveViewClickListner
    }

    fun setBusLiveData(busLiveData: Map<String, Map<String, Any>>?) {
        mBusLiveData = busLiveData
    }

    /**
     * A null id is stored as an empty string, so holders receive a non-null id.
     */
    fun setTargetLineId(lindId: String?) {
        mTargetLineId = lindId ?: ""
    }

    fun setDepName(depName: String?) {
        mDepName = depName
    }

    fun setArrName(mArrName: String?) {
        this.mArrName = mArrName
    }

    /**
     * Resets the state map for the new list but does not notify the RecyclerView. Existing holders
     * keep the list they were given at creation.
     */
    fun setData(data: MutableList<LinePlanInfo.LinePlanStepInfo>?) {
        mData = data
        mStopListState?.clear()
        if (data != null) {
            var i = 0
            val size = data.size
            while (i < size) {
                mStopListState?.put(i, false)
                i++
            }
        }
    }


    /**
     * The step type doubles as the view type, so holders are reused only between steps of the same
     * type.
     */
    override fun getItemViewType(position: Int): Int {
        return mData!!.get(position).stepType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder {
        val holder: AbstractViewHolder

        if (viewType == 2) {
            val view = LayoutInflater.from(mContext).inflate(R.layout.plan_detail_step_list_item_subway, parent, false)
            holder = SubwayViewHolder(view)
        } else if (viewType == 1) {
            val view = LayoutInflater.from(mContext).inflate(R.layout.plan_detail_step_list_item_bus, parent, false)
            holder = BusViewHolder(view)
        } else if (viewType == 3) {
            val view = LayoutInflater.from(mContext).inflate(R.layout.plan_detail_step_list_item_railway, parent, false)
            holder = RailwayViewHolder(view)

        } else if (viewType == 4) {
            val view = LayoutInflater.from(mContext).inflate(R.layout.plan_detail_step_list_item_taxi, parent, false)
            holder = TaxiViewHolder(view)
        } else {
            val view = LayoutInflater.from(mContext).inflate(R.layout.plan_detail_step_list_item_walk, parent, false)
            holder = WalkViewHolder(view)
        }

        holder.setStopListState(mStopListState)
        holder.setStopViewPool(mStopViewCaches)
        holder.setmDepName(mDepName)
        holder.setmArrName(mArrName)
        holder.setData(mData)
        holder.setBusLiveData(mBusLiveData)

        return holder
    }


    override fun onBindViewHolder(viewHolder: AbstractViewHolder, position: Int) {

        val stepInfo = mData!!.get(position)
        // The first step has no predecessor, so bindData receives null for position 0.
        var preStepInfo: LinePlanInfo.LinePlanStepInfo? = null
        if (position > 0) {
            preStepInfo = mData!!.get(position - 1)
        }
        // Live data and the target id are refreshed here because holders keep whatever values they
        // received last.
        viewHolder.setBusLiveData(mBusLiveData)
        viewHolder.setTargetLineId(mTargetLineId)

        viewHolder.bindData(stepInfo, preStepInfo, position)
    }

    override fun onViewRecycled(holder: AbstractViewHolder) {
        super.onViewRecycled(holder)
        holder.onViewRecycled()
    }


    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

        // Clears the list object in place. The same list was handed to the holders and may be the
        // caller's own, so all of them see it empty afterwards.
        if (mData != null) {
            mData!!.clear()
        }

        if (mContext != null) {
            mContext = null
        }
    }


    override fun getItemCount(): Int {
        // A null list counts as empty, so getItemViewType and onBindViewHolder, which dereference
        // mData with !!, are not reached before data is set.
        return mData?.size ?: 0
    }


    abstract class AbstractViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Taken from the item view in init, before any setter runs.
         */
        protected var mContext: Context
        protected var mStopListState: SparseArray<Boolean>? = null
        protected var mStopViewPool: Queue<View>? = null
        protected var mTargetLineId: String? = null
        protected var mBusLiveData: Map<String, Map<String, Any>>? = null
        protected var mData: MutableList<LinePlanInfo.LinePlanStepInfo>? = null
        protected var mDepName: String? = null
        protected var mArrName: String? = null

        init {
            this.mContext = itemView.context
        }

        /**
         * The adapter calls this with three arguments, so currentBusLinePositon stays 0 for these
         * binds.
         */
        abstract fun bindData(data: LinePlanInfo.LinePlanStepInfo?, preData: LinePlanInfo.LinePlanStepInfo?,
                              position: Int, currentBusLinePositon: Int = 0)

        open fun onViewRecycled() {

        }

        fun setStopListState(stopListState: SparseArray<Boolean>?) {
            mStopListState = stopListState
        }

        fun setStopViewPool(stopViewPool: Queue<View>?) {
            mStopViewPool = stopViewPool
        }

        fun setBusLiveData(busLiveData: Map<String, Map<String, Any>>?) {
            mBusLiveData = busLiveData
        }

        /**
         * Looks the view up inside this item. If the id is not found, no listener is attached.
         */
        fun setOnViewClickListner(viewId: Int, onViewClickListner: View.OnClickListener?) {
            val view = itemView.findViewById<View>(viewId)
            view?.setOnClickListener(onViewClickListner)

        }

        fun setmDepName(mDepName: String?) {
            this.mDepName = mDepName
        }

        fun setmArrName(mArrName: String?) {
            this.mArrName = mArrName
        }

        fun setTargetLineId(lindId: String?) {
            mTargetLineId = lindId ?: ""
        }

        fun setData(data: MutableList<LinePlanInfo.LinePlanStepInfo>?) {
            mData = data
        }
    }

    /**
     * 车辆实时监听事件
     */
    interface  OnBusLiveViewClickListner {
        fun onBusliveClick(view: View, position: Int )

    }

}
