// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview.view); the library is
// not served. A small working replacement: one NumberPicker per level of options, the second and
// third levels following the choice in the level before; submit reports the chosen indexes.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener selectListener;
    private final OnOptionsSelectChangeListener changeListener;
    private final NumberPicker[] pickers = new NumberPicker[3];
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, String titleText, String cancelText, String submitText,
                             boolean outSideCancelable, OnOptionsSelectListener selectListener,
                             OnOptionsSelectChangeListener changeListener) {
        super(context, titleText, cancelText, submitText, outSideCancelable);
        this.selectListener = selectListener;
        this.changeListener = changeListener;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options2 = options2;
        this.options3 = options3;
        wheels.removeAllViews();
        pickers[0] = addWheel(true);
        pickers[1] = options2 == null ? null : addWheel(true);
        pickers[2] = options2 == null || options3 == null ? null : addWheel(true);
        fill(pickers[0], options1);
        refresh();
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        int[] options = {option1, option2, option3};
        for (int i = 0; i < 3; i++) {
            if (pickers[i] != null) pickers[i].setValue(options[i]);
            refresh();
        }
    }

    private int index(int level) {
        return pickers[level] == null ? 0 : pickers[level].getValue();
    }

    private void refresh() {
        if (pickers[1] != null) fill(pickers[1], at(options2, index(0)));
        if (pickers[2] != null) fill(pickers[2], at(at(options3, index(0)), index(1)));
    }

    private static <E> E at(List<E> list, int i) {
        return list == null || i >= list.size() ? null : list.get(i);
    }

    // An empty level shows one blank item.
    private static void fill(NumberPicker picker, List<?> items) {
        int n = items == null ? 0 : items.size();
        String[] names = new String[Math.max(n, 1)];
        names[0] = "";
        // Items are shown by String.valueOf here; the library shows IPickerViewData items by their
        // getPickerViewText().
        for (int i = 0; i < n; i++) names[i] = String.valueOf(items.get(i));
        int value = Math.min(picker.getValue(), names.length - 1);
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(value);
    }

    @Override
    protected void onWheelChanged() {
        refresh();
        if (changeListener != null) changeListener.onOptionsSelectChanged(index(0), index(1), index(2));
    }

    @Override
    protected void onSubmit(View submit) {
        if (selectListener != null) selectListener.onOptionsSelect(index(0), index(1), index(2), submit);
    }
}
