/*
 * Route-planning header with start and end text fields, a swap button and a back button, which
 * passes its events to lambdas the host sets through registerListener. The view is itself the
 * focus, text-watcher and editor-action listener for both fields. mEditTarget records which field
 * sent the last focus event, so later text and focus callbacks can report that field.
 * setStartLocation and setEndLocation fill the fields with decorated text and turn text reporting
 * on, while firstLocation and clearFocus keep edits made in code from being reported as typing.
 */
package com.fenvolin.buslineplan.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenvolin.buslineplan.R
import com.fenvolin.common.extension.click
import com.fenvolin.common.extension.getPx
import com.fenvolin.common.extension.spannableString

class LinePlanHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr), View.OnFocusChangeListener, TextWatcher,
    TextView.OnEditorActionListener {

    /**
     * Field ids passed to callbacks; EDIT_NONE is only held until the first focus event.
     */
    companion object {
        const val EDIT_NONE = -1
        const val EDIT_START = 0x1
        const val EDIT_END = 0x2
    }

    private lateinit var mStartEditText: EditText
    private lateinit var mEndEditText: EditText
    private lateinit var mReverseView: ImageView
    lateinit var mIvBack: ImageView
        private set
    private var mOnBackListener: (() -> Unit)? = null
    private var mEditTarget: Int = EDIT_NONE
    private var mOnFocusChange: ((EditText, Int, Boolean) -> Unit)? =
        null
    private var mOnEditorAction: ((String) -> Unit)? = null
    private var mOnReverseListener: ((Boolean) -> Unit)? = null
    private var mAfterTextChangedListener: ((Int, String?) -> Unit)? =
        null
    private var mOnFocus: ((EditText, Int) -> Unit)? = null
    private var mOnFocusGone: ((EditText, Int) -> Unit)? = null
    /**
     * Last name given to setStartLocation, without decoration; the swap button puts it back into
     * whichever field should hold the start.
     */
    private var originStartAddress: String = ""
    /**
     * True while the start name is in the start field; flipped on each swap and passed to the
     * reverse callback.
     */
    private var isPositive: Boolean = true
    /**
     * While true, afterTextChanged reports nothing; either location setter sets it false, and it
     * becomes true again when the start field gains focus while showing the placeholder.
     */
    private var firstLocation: Boolean = true

    init {
        inflate(context, R.layout.layout_line_plan_header, this)
        setBackgroundResource(R.drawable.bg_white_bottom_round)
        setPadding(0, getPx(12), 0, 0)
        mStartEditText = findViewById(R.id.et_start)
        mEndEditText = findViewById(R.id.et_end)
        mStartEditText.isSelected = true
        mEndEditText.isSelected = true
        mReverseView = findViewById(R.id.iv_reverse)
        mIvBack = findViewById(R.id.iv_back)
        mReverseView.setOnClickListener {
            // Clearing focus first means the setText calls below reach afterTextChanged with no
            // focused field, so the swap is not reported as typing.
            clearFocus()
            // Forward swap: the end field's current text moves unchanged into start, and the saved
            // start name goes, decorated, into end; the else branch reverses this.
            if (isPositive) {
                val temp = mEndEditText.text.toString()
                setEndLocation(originStartAddress)
                mStartEditText.setText(temp)
            } else {
                val temp = mStartEditText.text.toString()
                setStartLocation(originStartAddress)
                mEndEditText.setText(temp)
            }
            isPositive = !isPositive
            mOnReverseListener?.invoke(isPositive)
        }
        mIvBack.click {
            mOnBackListener?.invoke()
        }
        mStartEditText.onFocusChangeListener = this
        mStartEditText.addTextChangedListener(this)
        mStartEditText.setOnEditorActionListener(this)
        mEndEditText.onFocusChangeListener = this
        mEndEditText.addTextChangedListener(this)
        mEndEditText.setOnEditorActionListener(this)
    }

    fun setStartLocation(start: String?) {
        start ?: return
        originStartAddress = start
        // The name follows a one-character prefix, so the range 1 to length+1 colors exactly the
        // name: for "Park" the range is 1..5.
        val text = "从${start}出发"
        mStartEditText.setText(
            text.spannableString(
                context.resources.getColor(R.color.theme, null),
                1,
                start.length + 1
            )
        )
        // From here on, edits in a focused field are reported.
        firstLocation = false
    }

    fun setEndLocation(end: String?) {
        end ?: return
        val text = "到${end}去"
        mEndEditText.setText(
            text.spannableString(
                context.resources.getColor(R.color.theme, null),
                1,
                end.length + 1
            )
        )
        firstLocation = false
    }

    /**
     * Also clears both child fields so neither keeps focus after the header loses it.
     */
    override fun clearFocus() {
        super.clearFocus()
        mStartEditText.clearFocus()
        mEndEditText.clearFocus()
    }

    /**
     * Runs the block on a new HeaderViewListener; only callbacks set inside the block are
     * replaced, and the others stay as they were.
     */
    fun registerListener(block: HeaderViewListener.() -> Unit) {
        block.invoke(HeaderViewListener())
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val editText = v as EditText
        if (hasFocus) {
            // Any field other than the start field counts as end.
            mEditTarget = if (v == mStartEditText) EDIT_START else EDIT_END
            if (editText.text != null) {
                editText.selectAll()
            }
            mOnFocus?.invoke(editText, mEditTarget)
            // While the start field still shows the locating placeholder, text changes are not reported
            if (mStartEditText.text.toString() == "定位中...") {
                firstLocation = true
            }
        } else {
            // On focus loss, mEditTarget names the field that lost focus, so the callback after
            // this branch reports that field.
            if (editText == mStartEditText) {
                mEditTarget = EDIT_START
                mOnFocusGone?.invoke(editText, EDIT_START)
            } else if (editText == mEndEditText) {
                mEditTarget = EDIT_END
                mOnFocusGone?.invoke(editText, EDIT_END)
            }
        }
        mOnFocusChange?.invoke(editText, mEditTarget, hasFocus)
    }

    override fun afterTextChanged(s: Editable?) {
        if (firstLocation) {
            return
        }

        // Text set while neither field has focus, such as during a swap, is ignored.
        if (!mStartEditText.hasFocus() && !mEndEditText.hasFocus()) {
            return
        }
        // Empty text is sent as null and other text is trimmed, so "  ab " gives "ab", while
        // whitespace-only text gives an empty string rather than null.
        mAfterTextChangedListener?.invoke(
            mEditTarget,
            s?.run { if (isEmpty()) null else toString().trim() })
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val startContent = mStartEditText.text.toString().trim()
            val endContent = mEndEditText.text.toString().trim()
            // Search sends the end field's text when start lacks focus, otherwise start's text;
            // returning true consumes the action, and other actions fall through.
            mOnEditorAction?.invoke(if (!mStartEditText.hasFocus()) endContent else startContent)
            return true
        }
        return false
    }


    /**
     * Setter DSL for registerListener; each method stores one lambda in a field of the outer view.
     */
    inner class HeaderViewListener {
        fun onFocusChange(onFocusChange: (EditText, Int, Boolean) -> Unit) {
            mOnFocusChange = onFocusChange
        }

        fun onEditorAction(onEditorAction: (String) -> Unit) {
            mOnEditorAction = onEditorAction
        }

        fun afterTextChangedListener(afterTextChangedListener: (Int, String?) -> Unit) {
            mAfterTextChangedListener = afterTextChangedListener
        }

        fun onReverseListener(onReverseListener: (Boolean) -> Unit) {
            mOnReverseListener = onReverseListener
        }

        fun onFocus(focus: (EditText, Int) -> Unit) {
            mOnFocus = focus
        }

        fun onFocusGone(focusGone: (EditText, Int) -> Unit) {
            mOnFocusGone = focusGone
        }

        fun onBackListener(backListener: (() -> Unit)) {
            mOnBackListener = backListener
        }
    }
}
