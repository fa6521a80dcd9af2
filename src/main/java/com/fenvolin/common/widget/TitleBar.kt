/*
 * Builds a title bar view from an inflated layout holding a back button, a title text or
 * replaceable title container, and a row of up to three option views. Construction reads XML
 * attributes and applies a color mode first, then any explicit colors. When hosted directly in an
 * Activity, the bar is padded at the top by the status bar height. mMode is shared state: setMode
 * updates it, and text options created later take their style from it. Back clicks go through
 * handleBack, which asks the optional listener before finishing the Activity, while option clicks
 * report the view and its current index; setters return this for chaining.
 */
package com.fenvolin.common.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import coil.imageLoader
import coil.load
import coil.request.ImageRequest
import coil.target.Target

import com.gyf.immersionbar.ImmersionBar
import com.fenvolin.common.R
import com.fenvolin.common.extension.d
import com.fenvolin.common.utils.ViewStatusUtil

class TitleBar @JvmOverloads constructor(
    private val mContext: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(mContext, attrs, defStyleAttr), View.OnClickListener {
    private val mIvBack: ImageView
    var titleView: TextView
    private val mRlTitleContainer: RelativeLayout
    private val mLlOptions: LinearLayout
    /**
     * Starts at 0, which matches no mode constant, so the setMode call in init with MODE_THEME,
     * MODE_WHITE or MODE_TRANSPARENT passes the equality check and applies its colors.
     */
    private var mMode = 0
    /**
     * When set, its return value decides whether handleBack finishes the Activity: true leaves it
     * open, false lets it finish.
     */
    private var onBackListener: ((View) -> Boolean)? = null
    /**
     * Receives the clicked option view and its position in mLlOptions at the moment of the click.
     */
    private var onTitleBarOptionItemCallBack: ((View, Int) -> Unit)? = null

    init {
        LayoutInflater.from(mContext).inflate(R.layout.title_bar, this, true)
        mIvBack = findViewById(R.id.iv_back)
        titleView = findViewById(R.id.tv_title)
        mRlTitleContainer = findViewById(R.id.rl_titleContainer)
        mLlOptions = findViewById(R.id.ll_options)
        val typedArray =
            mContext.obtainStyledAttributes(attrs, R.styleable.TitleBar, defStyleAttr, 0)
        val title = typedArray.getString(R.styleable.TitleBar_title)
        val titleColor = typedArray.getColor(
            R.styleable.TitleBar_titleTextColor,
            mContext.resources.getColor(R.color.common_text_black)
        )
        val backgroundColor = typedArray.getColor(
            R.styleable.TitleBar_backgroundColor,
            mContext.resources.getColor(R.color.theme)
        )
        // -1 marks an absent resource id; it is checked before adding an image option and before
        // replacing the back icon.
        val optionIconId = typedArray.getResourceId(R.styleable.TitleBar_optionIcon, -1)
        val optionText = typedArray.getString(R.styleable.TitleBar_optionText)
        val backIcon = typedArray.getResourceId(R.styleable.TitleBar_backIcon, -1)
        // The back button is visible unless the attribute turns it off.
        val showBack = typedArray.getBoolean(R.styleable.TitleBar_showBack, true)
        // The mode is applied before options are added, so the option text style follows it;
        // colors given explicitly in XML are applied afterwards and take precedence.
        val mode = typedArray.getInt(R.styleable.TitleBar_titleBarMode, MODE_THEME)
        setMode(mode)
        if (optionIconId != -1) {
            addImageOption(optionIconId)
        }
        optionText?.let {
            addTextOption(optionText)
        }
        if (backIcon != -1) mIvBack.setImageResource(backIcon)
        showBack(showBack)
        titleView.text = title
        if (typedArray.hasValue(R.styleable.TitleBar_titleTextColor)) titleView.setTextColor(titleColor)
        if (typedArray.hasValue(R.styleable.TitleBar_backgroundColor)) setBackgroundColor(backgroundColor)
        typedArray.recycle()
        mIvBack.setOnClickListener(this)
        ViewStatusUtil.setViewFocusChanged(mIvBack)
        // Only an Activity context gets top padding equal to the status bar height, so the content
        // starts below the status bar area; any other Context keeps zero top padding.
        if (mContext is Activity) {
            val statusBarHeight = ImmersionBar.getStatusBarHeight(mContext)
            setPadding(0, statusBarHeight, 0, 0)
        }
    }

    /**
     * 设置返回按钮的点击回调,如果自定义了返回按钮的监听,那么需要自己处理finish方法,该监听具有拦截效果,如果返回true则不接收事件;如果返回false则接受处理。
     */
    fun setOnBackListener(onBackListener: ((View) -> Boolean)?): TitleBar {
        this.onBackListener = onBackListener
        return this
    }

    /**
     * 设置菜单选项的点击回调，回调参数为被点击的选项及其下标。
     */
    fun setOnOptionItemClickListener(onTitleBarOptionItemCallBack: ((View, Int) -> Unit)?): TitleBar {
        this.onTitleBarOptionItemCallBack = onTitleBarOptionItemCallBack
        return this
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                handleBack(v)
            }
        }
    }

    /**
     * With no listener, an Activity host is finished; with one, only a false result finishes it. A
     * non-Activity context is never finished here.
     */
    private fun handleBack(view: View) {
        var destroyActivity = false
        if (onBackListener != null) {
            destroyActivity = onBackListener!!.invoke(view)
        }
        if (!destroyActivity && mContext is Activity) {
            (mContext as Activity).finish()
        }
    }

    fun setTitle(title: String): TitleBar {
        titleView.text = title
        return this
    }

    /**
     * Reads the built-in TextView, so after setTileView it returns that hidden text rather than
     * anything from the custom view.
     */
    fun getTitle(): String {
        return titleView.text.toString()
    }

    /**
     * Resolves the color resource through mContext's resources and then delegates to
     * setTitleTextColor.
     */
    fun setTitleTextColorResource(titleColorResource: Int): TitleBar {
        setTitleTextColor(mContext.resources.getColor(titleColorResource))
        return this
    }

    fun setTitleTextColor(titleTextColor: Int): TitleBar {
        titleView.setTextColor(titleTextColor)
        return this
    }

    fun setBgColorResource(bgColorResource: Int): TitleBar {
        setBgColor(mContext.resources.getColor(bgColorResource))
        return this
    }

    fun setBgColor(titleBarBgColor: Int): TitleBar {
        setBackgroundColor(titleBarBgColor)
        return this
    }

    /**
     * The three-option cap is checked here before a view is built; addOption checks it again.
     */
    private fun addTextOption(optionText: String): TitleBar {
        if (mLlOptions.childCount >= 3) {
            d("最多只能添加3个功能按钮")
            return this
        }
        // The style is passed as defStyleRes, picked by the current mode: gray text on a white
        // bar, white text otherwise.
        val textView = TextView(
            mContext, null, 0,
            if (mMode == MODE_WHITE) R.style.TitleBarOptionGrayText else R.style.TitleBarOptionWhiteText
        )
        textView.text = optionText
        addOption(textView)
        return this
    }

    private fun addImageOption(optionIcon: Int): TitleBar {
        if (mLlOptions.childCount >= 3) {
            d("最多只能添加3个功能按钮")
            return this
        }
        // Bounds are sized to the drawable's minimum width and height before it is handed to the
        // ImageView.
        val optionDrawable = mContext.resources.getDrawable(optionIcon)
        optionDrawable.setBounds(
            0,
            0,
            optionDrawable.minimumWidth,
            optionDrawable.minimumHeight
        )
        val imageView = ImageView(mContext)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView.setImageDrawable(optionDrawable)
        addOption(imageView)
        return this
    }

    @JvmOverloads
    fun addOption(
        view: View,
        with: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        height: Int = LayoutParams.WRAP_CONTENT,
    ): TitleBar {
        // With three options already present, a fourth call is ignored and this is returned with
        // the row unchanged.
        if (mLlOptions.childCount >= 3) {
            d("最多只能添加3个功能按钮")
            return this
        }
        val layoutParams = LinearLayout.LayoutParams(with, height)
        // Each option gets a left margin from dp12, spacing it from the view before it.
        layoutParams.leftMargin = resources.getDimensionPixelOffset(R.dimen.dp12)
        mLlOptions.addView(view, layoutParams)
        view.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // The index is looked up at click time, so after setOptions rebuilds the row a
                // view reports its current position, and a view no longer in the row gets -1.
                val index = mLlOptions.indexOfChild(view)
                onTitleBarOptionItemCallBack?.invoke(v!!, index)
            }
        })
        ViewStatusUtil.setViewFocusChanged(view)
        return this
    }

    fun setOptions(options: List<View>): TitleBar {
        // The whole list is checked before clearing, so a list of four leaves existing options
        // untouched, while a list of up to three replaces them in order with indexes from 0.
        if (options.size > 3) {
            d("最多只能添加3个功能按钮")
            return this
        }
        mLlOptions.removeAllViews()
        for (view in options) addOption(view)
        return this
    }

    fun addImageOption(backgroundImageUrl: String): TitleBar {
        if (mLlOptions.childCount >= 3) {
            d("最多只能添加3个功能按钮")
            return this
        }
        val imageView = ImageView(mContext)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        // load starts Coil's request into this view, and the separate request below sets the
        // drawable again on success after sizing its bounds.
        imageView.load(backgroundImageUrl)
        val imgRequest = ImageRequest.Builder(context)
            .data(backgroundImageUrl)
            .target(object : Target {
                override fun onStart(placeholder: Drawable?) {

                }

                override fun onError(error: Drawable?) {

                }

                override fun onSuccess(result: Drawable) {
                    result.setBounds(
                        0,
                        0,
                        result.minimumWidth,
                        result.minimumHeight
                    )
                    imageView.setImageDrawable(result)
                }
            })
            .build()
        this.context.imageLoader.enqueue(imgRequest)
        // The option is added before either image arrives, so it takes its slot and index
        // immediately.
        addOption(imageView)
        return this
    }

    /**
     * 自定义标题容器，会覆盖原有的标题样式
     */
    fun setTileView(titleView: View): TitleBar {
        // Clearing first means each call replaces the previous custom title; the built-in title is
        // then set GONE.
        mRlTitleContainer.removeAllViews()
        mRlTitleContainer.addView(titleView)
        mRlTitleContainer.visibility = View.VISIBLE
        this.titleView.visibility = GONE
        return this
    }

    fun setMode(mode: Int): TitleBar {
        // Repeating the current mode does nothing, so explicit colors applied after an earlier
        // setMode survive a second call with the same mode.
        if (mMode == mode) {
            return this
        }
        // These values stay in effect when mode matches no case: mMode is left unchanged, but the
        // theme background, black title and white back icon are still applied.
        var tmpDrawable = resources.getDrawable(R.drawable.common_icon_return_white)
        var bgColor = resources.getColor(R.color.theme)
        var titleColor = resources.getColor(R.color.common_text_black)
        when (mode) {
            MODE_THEME -> {
                mMode = mode
                tmpDrawable = resources.getDrawable(R.drawable.common_icon_return_white)
                bgColor = resources.getColor(R.color.theme)
                titleColor = resources.getColor(R.color.white)
            }

            MODE_WHITE -> {
                mMode = mode
                tmpDrawable = resources.getDrawable(R.drawable.common_icon_return_black)
                bgColor = resources.getColor(R.color.white)
                titleColor = resources.getColor(R.color.common_text_black)
            }

            MODE_TRANSPARENT -> {
                mMode = mode
                tmpDrawable = resources.getDrawable(R.drawable.common_icon_return_white)
                bgColor = Color.TRANSPARENT
                titleColor = resources.getColor(R.color.white)
            }
        }
        setBackgroundColor(bgColor)
        titleView.setTextColor(titleColor)
        mIvBack.setImageDrawable(tmpDrawable)
        return this
    }

    fun setBackIcon(resource: Int): TitleBar {
        mIvBack.setImageResource(resource)
        return this
    }

    fun showBack(show: Boolean): TitleBar {
        mIvBack.visibility = if (show) View.VISIBLE else View.GONE
        return this
    }

    companion object {
        /**
         * 主题模式，标题栏背景色为主色调
         */
        const val MODE_THEME = 1

        const val MODE_WHITE = 2
        const val MODE_TRANSPARENT = 3
        const val TITLE_BAR_TYPE_NONE = 0
        const val TITLE_BAR_TYPE_OVERLAY = 1
        const val TITLE_BAR_TYPE_LINEAR_VERTICAL = 2

        /**
         * 1.白色背景\黑色标题\黑色图标 {@link #MODE_WHITE}\n
         * 2.主色调背景\白色标题\白色图标 {@link #MODE_THEME}\n
         * 3.透明背景\白色标题\白色图标 {@link #MODE_TRANSPARENT}
         */
        fun createTitleBar(context: Context, mode: Int, title: String) =
            when (mode) {
                // Any mode other than white or transparent, unknown values included, yields a
                // theme bar.
                MODE_WHITE -> createWhiteTitleBar(context, title)
                MODE_TRANSPARENT -> createTransparentTitleBar(context, title)
                else -> createThemeTitleBar(context, title)
            }

        /**
         * Each factory builds a bar with no attributes, so init has already applied MODE_THEME;
         * for this factory setMode returns early at the equality check.
         */
        private fun createThemeTitleBar(context: Context, title: String) =
            TitleBar(context).setMode(MODE_THEME).setTitle(title)

        private fun createWhiteTitleBar(context: Context, title: String) =
            TitleBar(context).setMode(MODE_WHITE).setTitle(title)

        private fun createTransparentTitleBar(context: Context, title: String) =
            TitleBar(context).setMode(MODE_TRANSPARENT).setTitle(title)
    }
}
