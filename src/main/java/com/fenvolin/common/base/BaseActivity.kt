/*
 * A base class for activities that fixes the order of setup steps, wraps the subclass layout with
 * an optional title bar, and holds shared services. onCreate reads the route-params map and calls
 * getDataFromIntent and beforeSetContentView. It then builds the wrapped layout and finally calls
 * initViews and initData, which are the hooks subclasses fill in. Typed getters read route extras,
 * and results from started activities reach callbacks keyed by a random request code. Rx
 * subscriptions and pending callbacks are dropped in onDestroy.
 */
package com.fenvolin.common.base

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.os.Parcelable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.fenvolin.common.core.ActivityResultCallBack
import com.fenvolin.common.core.BackHandlerHelper
import com.fenvolin.common.core.IHandleMessage
import com.fenvolin.common.core.SafelyHandler
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.dialog.LoadingDialog
import com.fenvolin.common.extension.getBoolean
import com.fenvolin.common.extension.getDouble
import com.fenvolin.common.extension.getFloat
import com.fenvolin.common.extension.getInt
import com.fenvolin.common.extension.getLong
import com.fenvolin.common.extension.getParcelable
import com.fenvolin.common.extension.getSerializable
import com.fenvolin.common.extension.getString
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.common.widget.TitleBar
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.Serializable
import java.util.Random

