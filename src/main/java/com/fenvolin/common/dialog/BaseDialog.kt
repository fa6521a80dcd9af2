/*
 * Provides a base dialog fragment whose content view is a view binding inflated by reflection from
 * the subclass's type argument. Size, position, dim, margins, cancel rules, auto-dismiss delay and
 * listeners are stored in fields through chained setters, either called directly or copied from a
 * BaseBuilder in build(). Cancel behaviour is applied to the dialog in onCreateView, and window
 * layout in onStart. The fields go through the Bundle in onSaveInstanceState and are read back in
 * onCreate. show() uses isShowing and isAdded to stop the fragment being added twice, and a
 * Handler created in onCreate runs the auto-dismiss until onDestroyView clears it.
 */
package com.fenvolin.common.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.fenvolin.common.R
import com.fenvolin.common.extension.d
import com.fenvolin.common.utils.RomUtil
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectOutputStream
import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.ParameterizedType

/**
 * V must be the concrete binding class given directly in the subclass's declaration, because
 * onCreateView reads it from the generic superclass at runtime.
 */
abstract class BaseDialog<V : ViewBinding> : DialogFragment() {

    /**
     * Kept between 0 and 1 by setDimAmount and written to the window's dimAmount in onStart.
     */
    private var mDimAmout = DEFAULT_DIMAMOUT

    /**
     * Holds one of the POSITION_ constants, and it picks both the style in onCreate and the window
     * gravity in onStart.
     */
    private var mPosition = POSITION_CENTER
    /**
     * Either a pixel size or MATCH_PARENT/WRAP_CONTENT; resize() turns any other negative value
     * into WRAP_CONTENT.
     */
    private var mWidth = ViewGroup.LayoutParams.MATCH_PARENT
    private var mHeight = ViewGroup.LayoutParams.WRAP_CONTENT
    /**
     * Applied as padding on the window's decor view, so with MATCH_PARENT width the content is
     * inset by this many pixels on each side.
     */
    private var mHorizontalMargin: Int = 0
    private var mVerticalMargin: Int = 0
    /**
     * Defaults to false here while BaseBuilder defaults to true, so a dialog built without the
     * builder is not cancelable.
     */
    private var mCanCancel: Boolean = false
    private var mTouchOutSideCancel: Boolean = false
    private var onDismissListener: OnDismissListener? = null
    private var onCancelListener: OnCancelListener? = null
    private var onViewBindListener: OnViewBindListener? = null
    /**
     * Delay in milliseconds for postDelayed in onStart; zero or negative disables auto-dismiss.
     */
    private var mAutoDismissDelay:Int = 0
    /**
     * Created in onCreate and set to null in onDestroy, so it is null outside that span.
     */
    protected var handler: Handler? = null
        private set

    /**
     * Set true by show() and false by onDismiss/onCancel; dismiss() does nothing while it is
     * false.
     */
    var isShowing:Boolean = false
        private set

