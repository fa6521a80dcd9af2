/*
 * Converts between dp, sp and pixels using the display metrics of the application context from
 * BaseApp, and reads a window's display height.
 */
package com.fenvolin.common.utils;

import android.app.Activity;

import com.fenvolin.common.base.BaseApp;

public class DimenUtil {

    /**
     * 将sp值转换为px值，保证尺寸大小不变
     */
    public static int sp2px(float dipValue) {
        // scaledDensity includes the user's font size setting, so sp results follow it while dp
        // results use density only.
        final float fontScale = BaseApp.Companion.getAppContext().getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds positive values to nearest: 10 at scale 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dipValue * fontScale + 0.5f);
    }

    /**
     * px转sp
     *
     * @param pxValue 像素大小
     * @return 转换后的sp大小
     */
    public static int px2sp(float pxValue) {
        final float fontScale = BaseApp.Companion.getAppContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     */
    public static int dip2px(float dipValue) {
        final float scale = BaseApp.Companion.getAppContext().getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }


    /**
     * px转dip
     *
     * @param pxValue 像素大小
     * @return 转换后的dip大小
     */
    public static int px2dip(float pxValue) {
        final float scale = BaseApp.Companion.getAppContext().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 获取屏幕的高度
     *
     * @param context 上下文
     * @return 屏幕高度
     */
    public static int getWindowHeight(Activity context) {
        return context.getWindowManager().getDefaultDisplay().getHeight();
    }
}
