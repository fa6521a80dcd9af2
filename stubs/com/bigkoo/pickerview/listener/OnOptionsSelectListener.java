// Stand-in for Android-PickerView's OnOptionsSelectListener (com.bigkoo.pickerview.listener); the
// library is not served. Called with the chosen indexes when the picker's submit button is pressed.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
