// Stand-in for Android-PickerView's WheelTime (com.bigkoo.pickerview.view); the library is not
// served. Only its shared date format is used here (the wheels are in TimePickerView).
package com.bigkoo.pickerview.view;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class WheelTime {
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
}
