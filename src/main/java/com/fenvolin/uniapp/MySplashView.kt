package com.fenvolin.uniapp

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.dcloud.feature.sdk.Interface.IDCUniMPAppSplashView

/**
 * What the uni-app host shows while a mini program opens: its name on white.
 */
class MySplashView : IDCUniMPAppSplashView {
    /**
     * appid and icon are not used; every mini program gets the same plain splash with only its
     * name.
     */
    override fun getSplashView(context: Context, appid: String?, icon: String?, name: String?): View {
        return TextView(context).apply {
            // name may be null; the TextView then shows nothing.
            text = name
            gravity = Gravity.CENTER
            setTextColor(Color.BLACK)
            setBackgroundColor(Color.WHITE)
        }
    }

    override fun onCloseSplash(rootView: ViewGroup?) {}
}
