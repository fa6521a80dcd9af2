// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview.view); the library is not
// served. A small working replacement: NumberPicker wheels for year, month, day, hour, minute and
// second (those that type shows), kept inside the range; submit reports the chosen Date.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar startDate;
    private final Calendar endDate;
    private final OnTimeSelectListener selectListener;
    private final OnTimeSelectChangeListener changeListener;

    // type: which of year, month, day, hour, minute, second are shown; null dates mean now and the
    // years 1900 to 2100.
    public TimePickerView(Context context, String titleText, String cancelText, String submitText,
                          boolean outSideCancelable, boolean[] type, Calendar date, Calendar startDate,
                          Calendar endDate, OnTimeSelectListener selectListener,
                          OnTimeSelectChangeListener changeListener) {
        super(context, titleText, cancelText, submitText, outSideCancelable);
        this.startDate = startDate != null ? startDate : new GregorianCalendar(1900, 0, 1);
        this.endDate = endDate != null ? endDate : new GregorianCalendar(2100, 11, 31, 23, 59, 59);
        this.selectListener = selectListener;
        this.changeListener = changeListener;
        // Month and day wheels span their whole field in every year here; the library narrows them
        // in the range's first and last years, where this only moves the date into range.
        int[] max = {this.endDate.get(Calendar.YEAR), 12, 31, 23, 59, 59};
        int[] min = {this.startDate.get(Calendar.YEAR), 1, 1, 0, 0, 0};
        for (int i = 0; i < 6; i++) {
            pickers[i] = addWheel(type == null || type[i]);
            pickers[i].setMaxValue(max[i]);
            pickers[i].setMinValue(min[i]);
        }
        setDate(date != null ? date : Calendar.getInstance());
    }

    // Shows the given time, moved into the range.
    public void setDate(Calendar date) {
        Calendar c = (Calendar) date.clone();
        if (c.before(startDate)) c = (Calendar) startDate.clone();
        if (c.after(endDate)) c = (Calendar) endDate.clone();
        pickers[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        for (int i = 0; i < 6; i++) pickers[i].setValue(c.get(FIELDS[i]) + (i == 1 ? 1 : 0));
    }

    private Calendar selected() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(pickers[0].getValue(), pickers[1].getValue() - 1, 1,
                pickers[3].getValue(), pickers[4].getValue(), pickers[5].getValue());
        c.set(Calendar.DAY_OF_MONTH, Math.min(pickers[2].getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    @Override
    protected void onWheelChanged() {
        setDate(selected());
        if (changeListener != null) changeListener.onTimeSelectChanged(selected().getTime());
    }

    @Override
    protected void onSubmit(View submit) {
        if (selectListener != null) selectListener.onTimeSelect(selected().getTime(), submit);
    }
}
