package com.fenvolin.code.widget.wheelpicker

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenvolin.code.databinding.SlideUpCalendarYmPickerBinding
import java.util.Calendar

/**
 * A year and month picker that slides up from the bottom as soon as it is made: a wheel of the
 * last three years and one of the twelve months. Confirming reports the first day of the chosen
 * month as "2024年05月1日" with the month's position.
 */
class SlideUpCalendarYMWheelPicker(context: Context, title: String) : Dialog(context) {
    private val binding = SlideUpCalendarYmPickerBinding.inflate(LayoutInflater.from(context))
    /**
     * In 2024 this is [2022, 2023, 2024]. The year wheel's position indexes this list.
     */
    private val years = Calendar.getInstance().get(Calendar.YEAR).let { (it - 2..it).toList() }
    private var listener: ISlideUpWheelPickerListener? = null

    init {
        setContentView(binding.root)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.title.text = title
        binding.wheelPicker.setData(years.map { "${it}年" })
        // Positions 0..11 are one below the month number, the same as Calendar.MONTH.
        binding.wheelPicker2.setData((1..12).map { String.format("%02d月", it) })
        // Only the month wheel reports turns. The year wheel reports nothing until confirmed.
        binding.wheelPicker2.setOnValueChangedListener { _, _, pos -> listener?.onItemSelected(pos) }
        binding.cacel.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }
        binding.sure.setOnClickListener {
            val month = binding.wheelPicker2.value
            // month + 1 turns the position back into the month number: position 4 gives "05".
            listener?.onFinished("${years[binding.wheelPicker.value]}年${String.format("%02d", month + 1)}月1日", month)
            dismiss()
        }
        // The dialog shows inside the constructor, so the listener and the current selection are
        // set on an already visible dialog.
        show()
    }

    fun setSelectCurrentYearAndMonth() {
        // The last year in the list is the current year.
        binding.wheelPicker.value = years.size - 1
        binding.wheelPicker2.value = Calendar.getInstance().get(Calendar.MONTH)
    }

    fun setiSlideUpWheelPickerListener(listener: ISlideUpWheelPickerListener) {
        this.listener = listener
    }
}
