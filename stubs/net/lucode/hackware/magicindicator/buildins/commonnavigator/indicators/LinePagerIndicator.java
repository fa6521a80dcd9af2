// Stand-in for MagicIndicator's LinePagerIndicator
// (net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators), a UI library that is
// not served. A small working replacement: a rounded line at the bottom under the selected title,
// as wide as the title (MODE_MATCH_EDGE) or lineWidth (MODE_EXACTLY), sliding with the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<View> titleViews = new ArrayList<>();
    private List<Integer> colors = new ArrayList<>();
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = UIUtil.dip2px(context, 3);
        lineWidth = UIUtil.dip2px(context, 10);
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        this.titleViews = titleViews;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        onPageScrolled(position, 0, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titleViews.isEmpty()) return;
        View from = titleViews.get(Math.min(position, titleViews.size() - 1));
        View to = titleViews.get(Math.min(position + 1, titleViews.size() - 1));
        float fromLeft = left(from), fromRight = fromLeft + width(from);
        float toLeft = left(to), toRight = toLeft + width(to);
        float lineLeft = fromLeft + (toLeft - fromLeft) * startInterpolator.getInterpolation(positionOffset);
        float lineRight = fromRight + (toRight - fromRight) * endInterpolator.getInterpolation(positionOffset);
        // Only the first color is used; the library's indicator blends between the colors of the
        // two pages as the pager scrolls.
        paint.setColor(colors.isEmpty() ? Color.BLACK : colors.get(0));
        canvas.drawRoundRect(lineLeft, getHeight() - lineHeight, lineRight, getHeight(), roundRadius, roundRadius, paint);
    }

    private float width(View title) {
        return mode == MODE_EXACTLY ? lineWidth : title.getWidth();
    }

    private float left(View title) {
        return (title.getLeft() + title.getRight()) / 2f - width(title) / 2;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Any value is kept, and every mode but MODE_EXACTLY draws as MODE_MATCH_EDGE; the library
     * also has MODE_WRAP_CONTENT and throws IllegalArgumentException for other values.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public Interpolator getEndInterpolator() {
        return endInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        invalidate();
    }
}
