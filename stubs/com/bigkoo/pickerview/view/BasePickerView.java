// Stand-in for Android-PickerView's BasePickerView (com.bigkoo.pickerview.view); the library is not
// served. A small working replacement: a Dialog whose content (dialogContainerLayout) is a bar with
// the cancel button (tag "cancel"), the title and the submit button (tag "submit"), above a row of
// NumberPicker wheels that the subclass fills.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnDismissListener;

public abstract class BasePickerView {
    protected final Context context;
    protected final LinearLayout wheels;
    private final FrameLayout dialogContainerLayout;
    private final Dialog dialog;
    private OnDismissListener onDismissListener;

    protected BasePickerView(Context context, String titleText, String cancelText, String submitText,
                             boolean outSideCancelable) {
        this.context = context;
        TextView cancel = button(cancelText == null ? "取消" : cancelText, "cancel");
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = button(submitText == null ? "确定" : submitText, "submit");
        submit.setOnClickListener(v -> {
            onSubmit(v);
            dismiss();
        });
        TextView title = new TextView(context);
        title.setText(titleText);
        title.setGravity(Gravity.CENTER);
        LinearLayout bar = new LinearLayout(context);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        wheels = new LinearLayout(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(bar);
        content.addView(wheels);
        dialogContainerLayout = new FrameLayout(context);
        dialogContainerLayout.addView(content);
        // The picker is always a Dialog here, since the isDialog builder option is ignored. The
        // library instead lays the picker over the activity's decor view unless dialog mode is
        // chosen.
        dialog = new Dialog(context);
        dialog.setContentView(dialogContainerLayout);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.setOnDismissListener(d -> {
            if (onDismissListener != null) onDismissListener.onDismiss(this);
        });
    }

    private TextView button(String text, String tag) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTag(tag);
        button.setPadding(24, 24, 24, 24);
        return button;
    }

    protected NumberPicker addWheel(boolean shown) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged());
        if (shown) wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    protected abstract void onWheelChanged();

    protected abstract void onSubmit(View submit);

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * This never gives null here, because the Dialog is always built. The library's getDialog
     * gives null outside dialog mode.
     */
    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return dialogContainerLayout;
    }

    public BasePickerView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }
}
