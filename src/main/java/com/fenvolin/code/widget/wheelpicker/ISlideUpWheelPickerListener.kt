package com.fenvolin.code.widget.wheelpicker

/**
 * What a slide-up wheel picker reports: a wheel turned to a position, the choice confirmed (its
 * text and position), or the picker cancelled.
 */
interface ISlideUpWheelPickerListener {
    /**
     * pos is zero-based.
     */
    fun onItemSelected(pos: Int)

    /**
     * data may be null. pos is zero-based.
     */
    fun onFinished(data: String?, pos: Int)

    fun onCancel()
}
