// Stand-in for Android-PickerView's OnDismissListener (com.bigkoo.pickerview.listener); the library
// is not served. Called with the picker when its dialog closes.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
