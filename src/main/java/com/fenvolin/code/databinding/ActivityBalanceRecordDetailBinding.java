/*
 * Ties the activity_balance_record_detail layout to typed fields. inflate builds the view tree and
 * passes it to bind, which looks up fifteen views by id in a fixed order. It stops at the first
 * one absent and throws NullPointerException with that id's name. The root is cast to
 * RelativeLayout only once every lookup has passed, and the resulting object holds final
 * references into that one tree.
 */
package com.fenvolin.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.code.R;

/**
 * Instances come only from bind, through the private constructor, so every field is non-null once
 * one exists.
 */
public final class ActivityBalanceRecordDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView carNum;

  @NonNull
  public final TextView crateDate;

  @NonNull
  public final LinearLayout lin1;

  @NonNull
  public final TextView lineNum;

  @NonNull
  public final TextView payMode;

  @NonNull
  public final TextView payStatTx;

  /**
   * A Button, unlike the TextView fields, so the layout must declare a Button or a subclass under
   * re_pay.
   */
  @NonNull
  public final Button rePay;

  /**
   * Both the root and this field are RelativeLayout; the root is obtained by cast, this one by the
   * rl_discount id.
   */
  @NonNull
  public final RelativeLayout rlDiscount;

  @NonNull
  public final TextView takebusDate;

  @NonNull
  public final TextView transNo;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvOrderNoLb;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProprietorName;

  @NonNull
  public final TextView value;

  /**
   * Arguments follow the lookup order in bind, which is alphabetical by id name. Swapping two
   * TextView arguments would still compile, so the order must be kept by hand.
   */
  private ActivityBalanceRecordDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView carNum, @NonNull TextView crateDate, @NonNull LinearLayout lin1,
      @NonNull TextView lineNum, @NonNull TextView payMode, @NonNull TextView payStatTx,
      @NonNull Button rePay, @NonNull RelativeLayout rlDiscount, @NonNull TextView takebusDate,
      @NonNull TextView transNo, @NonNull TextView tvDiscount, @NonNull TextView tvOrderNoLb,
      @NonNull TextView tvPrice, @NonNull TextView tvProprietorName, @NonNull TextView value) {
    this.rootView = rootView;
    this.carNum = carNum;
    this.crateDate = crateDate;
    this.lin1 = lin1;
    this.lineNum = lineNum;
    this.payMode = payMode;
    this.payStatTx = payStatTx;
    this.rePay = rePay;
    this.rlDiscount = rlDiscount;
    this.takebusDate = takebusDate;
    this.transNo = transNo;
    this.tvDiscount = tvDiscount;
    this.tvOrderNoLb = tvOrderNoLb;
    this.tvPrice = tvPrice;
    this.tvProprietorName = tvProprietorName;
    this.value = value;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBalanceRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBalanceRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is withheld from the inflater and applied below, so the binding is always
    // built from the inflated root, not from parent.
    View root = inflater.inflate(R.layout.activity_balance_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBalanceRecordDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that a break out of this block leaves it naming the
    // missing view.
    missingId: {
      id = R.id.car_num;
      TextView carNum = rootView.findViewById(id);
      if (carNum == null) {
        break missingId;
      }

      id = R.id.crate_date;
      TextView crateDate = rootView.findViewById(id);
      if (crateDate == null) {
        break missingId;
      }

      id = R.id.lin1;
      LinearLayout lin1 = rootView.findViewById(id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.line_num;
      TextView lineNum = rootView.findViewById(id);
      if (lineNum == null) {
        break missingId;
      }

      id = R.id.pay_mode;
      TextView payMode = rootView.findViewById(id);
      if (payMode == null) {
        break missingId;
      }

      id = R.id.pay_stat_tx;
      TextView payStatTx = rootView.findViewById(id);
      if (payStatTx == null) {
        break missingId;
      }

      id = R.id.re_pay;
      Button rePay = rootView.findViewById(id);
      if (rePay == null) {
        break missingId;
      }

      id = R.id.rl_discount;
      RelativeLayout rlDiscount = rootView.findViewById(id);
      if (rlDiscount == null) {
        break missingId;
      }

      id = R.id.takebus_date;
      TextView takebusDate = rootView.findViewById(id);
      if (takebusDate == null) {
        break missingId;
      }

      id = R.id.trans_no;
      TextView transNo = rootView.findViewById(id);
      if (transNo == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_order_no_lb;
      TextView tvOrderNoLb = rootView.findViewById(id);
      if (tvOrderNoLb == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_proprietor_name;
      TextView tvProprietorName = rootView.findViewById(id);
      if (tvProprietorName == null) {
        break missingId;
      }

      // Last lookup. If both value and car_num are missing, car_num is reported because it is
      // checked first.
      id = R.id.value;
      TextView value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      // The root cast happens only here, so a root of another type throws ClassCastException only
      // after all fifteen views were found.
      return new ActivityBalanceRecordDetailBinding((RelativeLayout) rootView, carNum, crateDate,
          lin1, lineNum, payMode, payStatTx, rePay, rlDiscount, takebusDate, transNo, tvDiscount,
          tvOrderNoLb, tvPrice, tvProprietorName, value);
    }
    // getResourceName gives the id in its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