    /**
     * Null until onCreateView inflates the binding.
     */
    var mBinding: V? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is created; the style comes from mPosition as it stands when
        // this line runs.
        setStyle(DialogFragment.STYLE_NO_TITLE, style)
        handler = Handler()
        // Keys must match those written in onSaveInstanceState; a missing key yields 0 or false.
        if (savedInstanceState != null) {
            mDimAmout = savedInstanceState.getFloat("dimAmout")
            mPosition = savedInstanceState.getInt("position")
            mWidth = savedInstanceState.getInt("width")
            mHeight = savedInstanceState.getInt("height")
            mHorizontalMargin = savedInstanceState.getInt("horizontalMargin")
            mVerticalMargin = savedInstanceState.getInt("verticalMargin")
            mCanCancel = savedInstanceState.getBoolean("canCancel")
            mTouchOutSideCancel = savedInstanceState.getBoolean("touchOutSideCancel")
            mAutoDismissDelay = savedInstanceState.getInt("autoDismissDelay")
            isShowing = savedInstanceState.getBoolean("isShowing")

            // A listener left out during save comes back null, fails the is-check below and leaves
            // the field null.
            val onDismissListener: Any? = savedInstanceState.getSerializable("onDismissListener")
            val onCancelListener: Any? = savedInstanceState.getSerializable("onCancelListener")
            val onViewBindListner: Any? = savedInstanceState.getSerializable("onViewBindListner")

            if (onDismissListener is OnDismissListener) {
                this.onDismissListener = onDismissListener
            }

            if (onCancelListener is OnCancelListener) {
                this.onCancelListener = onCancelListener
            }

            if (onViewBindListner is OnViewBindListener) {
                this.onViewBindListener = onViewBindListner
            }


        }
    }

    private val style: Int
        get() {
            when (mPosition) {
                POSITION_CENTER -> return R.style.CenterDialog
                POSITION_TOP -> return R.style.TopDialog
                POSITION_BOTTOM -> return R.style.BottomDialog
                else -> return R.style.CenterDialog
            }
        }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putFloat("dimAmout", mDimAmout)
        outState.putInt("position", mPosition)
        outState.putInt("width", mWidth)
        outState.putInt("height", mHeight)
        outState.putInt("horizontalMargin", mHorizontalMargin)
        outState.putInt("verticalMargin", mVerticalMargin)
        outState.putBoolean("canCancel", mCanCancel)
        outState.putBoolean("touchOutSideCancel", mTouchOutSideCancel)
        outState.putInt("autoDismissDelay", mAutoDismissDelay)
        outState.putBoolean("isShowing", isShowing)
        // Listeners go into the Bundle as Serializable. A listener that captures non-serializable
        // state, such as an Activity in a lambda, is left out of the Bundle.
        outState.putSerializable("onDismissListener", onDismissListener?.takeIf { canSerialize(it) })
        outState.putSerializable("onCancelListener", onCancelListener?.takeIf { canSerialize(it) })
        outState.putSerializable("onViewBindListner", onViewBindListener?.takeIf { canSerialize(it) })
    }

    /**
     * Serializes the whole object graph into memory as a trial; NotSerializableException is an
     * IOException, so an unserializable capture returns false rather than throwing.
     */
    private fun canSerialize(value: Serializable): Boolean {
        return try {
            ObjectOutputStream(ByteArrayOutputStream()).use { it.writeObject(value) }
            true
        } catch (e: IOException) {
            false
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialog = dialog
        if (dialog != null && dialog.window != null) {
            val window = dialog.window
            // requestFeature only works before content is added to the window, which is why it is
            // done here rather than in onStart.
            window!!.requestFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Outside touches cancel only when the dialog is cancelable, e.g. mCanCancel=false
            // with mTouchOutSideCancel=true gives false.
            dialog.setCanceledOnTouchOutside(if (mCanCancel) mTouchOutSideCancel else false)
            dialog.setCancelable(mCanCancel)

            // Returning true consumes the back key's ACTION_UP when the dialog is not cancelable;
            // other keys and ACTION_DOWN return false and pass through.
            dialog.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.action == KeyEvent.ACTION_UP) {
                        return@OnKeyListener !mCanCancel
                    }
                }
                false
            })
        }

        // Inflate the binding class given as the subclass's type argument
        val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        @Suppress("UNCHECKED_CAST")
        val binding = bindingClass
                .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                .invoke(null, layoutInflater, container, false) as V
        mBinding = binding
        bindView(binding.root)
        return mBinding!!.root
    }

    /**
     * Default forwards the root view to the bind listener; an override that skips super stops that
     * listener being called.
     */
    protected open fun bindView(view: View) {
        if (onViewBindListener != null) {
            onViewBindListener!!.onBind(view)
        }
    }

    /**
     * Setters only store values; size, dim, margins and position take effect at the next onStart,
     * cancel rules at onCreateView.
     */
    fun setWidth(width: Int): BaseDialog<V> {
        mWidth = width
        return this
    }

    fun setHeight(height: Int): BaseDialog<V> {
        mHeight = height
        return this
    }

    /**
     * Clamps to 0..1, e.g. 1.5 becomes 1 and -0.2 becomes 0.
     */
    fun setDimAmount(dimAmount: Float): BaseDialog<V> {
        var dimAmount = dimAmount
        if (dimAmount < 0) {
            dimAmount = 0f
        }

        if (dimAmount > 1) {
            dimAmount = 1f
        }
        mDimAmout = dimAmount
        return this
    }

    fun setHorizontalMargin(horizontalMargin: Int): BaseDialog<V> {
        mHorizontalMargin = horizontalMargin
        return this
    }

    fun setVerticalMargin(verticalMargin: Int): BaseDialog<V> {
        mVerticalMargin = verticalMargin
        return this
    }

    /**
     * Unknown values fall back to center, e.g. 7 gives POSITION_CENTER.
     */
    fun setPosition(position: Int): BaseDialog<V> {
        when (position) {
            POSITION_CENTER -> mPosition = POSITION_CENTER
            POSITION_TOP -> mPosition = POSITION_TOP
            POSITION_BOTTOM -> mPosition = POSITION_BOTTOM
            else -> mPosition = POSITION_CENTER
        }
        return this
    }

    fun setOnDismissListener(onDismissListener: OnDismissListener?): BaseDialog<V> {
        this.onDismissListener = onDismissListener
        return this
    }

    fun setOnCancelListener(onCancelListener: OnCancelListener?): BaseDialog<V> {
        this.onCancelListener = onCancelListener
        return this
    }

    fun setOnViewBindListener(onViewBindListener: OnViewBindListener?): BaseDialog<V> {
        this.onViewBindListener = onViewBindListener
        return this
    }

    fun setAutoDismiss(delay:Int): BaseDialog<V> {
        mAutoDismissDelay = delay
        return this
    }

    fun setCanCancel(canCancel: Boolean): BaseDialog<V> {
        mCanCancel = canCancel
        return this
    }

    fun setTouchOutSideCancel(touchOutSideCancel: Boolean): BaseDialog<V> {
        mTouchOutSideCancel = touchOutSideCancel
        return this
    }

    /**
     * Runs on every start, so window attributes are reapplied and a new auto-dismiss is posted
     * each time the fragment restarts.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null && dialog.window != null) {
            val window = dialog.window
            val layoutParams = window!!.attributes
            // Must run before width and height are copied below, so invalid negatives are already
            // replaced.
            resize()
            layoutParams.width = mWidth
            layoutParams.height = mHeight
            layoutParams.dimAmount = mDimAmout
            layoutParams.gravity = gravity

            window.decorView.setPadding(mHorizontalMargin, mVerticalMargin, mHorizontalMargin, mVerticalMargin)
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // The attributes object is assigned back so the window applies the changes.
            window.attributes = layoutParams
            setStatusBarTrans(window)
            //自动隐藏
            if(mAutoDismissDelay > 0) {
                // The posted dismiss() returns early if the dialog was already closed.
                handler!!.postDelayed(Runnable { dismiss() }, mAutoDismissDelay.toLong())
            }

        }
    }

    /**
     * Only MATCH_PARENT (-1) and WRAP_CONTENT (-2) are valid negatives; e.g. -5 becomes
     * WRAP_CONTENT while 300 is left as is.
     */
    private fun resize() {
        if (mHeight < 0 && mHeight != ViewGroup.LayoutParams.WRAP_CONTENT && mHeight != ViewGroup.LayoutParams.MATCH_PARENT) {
            mHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        if (mWidth < 0 && mWidth != ViewGroup.LayoutParams.WRAP_CONTENT && mWidth != ViewGroup.LayoutParams.MATCH_PARENT) {
            mWidth = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Unknown positions keep Gravity.CENTER.
     */
    private val gravity: Int
        get() {
            var gravity = Gravity.CENTER
            when (mPosition) {
                POSITION_CENTER -> gravity = Gravity.CENTER
                POSITION_TOP -> gravity = Gravity.TOP
                POSITION_BOTTOM -> gravity = Gravity.BOTTOM
                else -> {
                }
            }
            return gravity
        }

    /**
     * Lets the window lay out behind a transparent status bar on Lollipop and later; older
     * versions are left unchanged.
     */
    fun setStatusBarTrans(window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    .or(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN))
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Adds the translucent-status flag only below Android N and only when RomUtil.isEmui()
            // returns true.
            if (RomUtil.isEmui() && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    protected abstract fun getLayout(): Int

    /**
     * B is the builder's own subtype so chained setters return it; its cancel flags default to
     * true.
     */
    abstract class BaseBuilder<D : BaseDialog<*>, B : BaseBuilder<D, B>> : IBuilder<D> {


        private var mDimAmout = DEFAULT_DIMAMOUT
        private var mPosition = POSITION_CENTER
        private var mWidth = ViewGroup.LayoutParams.MATCH_PARENT
        private var mHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        private var mHorizontalMargin: Int = 0
        private var mVerticalMargin: Int = 0
        private var mAutoDismissDelay: Int = 0
        private var mCanCancel: Boolean = true
        private var mTouchOutSideCancel: Boolean = true
        private var onDismissListener: OnDismissListener? = null
        private var onCancelListener: OnCancelListener? = null
        private var onViewBindListener: OnViewBindListener? = null

        /**
         * Runs during base construction, before a subclass's own property initializers, so an
         * override of setDefaultAttrs must not read subclass fields.
         */
        init {
            setDefaultAttrs()
        }

        protected open fun setDefaultAttrs() {

        }

        /**
         * Not clamped here; setDimAmount clamps the value when build() copies it.
         */
        fun setDimAmout(dimAmout: Float): B {
            mDimAmout = dimAmout
            return this as B
        }

        /**
         * Not checked here; the dialog's setPosition maps unknown values to center.
         */
        fun setPosition(position: Int): B {
            mPosition = position
            return this as B
        }

        fun setWidth(width: Int): B {
            mWidth = width
            return this as B
        }

        fun setHeight(height: Int): B {
            mHeight = height
            return this as B
        }

        fun setHorizontalMargin(horizontalMargin: Int): B {
            mHorizontalMargin = horizontalMargin
            return this as B
        }

        fun setVerticalMargin(verticalMargin: Int): B {
            mVerticalMargin = verticalMargin
            return this as B
        }
        /**
         * 自动消失延时
         */
        fun setAutoDismissDelay(autoDismissDelay:Int):B {
            mAutoDismissDelay = autoDismissDelay
            return this as B
        }

        fun setOnDismissListener(onDismissListener: OnDismissListener?): B {
            this.onDismissListener = onDismissListener
            return this as B
        }

        fun setOnCancelListener(onCancelListener: OnCancelListener?): B {
            this.onCancelListener = onCancelListener
            return this as B
        }

        fun setOnViewBindListener(onViewBindListener: OnViewBindListener?): B {
            this.onViewBindListener = onViewBindListener
            return this as B
        }

        fun setCanCancel(canCancel: Boolean): B {
            mCanCancel = canCancel
            return this as B
        }

        fun setTouchOutSideCancel(touchOutSideCancel: Boolean): B {
            mTouchOutSideCancel = touchOutSideCancel
            return this as B
        }
        /**
         * The subclass supplies a fresh dialog through create(), and the shared settings are then
         * copied onto it.
         */
        override fun build(): D {
            return setCommonAttrs(create())
        }

        /**
         * Each dialog setter returns the same instance, so the cast back to D holds.
         */
        private fun setCommonAttrs(dialog: D): D {
            val d = dialog.setWidth(mWidth)
                    .setHeight(mHeight)
                    .setCanCancel(mCanCancel)
                    .setTouchOutSideCancel(mTouchOutSideCancel)
                    .setVerticalMargin(mVerticalMargin)
                    .setHorizontalMargin(mHorizontalMargin)
                    .setAutoDismiss(mAutoDismissDelay)
                    .setPosition(mPosition)
                    .setDimAmount(mDimAmout)
                    .setOnDismissListener(onDismissListener)
                    .setOnCancelListener(onCancelListener)
                    .setOnViewBindListener(onViewBindListener)
            return d as D
        }


        protected abstract fun create(): D


    }

    interface IBuilder<D : BaseDialog<*>> {
        fun build(): D
    }

    /**
     * The listener interfaces extend Serializable so they can go into the saved Bundle.
     */
    interface OnDismissListener : Serializable {
        fun onDismiss()
    }

    interface OnCancelListener : Serializable {
        fun onCancel()
    }

    interface OnViewBindListener : Serializable {
        fun onBind(view: View)
    }
    fun show(fragmentManager: FragmentManager): BaseDialog<V> {
        show(fragmentManager, getFragmentTag())
        return this
    }
    /**
     * Adds the fragment by its own transaction in place of the superclass show(), guarded against
     * a second call while showing or added.
     */
    override fun show(fragmentManager: FragmentManager, tag: String?) {

        if (!isShowing && !isAdded) {
            try {
                // Sets DialogFragment's private mDismissed/mShownByMe as a normal show would; if a
                // field is not found, the stack trace is printed and the add still goes ahead.
                val dialogFragment: Class<*> = Class.forName("androidx.fragment.app.DialogFragment")
                val dismissed: Field = dialogFragment.getDeclaredField("mDismissed")
                dismissed.isAccessible = true
                dismissed.setBoolean(this, false)
                val shownByMe: Field = dialogFragment.getDeclaredField("mShownByMe")
                shownByMe.isAccessible = true
                shownByMe.setBoolean(this, true)
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }

            val transaction = fragmentManager.beginTransaction()
            transaction.add(this, tag)
            // Does not throw after state is saved, at the cost that the add can be lost.
            transaction.commitAllowingStateLoss()
            // The commit runs later, so isAdded can still be false right after; this flag is what
            // blocks an immediate second show.
            isShowing = true
        } else {
            d("show方法已经调用过不要重复调用")
        }
    }

    /**
     * Clears the flag before calling the listener, so the listener may show the dialog again.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        d("Dialog is onDismiss")
        isShowing = false
        onDismissListener?.onDismiss()
    }

    /**
     * Dialog cancel also dismisses the dialog, so after a cancel the dismiss listener can run as
     * well.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        d("Dialog is onCancel")
        isShowing = false
        onCancelListener?.onCancel()
    }

    /**
     * Allowing state loss lets this be called after state is saved, e.g. from the auto-dismiss
     * runnable.
     */
    override fun dismiss() {
        if (!isShowing) return
        super.dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        d("Dialog is onDestroyView")
        // Removes the pending auto-dismiss so it cannot fire after the view is gone.
        handler?.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onDestroy() {
        if (handler != null) {
            handler = null
        }
        d("Dialog is onDestroy")
        super.onDestroy()
    }

    /**
     * Tag used by show(fragmentManager); subclasses can override it to tell dialogs apart.
     */
    open fun getFragmentTag():String {
        return TAG
    }
    companion object {
        const val DEFAULT_DIMAMOUT = 0.5f
        const val POSITION_CENTER = 1
        const val POSITION_TOP = 2
        const val POSITION_BOTTOM = 3

        private const val TAG = "base_dialog_frament"
    }
}
