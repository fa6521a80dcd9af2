/*
 * Paints a white, shadowed fill behind the layout's children: a flat band starting at a top inset
 * whose middle rises into a rounded bump, with all offsets given through getPx. The shape is
 * rebuilt from the current width and height on every draw, so it follows any resize.
 */
package com.fenvolin.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.LinearLayout

import com.fenvolin.common.extension.getPx

class BottomFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val mPaint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
        setShadowLayer(10f, 0f, 5f, Color.LTGRAY)
    }

    init {
        // A LinearLayout skips onDraw by default; without this the background shape is never
        // painted.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas?) {
        // Shadowed background whose top edge rises into a rounded bump at the horizontal center
        with(Path()) {
            val halfWidth = width / 2F
            val startPoint = halfWidth - getPx(20)
            val topPadding = getPx(22).toFloat()
            moveTo(0f, topPadding)
            lineTo(startPoint, topPadding)
            quadTo(
                halfWidth - getPx(24),
                topPadding,
                halfWidth - getPx(20),
                topPadding - getPx(8)
            )
            // Control points at getPx(-2) lie above the view's top edge, pulling the bump's crest
            // up close to it.
            cubicTo(
                halfWidth - getPx(10),
                getPx(-2).toFloat(),
                halfWidth + getPx(10),
                getPx(-2).toFloat(),
                halfWidth + getPx(20),
                topPadding - getPx(8)
            )
            // width - startPoint equals halfWidth + getPx(20), so the right side mirrors the left;
            // with width 400 the bump spans 200 ± getPx(20).
            quadTo(
                halfWidth + getPx(24),
                topPadding,
                width - startPoint,
                topPadding
            )
            lineTo(width.toFloat(), topPadding)
            lineTo(width.toFloat(), height.toFloat())
            lineTo(0f, height.toFloat())

            canvas?.drawPath(this, mPaint)
        }

        super.onDraw(canvas)
    }
}
