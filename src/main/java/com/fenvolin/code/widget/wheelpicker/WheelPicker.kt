package com.fenvolin.code.widget.wheelpicker

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/**
 * A wheel of texts, turned by swiping; the platform's NumberPicker shows the texts in place of
 * numbers, so the value is the position of the text.
 */
class WheelPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NumberPicker(context, attrs) {

    fun setData(items: List<String>) {
        // Cleared before the range changes, so the old texts are never indexed against the new
        // range.
        displayedValues = null
        minValue = 0
        // An empty list gives -1 here, which NumberPicker rejects.
        maxValue = items.size - 1
        displayedValues = items.toTypedArray()
        wrapSelectorWheel = false
    }
}
