/*
 * Builds preconfigured dialogs and pickers so callers get a ready object from one call instead of
 * driving each builder themselves. Each factory method copies its arguments into the matching
 * dialog builder and returns the result of build(). The two picker methods use Android-PickerView
 * in dialog mode, then rework the picker's dialog window so it spans the screen width and sits at
 * the bottom. Nothing is shared between calls, so the methods can be called in any order.
 */
package com.fenvolin.common.dialog

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.fenvolin.common.R
import com.fenvolin.common.extension.getPx
import com.fenvolin.common.model.OperateBlock
import com.fenvolin.common.utils.DateUtil

object DialogFactory {

    /**
     * Two-button alert. Its width is always the value 280.getPx() returns, and callers cannot
     * override it. Listeners left null are still passed on to the builder.
     */
    @JvmStatic
    @JvmOverloads
    fun createAlertDialog(
        title: String?, content: String?,
        positiveBtn: String?, negativeBtn: String?,
        listener: CommonAlertDialog.OnButtonClickListener? = null, canCancel: Boolean = true,
        touchOutSideCancel: Boolean = true,
        onDismissListner: BaseDialog.OnDismissListener? = null,
        onCancelListner: BaseDialog.OnCancelListener? = null
    ): CommonAlertDialog {
        // The result of the chain is discarded; the same builder instance is then built.
        val builder = CommonAlertDialog.Builder()
        builder.setTitle(title).setContent(content).setCanCancel(canCancel)
            .setTouchOutSideCancel(touchOutSideCancel).setWidth(280.getPx())
            .setPositiveBtn(positiveBtn).setNegativeBtn(negativeBtn).setButtonClick(listener)
            .setOnDismissListener(onDismissListner)
            .setOnCancelListener(onCancelListner)
        return builder.build()
    }

    /**
     * Single-button variant: setNegativeBtn is never called, so the dialog gets no negative label
     * from this path. It otherwise matches the two-button version, including the fixed width.
     */
    @JvmStatic
    @JvmOverloads
    fun createAlertDialog(
        title: String?, content: String?,
        positiveBtn: String?,
        listener: CommonAlertDialog.OnButtonClickListener? = null, canCancel: Boolean = true,
        touchOutSideCancel: Boolean = true,
        onDismissListner: BaseDialog.OnDismissListener? = null,
        onCancelListner: BaseDialog.OnCancelListener? = null
    ): CommonAlertDialog {
        val builder = CommonAlertDialog.Builder()
        builder.setTitle(title).setContent(content).setCanCancel(canCancel)
            .setTouchOutSideCancel(touchOutSideCancel).setWidth(280.getPx())
            .setPositiveBtn(positiveBtn)
            .setButtonClick(listener)
            .setOnDismissListener(onDismissListner)
            .setOnCancelListener(onCancelListner)
        return builder.build()
    }

    /**
     * The default title is an empty string. An explicit null from Kotlin, or any null from Java,
     * throws NullPointerException at the !! before any builder work happens.
     */
    @JvmStatic
    fun createLoadingDialog(title: String? = ""): LoadingDialog {
        val builder = LoadingDialog.Builder()
        builder.setTitle(title!!)
        return builder.build()
    }

    /**
     * with is passed to setWidth and height to setHeight, both as raw layout values, so
     * WRAP_CONTENT, MATCH_PARENT or a pixel size all work. Both margins default to 0.
     */
    @JvmStatic
    @JvmOverloads
    fun createCustomViewDialog(
        customView: View, position: Int = BaseDialog.POSITION_CENTER,
        with: Int = WRAP_CONTENT, height: Int = WRAP_CONTENT,
        touchOutSideCancel: Boolean = true,
        horizontalMargin: Int = 0, verticalMargin: Int = 0
    ): CustomViewDialog {
        // The default placement is the centre; width and height default to wrap content.
        val builder = CustomViewDialog.Builder()
            .setContentView(customView)
            .setWidth(with)
            .setHeight(height)
            .setHorizontalMargin(horizontalMargin)
            .setVerticalMargin(verticalMargin)
            .setPosition(position)
            .setTouchOutSideCancel(touchOutSideCancel)
        return builder.build()
    }

    @JvmStatic
    fun createSimpleSelectDialog(
        actions: List<String>? = null, warningActions: List<String>? = null,
        title: String? = "", integer: Int? = null,
        onSelectItemListener: SimpleSelectDialog.OnSelectItemListener? = null
    ): SimpleSelectDialog {
        val builder = (SimpleSelectDialog.Builder()
            .setTitle(title)
            .setWarningActions(warningActions)
            .setActions(actions)
            .setColor(integer)
            .setOnSelectItemListener(onSelectItemListener))
        return builder.build()
    }