abstract class BaseActivity : AppCompatActivity(), IHandleMessage,
    ITitleBar {
    /**
     * Created in onCreate only after getDataFromIntent and beforeSetContentView have run, so
     * touching it from those hooks throws an uninitialized-property error.
     */
    lateinit var mHandler : SafelyHandler

    /**
     * A serializable map carried under the key route_params_map. It is null when the intent had
     * none, and then every typed getter returns its default.
     */
    private var mRouteParams: Map<String, Any>? = null

    /**
     * Maps generated request codes to pending callbacks. It is set to null in onDestroy, and
     * results that arrive after that are ignored.
     */
    private var mActivityCallBacks: SparseArray<ActivityResultCallBack>? = null
    var titleBar: TitleBar? = null
    private var mLoadingDialog: LoadingDialog? = null
    /**
     * Zero means not yet measured; see statusBarHeight.
     */
    private var mStatusBarHeight = 0
    protected val TAG: String = javaClass.simpleName
    protected var mCompositeDisposable: CompositeDisposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            statusBarDarkFont(true)
        }.init()
        // The cast is unchecked for the key and value types, but an extra under this key that is
        // not a Map throws ClassCastException here.
        mRouteParams = intent.getSerializableExtra("route_params_map") as Map<String, Any>?
        getDataFromIntent(intent)
        beforeSetContentView(savedInstanceState)
        mHandler = SafelyHandler(this)
        mCompositeDisposable = CompositeDisposable()
        mActivityCallBacks = SparseArray()
        // The handler, the disposable set and the callback table exist before the layout is built,
        // so initViews and initData may use them.
        setContentView(initLayout())
        initViews(savedInstanceState)
        initData()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent replaces the route map, with null if the intent has none, before
        // getDataFromIntent runs again. initViews and initData are not repeated.
        mRouteParams = intent?.getSerializableExtra("route_params_map") as Map<String, Any>?
        setIntent(intent)
        getDataFromIntent(intent)
    }

    protected open fun beforeSetContentView(savedInstanceState: Bundle?) {}

    open fun getDataFromIntent(intent: Intent?){}

    /**
     * Inflated without a parent, so layout attributes on the root element are ignored. initLayout
     * supplies MATCH_PARENT params instead.
     */
    open fun getRootView(): View {
        return LayoutInflater.from(this).inflate(getLayoutRes(), null)
    }

    @LayoutRes
    abstract fun getLayoutRes(): Int
    protected abstract fun initViews(savedInstanceState: Bundle?)
    open fun initData() {}

    private fun initLayout(): View {
        val rootView = getRootView()
        // A root that is not a ViewGroup counts as clipping. The wrapper copies the setting, so
        // turning clipping off in the layout still takes effect through the extra parent.
        val clipChildren = if (rootView is ViewGroup) rootView.clipChildren else true
        val layout: LinearLayout
        val frameLayout: FrameLayout
        // Type 1 overlays the bar on the content in a FrameLayout; the bar is added last so it
        // draws on top, and the content starts under it. Type 0 has no bar. Any other value,
        // including the default 2, stacks the bar above the content in a vertical LinearLayout.
        when(getTitleBarType()){
            1 -> {
                val bar = createTitleBar()
                titleBar = bar
                frameLayout = FrameLayout(this)
                frameLayout.addView(rootView,  FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
                ))
                frameLayout.addView(bar,  FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
                ))
                frameLayout.clipChildren = clipChildren
                return frameLayout
            }
            0 -> {
                // no title bar at all
                titleBar = null
                layout = LinearLayout(this)
                layout.orientation = LinearLayout.VERTICAL
                layout.addView(rootView, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
                ))
                layout.clipChildren = clipChildren
                return layout
            }
            else ->{
                titleBar = createTitleBar()
                layout = LinearLayout(this)
                layout.orientation = LinearLayout.VERTICAL
                titleBar?.let {
                    layout.addView(it, LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                    ))
                }

                layout.addView(rootView, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
                ))
                layout.clipChildren = clipChildren
                return layout
            }
        }
    }

    override fun createTitleBar(): TitleBar {
        return TitleBar.createTitleBar(this, getTitleBarMode(), getDefaultTitle())
    }

    /**
     * Each typed getter falls back to defaultValue when no route map was passed. Lookups inside
     * the map go through the imported extension helpers.
     */
    fun getBooleanExtra(key: String, defaultValue: Boolean): Boolean {
        return mRouteParams?.getBoolean(key, defaultValue) ?: defaultValue
    }

    fun getIntExtra(key: String, defaultValue: Int): Int {
        return mRouteParams?.getInt(key, defaultValue) ?: defaultValue
    }

    fun getLongExtra(key: String, defaultValue: Long): Long {
        return mRouteParams?.getLong(key, defaultValue) ?: defaultValue
    }

    fun getFloatExtra(key: String, defaultValue: Float): Float {
        return mRouteParams?.getFloat(key, defaultValue) ?: defaultValue
    }

    fun getDoubleExtra(key: String, defaultValue: Double): Double {
        return mRouteParams?.getDouble(key, defaultValue) ?: defaultValue
    }

    fun getStringExtra(key: String, defaultValue: String): String {
        return mRouteParams?.getString(key, defaultValue) ?: defaultValue
    }

    fun getSerializableExtra(key: String): Serializable? {
        return mRouteParams?.getSerializable(key)
    }

    fun getParcelableExtra(key: String): Parcelable? {
        return mRouteParams?.getParcelable(key)
    }

    override fun getTitleBarMode(): Int {
        return 1
    }

    override fun getDefaultTitle(): String {
        return ""
    }

    override fun getTitleBarType(): Int {
        return 2
    }

    override fun handleMessage(msg: Message) {}

    /**
     * Posted through mHandler, so onCreate must have run first. A negative delay is clamped to 0;
     * for example, -500 finishes on the next message-loop turn.
     */
    fun finishDelay(delayMilllis: Long) {
        mHandler.postDelayed(object : Runnable{
            override fun run() {
                finish()
            }
        }, if (delayMilllis < 0) 0 else delayMilllis)
    }
    /**
     * Registers the callback under a fresh code before launching. onActivityResult invokes it once
     * and removes it.
     */
    fun startActivityForResult(intent: Intent?, callBack: ActivityResultCallBack) {
        val requestCode: Int = generateRequestCode()
        mActivityCallBacks?.put(requestCode, callBack)
        startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mActivityCallBacks?.let {
            // A code with no registered callback, such as one passed to the plain
            // startActivityForResult, is still removed, which has no effect.
            it.get(requestCode)?.onActivityResult(resultCode, data)
            it.remove(requestCode)
        }
    }

    private fun generateRequestCode(): Int {
        // Yields a value from 1 to 60000. If it collides with a pending code, it recurses until an
        // unused value comes up, which requires mActivityCallBacks to be non-null.
        val requestCode: Int = Random().nextInt(60000) + 1
        return if (mActivityCallBacks!!.indexOfKey(requestCode) >= 0) generateRequestCode() else requestCode
    }

    val statusBarHeight: Int
        get() {
            // Queried on first read and cached. A real height of 0 cannot be told apart from
            // unmeasured, so it would be queried again on every read.
            if (mStatusBarHeight == 0) {
                mStatusBarHeight = ImmersionBar.getStatusBarHeight(this)
            }
            return mStatusBarHeight
        }

    override fun onBackPressed() {
        // Returning true from onInterceptBackPressed consumes the press; by default
        // BackHandlerHelper decides.
        if (onInterceptBackPressed()) return
        callSuperOnBackPressed()
    }

    private fun callSuperOnBackPressed() {
        super.onBackPressed()
    }

    protected open fun onInterceptBackPressed(): Boolean {
        return BackHandlerHelper.handleBackPress(this)
    }

    @JvmOverloads
    fun showLoadingDialog(waitDesc: String = "") {
        mLoadingDialog?.dismiss()
        val dialog = DialogFactory.createLoadingDialog(waitDesc)
        dialog.show(supportFragmentManager)
        mLoadingDialog = dialog
    }

    /**
     * Only the most recently shown dialog is tracked; showLoadingDialog dismisses an earlier one.
     */
    fun dismissLoadingDialog() {
        mLoadingDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Page tracking starts here and ends in onPause only when the cached version code is at
        // least 223. Both sides use the same threshold.
        if (CacheDataUtil.getVersionCode() >= Integer.parseInt("223")) {
            MobclickAgent.onPageStart(javaClass.simpleName)
        }
    }

    override fun onPause() {
        super.onPause()
        if (CacheDataUtil.getVersionCode() >= Integer.parseInt("223")) {
            MobclickAgent.onPageEnd(javaClass.simpleName)
        }
    }

    override fun onDestroy() {
        // Clears subscriptions and drops pending result callbacks before the framework tears down
        // the activity.
        mCompositeDisposable?.clear()
        mActivityCallBacks?.clear()
        mActivityCallBacks = null
        super.onDestroy()
    }
}
