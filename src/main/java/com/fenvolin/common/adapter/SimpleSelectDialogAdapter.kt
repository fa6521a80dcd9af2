/*
 * Backs the select dialog's list, one row per action string, with a divider between rows. A row is
 * coloured app_red, or color_2 when given, if its text appears in the warning list; otherwise it
 * is common_text_black. The Context comes from onAttachedToRecyclerView and is used for inflation
 * and colours. Detaching clears both lists and drops that Context, so a reused adapter needs
 * reattaching and fresh data through setData.
 */
package com.fenvolin.common.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvolin.common.R

/**
 * color_2 is a colour resource ID that overrides app_red for warning rows.
 */
class SimpleSelectDialogAdapter(
    private var mActions: MutableList<String>?,
    private var mWarningActions: MutableList<String>?,
    private var color_2: Int? = null
) : RecyclerView.Adapter<SimpleSelectDialogAdapter.SimpleViewHolder>() {

    fun setData(actions: MutableList<String>?, warningActions: MutableList<String>?) {
        mActions = actions
        mWarningActions = warningActions
        this.notifyDataSetChanged()
    }

    private var onItemClickListener: ((View, Int) -> Unit)? = null

    fun setOnItemClickListener(onItemClickListener: ((View, Int) -> Unit)?) {
        this.onItemClickListener = onItemClickListener
    }

    private var mContext: Context? = null
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.mContext = recyclerView.context
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // The stored lists are the caller's own MutableList objects, so clear() empties them for
        // the caller too.
        mActions?.run {
            this.clear()
            mActions = null
        }

        mWarningActions?.run {
            this.clear()
            mWarningActions = null
        }

        if (mContext != null)
            mContext = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        // Relies on mContext from onAttachedToRecyclerView; inflation happens only while attached.
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.simple_select_dialog_item, parent, false)
        return SimpleViewHolder(view)
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {
        val item = mActions!![position]
        holder.tvName.text = item
        val color = if (isWarning(item)) {
            if (color_2 == null) {
                mContext?.resources!!.getColor(R.color.app_red)
            } else {
                mContext?.resources!!.getColor(color_2!!)
            }
        } else {
            mContext?.resources!!.getColor(R.color.common_text_black)
        }
        holder.tvName.setTextColor(color)
        // With three actions, only position 2 hides its divider, so no line trails the last row.
        holder.vDivider.visibility = if (position == mActions!!.size - 1) View.GONE else View.VISIBLE
        // The position is captured at bind time and reported together with the clicked view.
        holder.tvName.setOnClickListener {
            onItemClickListener?.run {
                onItemClickListener?.invoke(it, position)
            }
        }
    }

    private fun isWarning(item: String): Boolean {
        // An empty string is never a warning. Otherwise a row is flagged only when its exact text
        // is in mWarningActions.
        return if (TextUtils.isEmpty(item)) false else mWarningActions?.isNotEmpty() == true && mWarningActions!!.contains(item)
    }

    override fun getItemCount(): Int {
        return mActions?.size ?: 0
    }

    class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName: TextView = itemView.findViewById(R.id.tv_name)
        var vDivider: View = itemView.findViewById(R.id.v_divider)
    }
}
