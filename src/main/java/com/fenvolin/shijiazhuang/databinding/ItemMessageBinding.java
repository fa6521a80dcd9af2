/*
 * Binds the item_message layout, a LinearLayout root holding a time container, three text views
 * and an image view, to typed fields. Both inflate overloads inflate without attaching, may add
 * the root to the parent, and hand it to bind. bind finds ll_time, notice_content, notice_date,
 * notice_point and notice_title in that order. It builds the binding only when all five are
 * present; otherwise it throws a NullPointerException naming the first absent ID.
 */
package com.fenvolin.shijiazhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.shijiazhuang.R;

public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child LinearLayout found by ID. Unlike the containers in the fun-area and marketing
   * bindings, it is not the root itself.
   */
  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView noticeContent;

  @NonNull
  public final TextView noticeDate;

  /**
   * Typed as ImageView, so the lookup in bind casts the found view to ImageView.
   */
  @NonNull
  public final ImageView noticePoint;

  @NonNull
  public final TextView noticeTitle;

  private ItemMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTime,
      @NonNull TextView noticeContent, @NonNull TextView noticeDate,
      @NonNull ImageView noticePoint, @NonNull TextView noticeTitle) {
    this.rootView = rootView;
    this.llTime = llTime;
    this.noticeContent = noticeContent;
    this.noticeDate = noticeDate;
    this.noticePoint = noticePoint;
    this.noticeTitle = noticeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False lets the parent supply layout params. Attaching happens only through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the failed ID in it. If, say, notice_date
    // and notice_title are both missing, notice_date is reported because it is checked first.
    missingId: {
      id = R.id.ll_time;
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.notice_content;
      TextView noticeContent = rootView.findViewById(id);
      if (noticeContent == null) {
        break missingId;
      }

      id = R.id.notice_date;
      TextView noticeDate = rootView.findViewById(id);
      if (noticeDate == null) {
        break missingId;
      }

      id = R.id.notice_point;
      ImageView noticePoint = rootView.findViewById(id);
      if (noticePoint == null) {
        break missingId;
      }

      id = R.id.notice_title;
      TextView noticeTitle = rootView.findViewById(id);
      if (noticeTitle == null) {
        break missingId;
      }

      // Three of these arguments are TextView, so the order must match the constructor. Swapping
      // noticeContent and noticeDate would compile but cross the two fields.
      return new ItemMessageBinding((LinearLayout) rootView, llTime, noticeContent, noticeDate,
          noticePoint, noticeTitle);
    }
    // Turns the numeric ID into its resource name, so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
