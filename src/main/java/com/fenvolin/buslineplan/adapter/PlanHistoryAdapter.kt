/*
 * Shows a list of saved trips, each row with its start and end text, and can collapse the list to
 * its first shortCount rows. getItemCount caps the count while isExpand is false. So toggleExpand,
 * setData and clear only change that state or the list and then call notifyDataSetChanged to
 * redraw. Row taps go to the listener set through setItemClickListener, along with the row's
 * position.
 */
package com.fenvolin.buslineplan.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenvolin.buslineplan.R
import com.fenvolin.buslineplan.model.TravelHistory

class PlanHistoryAdapter @JvmOverloads constructor(
    private var data: MutableList<TravelHistory>? = null,
    private var shortCount: Int = 3,
) : RecyclerView.Adapter<PlanHistoryAdapter.MyViewHolder>() {

    private var itemClickListener: ((View, position: Int) -> Unit)? = null

    var isExpand = true // 默认是展开的

    fun setItemClickListener(itemClickListener: ((View, position: Int) -> Unit)?) {
        this.itemClickListener = itemClickListener
    }

    fun setData(data: MutableList<TravelHistory>?) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.plan_history_item, parent, false)
        return MyViewHolder(itemView)

    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows. When collapsed, a list of 5 with shortCount 3 shows 3
        // rows, and a list of 2 shows both.
        return if (data == null) 0 else data!!.run {
            if (isExpand) {
                size
            } else {
                size.coerceAtMost(shortCount)
            }
        }
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = getItem(position)
        holder.addressStart.text = item.startPosition
        holder.addressEnd.text = item.endPosition
        // The position is captured at bind time, and each full refresh rebinds visible rows, so it
        // follows the current list.
        holder.itemView.setOnClickListener {
            itemClickListener!!.invoke(it, position)
        }
    }

    fun getItem(position: Int): TravelHistory {
        return data!![position]
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var addressStart: TextView = itemView.run {
            itemView.findViewById(R.id.address_start)
        }
        var addressEnd: TextView = itemView.run {
            itemView.findViewById(R.id.address_end)
        }
    }

    fun clear() {
        data!!.clear()
        notifyDataSetChanged()
    }

    fun toggleExpand() {
        isExpand = !isExpand
        notifyDataSetChanged()
    }
}