    /**
     * clickButtonDismiss defaults to true and is passed straight to the builder.
     */
    @JvmStatic
    fun createNewActivitiesAlertDialog(
        mConfigBlocks: List<OperateBlock>?,
        mButtonClick: NewActivitiesAlertDialog.OnButtonClickListener? = null, clickButtonDismiss: Boolean = true,
        touchOutSideCancel: Boolean = true
    ): NewActivitiesAlertDialog {
        val builder = NewActivitiesAlertDialog.Builder()
        builder.setClickButtonDismiss(clickButtonDismiss)
            .setConfigBlocks(mConfigBlocks)
            .setOnButtonClick(mButtonClick).setTouchOutSideCancel(touchOutSideCancel)
        // build() is cast to NewActivitiesAlertDialog. If the builder returns anything else, a
        // ClassCastException is thrown here.
        return builder.build() as NewActivitiesAlertDialog
    }

    /**
     * Every date string must be in a form DateUtil.transDateToCalendar accepts, because start, end
     * and selection are all converted through it.
     */
    @JvmStatic
    fun createDatePicker(
        activity: Activity, startDateStr: String? = null, endDateStr: String? = null, selectDateStr: String? = null,
        onTimeSelectListener: OnTimeSelectListener? = null,
        onTimeSelectChangeListener: OnTimeSelectChangeListener? = null
    ): TimePickerView {
        // A null start falls back to DateUtil.getDiffYearDateBefore(10), and a null end or
        // selection to DateUtil.getTodayDate(). For example, passing only selectDateStr keeps the
        // default range but highlights the given date.
        val startDate = if (startDateStr == null) {
            DateUtil.getDiffYearDateBefore(10)
        } else {
            startDateStr
        }
        val endDate = if (endDateStr == null) {
            DateUtil.getTodayDate()
        } else {
            endDateStr
        }
        val selectDate = if (selectDateStr == null) {
            DateUtil.getTodayDate()
        } else {
            selectDateStr
        }
        // The type array turns on only the first three columns: year, month and day. The six
        // labels and six X offsets follow that same column order, so the hidden hour, minute and
        // second entries have no visible effect. An offset of 45 moves the year column right and
        // -45 moves the day column left.
        val view =
            TimePickerBuilder(activity, onTimeSelectListener)
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setTitleSize(14) //标题文字大小
                .setTitleText("")
                .setOutSideCancelable(true)
                .isCyclic(true) //是否循环滚动
                .setDividerColor(activity.resources.getColor(R.color.divider_light))
                .setTitleColor(0) //标题文字颜色
                .setSubmitColor(activity.resources.getColor(R.color.app_orange)) //确定按钮文字颜色
                .setCancelColor(activity.resources.getColor(R.color.text_dark_gray)) //取消按钮文字颜色
                .setTitleBgColor(0)//标题背景颜色
                .setOutSideColor(activity.resources.getColor(R.color.layer_gray))
                .setItemVisibleCount(7)
                .setTextColorCenter(activity.resources.getColor(R.color.common_text_black))
                .setTextColorOut(activity.resources.getColor(R.color.common_text_black))
                .setTimeSelectChangeListener(onTimeSelectChangeListener)
                .isAlphaGradient(true)
                .setBgColor(0)
                .setDate(DateUtil.transDateToCalendar(selectDate))
                .setGravity(Gravity.CENTER)
                .setTextXOffset(45, 0, -45, 0, 0, 0)
                .setRangDate(
                    DateUtil.transDateToCalendar(startDate),
                    DateUtil.transDateToCalendar(
                        endDate
                    )
                )
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(3.0f)
                .isDialog(true)
                .build()
        // Everything below runs after build() and reshapes the picker's own dialog. The container
        // gets full-width, wrap-height layout params with bottom gravity and no side margins.
        val dialog = view.dialog
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        val dialogContainerLayout = view.dialogContainerLayout
        dialogContainerLayout.layoutParams = params
        // window can be null, so each change is guarded with ?.; if it is null, the width, height,
        // background, animation and gravity changes are all skipped silently. The width and height
        // are written into the existing attributes object instead of being set through a new one.
        val dialogWindow = dialog.window
        dialogWindow?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialogWindow?.attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The rounded-top white background replaces the picker's own background, which
        // setBgColor(0) sets to 0.
        dialogWindow?.setBackgroundDrawableResource(R.drawable.common_top_radius12_white_bg)
        dialogWindow?.setWindowAnimations(
            R.style.BottomDialog_AnimationStyle
        ) //修改动画样式
        dialogWindow?.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
        return view
    }

