package com.fenvolin.common.utils

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * A clickable span drawn without the default underline; the colour comes from other spans.
 */
abstract class ClickableSpanWithoutUnderLine : ClickableSpan() {
    /**
     * super is not called, so ClickableSpan's link colour is skipped along with the underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
