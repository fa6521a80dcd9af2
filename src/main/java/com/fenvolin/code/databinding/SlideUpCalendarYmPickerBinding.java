/*
 * Binds the slide_up_calendar_ym_picker layout, whose FrameLayout root holds three text views, a
 * plain View and two WheelPicker views. All six are children found by id in bind, so unlike
 * bindings that reuse the root as a field, each of them can trigger the missing-view error. Both
 * inflate overloads produce the tree and delegate to bind, which throws before construction if any
 * lookup returns null.
 */
package com.fenvolin.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.code.R;
import com.fenvolin.code.widget.wheelpicker.WheelPicker;

public final class SlideUpCalendarYmPickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cacel;

  /**
   * Typed only as View, so a view of any type carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView title;

  @NonNull
  public final WheelPicker wheelPicker;

  @NonNull
  public final WheelPicker wheelPicker2;

  private SlideUpCalendarYmPickerBinding(@NonNull FrameLayout rootView, @NonNull TextView cacel,
      @NonNull View divider, @NonNull TextView sure, @NonNull TextView title,
      @NonNull WheelPicker wheelPicker, @NonNull WheelPicker wheelPicker2) {
    this.rootView = rootView;
    this.cacel = cacel;
    this.divider = divider;
    this.sure = sure;
    this.title = title;
    this.wheelPicker = wheelPicker;
    this.wheelPicker2 = wheelPicker2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideUpCalendarYmPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideUpCalendarYmPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout params for the root, while attachment is
    // left to the addView call so bind gets the new root rather than the parent.
    View root = inflater.inflate(R.layout.slide_up_calendar_ym_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideUpCalendarYmPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cacel;
      TextView cacel = rootView.findViewById(id);
      if (cacel == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Both pickers are looked up in turn with the same null check, so a layout missing only
      // wheel_picker2 gets through five lookups before breaking with id set to R.id.wheel_picker2.
      id = R.id.wheel_picker;
      WheelPicker wheelPicker = rootView.findViewById(id);
      if (wheelPicker == null) {
        break missingId;
      }

      id = R.id.wheel_picker2;
      WheelPicker wheelPicker2 = rootView.findViewById(id);
      if (wheelPicker2 == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a FrameLayout, and any other root type
      // throws ClassCastException only after all lookups have succeeded.
      return new SlideUpCalendarYmPickerBinding((FrameLayout) rootView, cacel, divider, sure,
          title, wheelPicker, wheelPicker2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
