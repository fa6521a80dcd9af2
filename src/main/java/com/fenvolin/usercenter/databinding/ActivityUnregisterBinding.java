/*
 * Holds typed references to the views of the activity_unregister layout, so callers need no
 * lookups of their own. The two inflate methods build the view tree and hand its root to bind.
 * bind finds each required child by ID and passes all fourteen views, root included, to the
 * private constructor. The root must be a LinearLayout and every listed ID must be present, or
 * bind throws instead of returning a partly filled object. All fields are final, so one instance
 * always refers to one view tree.
 */
package com.fenvolin.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.usercenter.R;

public final class ActivityUnregisterBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the View type declared by ViewBinding
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRulesContainer;

  /**
   * The five title and content pairs map to tv_title_N and tv_content_N IDs, but bind checks them
   * in field-name order, so all contents are checked before any title.
   */
  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvContent4;

  @NonNull
  public final TextView tvContent5;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  @NonNull
  public final TextView tvTitle5;

  @NonNull
  public final TextView tvUnregister;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityUnregisterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRulesContainer, @NonNull TextView tvContent1,
      @NonNull TextView tvContent2, @NonNull TextView tvContent3, @NonNull TextView tvContent4,
      @NonNull TextView tvContent5, @NonNull TextView tvContinue, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2, @NonNull TextView tvTitle3, @NonNull TextView tvTitle4,
      @NonNull TextView tvTitle5, @NonNull TextView tvUnregister) {
    this.rootView = rootView;
    this.llRulesContainer = llRulesContainer;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvContent4 = tvContent4;
    this.tvContent5 = tvContent5;
    this.tvContinue = tvContinue;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvTitle5 = tvTitle5;
    this.tvUnregister = tvUnregister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnregisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller places it, for example with setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so a non-null parent only supplies layout
    // params for the root. Attaching is done by hand below, which means the view handed to bind is
    // always the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_unregister, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnregisterBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the first
    // view that was not found.
    int id;
    missingId: {
      id = R.id.ll_rules_container;
      // findViewById searches rootView and its descendants. A null result means the layout in use
      // lacks this ID, and the break skips every later lookup.
      LinearLayout llRulesContainer = (LinearLayout) rootView.findViewById(id);
      if (llRulesContainer == null) {
        break missingId;
      }

      id = R.id.tv_content_1;
      TextView tvContent1 = (TextView) rootView.findViewById(id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content_2;
      TextView tvContent2 = (TextView) rootView.findViewById(id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_content_3;
      TextView tvContent3 = (TextView) rootView.findViewById(id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = R.id.tv_content_4;
      TextView tvContent4 = (TextView) rootView.findViewById(id);
      if (tvContent4 == null) {
        break missingId;
      }

      id = R.id.tv_content_5;
      TextView tvContent5 = (TextView) rootView.findViewById(id);
      if (tvContent5 == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = (TextView) rootView.findViewById(id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_title_1;
      TextView tvTitle1 = (TextView) rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      TextView tvTitle2 = (TextView) rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title_3;
      TextView tvTitle3 = (TextView) rootView.findViewById(id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_title_4;
      TextView tvTitle4 = (TextView) rootView.findViewById(id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = R.id.tv_title_5;
      TextView tvTitle5 = (TextView) rootView.findViewById(id);
      if (tvTitle5 == null) {
        break missingId;
      }

      id = R.id.tv_unregister;
      TextView tvUnregister = (TextView) rootView.findViewById(id);
      if (tvUnregister == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The cast throws ClassCastException if the
      // given view is not a LinearLayout, for example when bind is handed a child view instead of
      // the root.
      return new ActivityUnregisterBinding((LinearLayout) rootView, llRulesContainer, tvContent1,
          tvContent2, tvContent3, tvContent4, tvContent5, tvContinue, tvTitle1, tvTitle2, tvTitle3,
          tvTitle4, tvTitle5, tvUnregister);
    }
    // Turns the numeric ID into its resource name. If, say, tv_content_3 is absent, the message
    // names that entry rather than a bare integer, and the views already found are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
