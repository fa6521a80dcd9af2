/*
 * Base fragment that wraps its inflated layout in a FrameLayout and runs setup in a fixed order
 * once the view exists: initDataBinding, then initViews, then initData. It maps activity results
 * to per-call callbacks through random request codes and keeps at most one loading dialog
 * referenced. It also reports page start and end to the Umeng analytics agent on resume and pause.
 * The callback map and handler are created in onCreate, so the result helpers work only between
 * onCreate and onDestroy.
 */
package com.fenvolin.common.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.fenvolin.common.core.ActivityResultCallBack
import com.fenvolin.common.core.BackHandler
import com.fenvolin.common.core.BackHandlerHelper
import com.fenvolin.common.core.IHandleMessage
import com.fenvolin.common.core.SafelyHandler
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.dialog.LoadingDialog
import com.umeng.analytics.MobclickAgent
import java.util.Random

abstract class BaseFragment : Fragment(), BackHandler, IHandleMessage {
    protected var handler: SafelyHandler? = null
    private var mActivityCallBacks: SparseArray<ActivityResultCallBack>? = null
    private var mLoadingDialog: LoadingDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handler = SafelyHandler(this)
        mActivityCallBacks = SparseArray()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(getLayoutRes(), container, false)
        return initLayout(view)
    }

    /**
     * Binding comes first so initViews and initData can use it; the view passed in here is the
     * FrameLayout wrapper, not the inflated layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDataBinding()
        initViews(view, savedInstanceState)
        initData()
    }

    abstract fun getLayoutRes(): Int


    open fun initData() {
    }

    protected abstract fun initViews(rootView: View, savedInstanceState: Bundle?)

    protected open fun initDataBinding(){

    }


    private fun initLayout(view: View): View {
        val frameLayout = FrameLayout(requireContext())
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        frameLayout.addView(view, layoutParams)
        return frameLayout
    }

    fun startActivityForResult(intent: Intent?, callBack: ActivityResultCallBack) {
        val code = generateRequestCode()
        // mActivityCallBacks is null before onCreate and after onDestroy, so calling this at those
        // times throws.
        mActivityCallBacks!!.put(code, callBack)
        startActivityForResult(intent, code)
    }

    // Picks a random request code not already registered
    private fun generateRequestCode(): Int {
        // nextInt(60000) yields 0 to 59999, so codes range from 1 to 60000; a code already in the
        // map triggers another draw.
        val code = Random().nextInt(60000) + 1
        return if (mActivityCallBacks!!.indexOfKey(code) >= 0) {
            generateRequestCode()
        } else code
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val cb = mActivityCallBacks!!.get(requestCode)
        // Each callback fires at most once and is then removed; codes not registered here find no
        // callback and are ignored.
        cb?.onActivityResult(resultCode, data)
        mActivityCallBacks!!.remove(requestCode)
    }

    override fun onBackPressed(): Boolean {
        return BackHandlerHelper.handleBackPress(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    protected fun showLoadingDialog(waitDesc: String? = "") {
        mLoadingDialog?.dismiss()
        val loadingDialog = DialogFactory.createLoadingDialog(waitDesc)
        loadingDialog.show(childFragmentManager)
        // Only the last dialog is kept; any earlier one is dismissed before showing.
        mLoadingDialog = loadingDialog
    }

    fun dismissLoadingDialog() {
        mLoadingDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // The page name is the runtime class's simple name, so each subclass is reported
        // separately; onPause ends the same page.
        MobclickAgent.onPageStart(javaClass.simpleName)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)
    }


    override fun handleMessage(msg: Message) {
    }

    override fun onDestroy() {
        // Dropping the map discards callbacks whose results have not arrived.
        if (mActivityCallBacks != null) {
            mActivityCallBacks!!.clear()
            mActivityCallBacks = null
        }
        super.onDestroy()
    }
}
