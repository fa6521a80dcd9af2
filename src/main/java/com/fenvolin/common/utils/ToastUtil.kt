/*
 * Shows short or long toasts from any thread. Resource ids are first turned into strings, and
 * calls from threads without a Looper are posted to the main thread. Each toast is built fresh
 * with centered gravity, a rounded translucent background and white text, and the toast field is
 * replaced on every shown message.
 */
package com.fenvolin.common.utils

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.extension.getPx
import com.fenvolin.common.extension.radiusBg

object ToastUtil {

    private var toast: Toast? = null

    fun showShort(msg: String?) = showImpl(msg, Toast.LENGTH_SHORT)

    /**
     * Resolves the string on the caller's thread before dispatch, and BaseApp.baseApp!! throws if
     * it is unset.
     */
    fun showLong(msgRes: Int) = showLong(BaseApp.baseApp!!.resources.getString(msgRes))

    fun showShort(msgRes: Int) = showShort(BaseApp.baseApp!!.resources.getString(msgRes))

    fun showLong(msg: String?) = showImpl(msg, Toast.LENGTH_LONG)

    private fun showImpl(msg: String?, duration: Int) {
        // On a thread with no Looper, the toast is posted to the main thread so it can be created
        // there, and the caller returns right away.
        if (Looper.myLooper() == null) {
            Handler(Looper.getMainLooper()).post { showSingleToast(msg, duration) }
        } else {
            // Any thread that has a Looper, not only the main one, builds and shows the toast
            // here.
            showSingleToast(msg, duration)
        }
    }

    private fun showSingleToast(msg: String?, duration: Int) {
        // Null or empty messages return before a toast is built, so nothing is shown.
        if (msg.isNullOrEmpty()) return
        // toast is null only before the first shown message, so only that first toast gets a y
        // offset of 50, and every later one is offset 0.
        if (toast == null) {
            toast =
                    Toast.makeText(BaseApp.appContext, msg, duration).apply {
                        setGravity(Gravity.CENTER, 0, 50)
                        // parseColor reads #AARRGGBB, so alpha 0x50 is 80 of 255, about 31 percent
                        // opaque black, and each styling call is skipped when view is null.
                        view?.radiusBg(Color.parseColor("#50000000"), 6)//50 这里是设置透明度，默认是透明的。
                        view?.minimumHeight = getPx(12)
                        view?.setPadding(
                                getPx(12),
                                getPx(12),
                                getPx(12),
                                getPx(12)
                        )
                        view?.findViewById<TextView>(android.R.id.message)?.setTextColor(Color.WHITE)
                    }
        } else {
            toast =
                    Toast.makeText(BaseApp.appContext, msg, duration).apply {
                        setGravity(Gravity.CENTER, 0, 0)
                        view?.radiusBg(Color.parseColor("#50000000"), 6)
                        view?.minimumHeight = getPx(12)
                        view?.setPadding(
                                getPx(12),
                                getPx(12),
                                getPx(12),
                                getPx(12)
                        )
                        view?.findViewById<TextView>(android.R.id.message)?.setTextColor(Color.WHITE)
                    }
        }
        toast?.show()
    }
}