    /**
     * With Android-PickerView, levels are linked by index: optionItemsSecond[i] holds the choices
     * under optionItemsFirst[i]. For example, first ["A","B"] pairs with second
     * [["A1"],["B1","B2"]]. Null lower levels give fewer wheels.
     */
    @JvmStatic
    fun createOptionsPicker(
        activity: Activity, optionItemsFirst: List<String>, optionItemsSecond: List<List<String>>? = null,
        optionItemsThird: List<List<List<String>>>? = null, onOptionsSelectListener: OnOptionsSelectListener? = null,
        onOptionsSelectChangeListener: OnOptionsSelectChangeListener? = null
    ): OptionsPickerView<String> {
        val view =
            OptionsPickerBuilder(activity, onOptionsSelectListener)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setTitleSize(14) //标题文字大小
                .setTitleText("")
                .setOutSideCancelable(true)
                .setDividerColor(activity.resources.getColor(R.color.divider_light))
                .setTitleColor(0) //标题文字颜色
                .setSubmitColor(activity.resources.getColor(R.color.app_orange)) //确定按钮文字颜色
                .setCancelColor(activity.resources.getColor(R.color.text_dark_gray)) //取消按钮文字颜色
                .setTitleBgColor(0) //标题背景颜色
                .setOutSideColor(activity.resources.getColor(R.color.layer_gray))
                .setOptionsSelectChangeListener(onOptionsSelectChangeListener)
                .setTextColorCenter(activity.resources.getColor(R.color.common_text_black))
                .setTextColorOut(activity.resources.getColor(R.color.common_text_black))
                .isAlphaGradient(true)
                .setBgColor(0)
                .setTextXOffset(0, 0, 0)
                .setLineSpacingMultiplier(3.0f)
                .isDialog(true)
                .build<String>()
        // setPicker must run after build(), because the data goes to the built view and not to the
        // builder.
        view.setPicker(optionItemsFirst, optionItemsSecond, optionItemsThird)
        // The window treatment repeats createDatePicker exactly, so both pickers open as
        // full-width bottom sheets with the same background and animation.
        val dialog = view.dialog
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        val dialogContainerLayout = view.dialogContainerLayout
        dialogContainerLayout.layoutParams = params
        val dialogWindow = dialog.window
        dialogWindow?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialogWindow?.attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialogWindow?.setBackgroundDrawableResource(R.drawable.common_top_radius12_white_bg)
        dialogWindow?.setWindowAnimations(
            R.style.BottomDialog_AnimationStyle
        ) //修改动画样式
        dialogWindow?.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
        return view
    }

    /**
     * All text parameters default to empty strings and thumbData to an empty array. miniAppId and
     * pages are nullable and can be left empty.
     */
    @JvmStatic
    fun createShareDialog(
        shareType: Int = 0, title: String = "", description: String = "",
        shareUrl: String = "", thumbData: ByteArray? = byteArrayOf(), miniAppId: String? = "",
        pages: String? = "", onShareItemClickListener: ShareDialog.OnShareItemClickListener? = null
    ): ShareDialog {

        // Only shareType 1 forwards miniAppId and pages. For any other value, such as the default
        // 0, both are dropped even if the caller passes them, and only the common fields reach the
        // builder.
        if (shareType == 1) {
            val builder = (ShareDialog.Builder()
                .setShareType(shareType)
                .setTitle(title)
                .setDescription(description)
                .setShareUrl(shareUrl)
                .setThumbData(thumbData)
                .setMiniAppId(miniAppId)
                .setPages(pages)
                .setOnShareItemClickListener(onShareItemClickListener))
            return builder.build()
        } else {
            // This branch sets the same fields as the one above, minus setMiniAppId and setPages,
            // so the builder keeps whatever defaults it has for those two.
            val builder = (ShareDialog.Builder()
                .setShareType(shareType)
                .setTitle(title)
                .setDescription(description)
                .setShareUrl(shareUrl)
                .setThumbData(thumbData)
                .setOnShareItemClickListener(onShareItemClickListener))
            return builder.build()
        }
    }

}
