/*
 * View binding for common_version_dialog_view, exposing two buttons, a title, a content text and a
 * close image. bind checks all five children before constructing, so a returned binding holds
 * every view.
 */
package com.fenvolin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.common.R;

public final class CommonVersionDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button updateBtn;

  @NonNull
  public final ImageView updateClose;

  private CommonVersionDialogViewBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
      @NonNull TextView content, @NonNull TextView title, @NonNull Button updateBtn,
      @NonNull ImageView updateClose) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.content = content;
    this.title = title;
    this.updateBtn = updateBtn;
    this.updateClose = updateClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonVersionDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonVersionDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching happens in addView below, so
    // the root is bound the same way either way.
    View root = inflater.inflate(R.layout.common_version_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonVersionDialogViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cancelBtn, content, title, updateBtn, update_close; if title and updateBtn were
    // both absent, the break after title leaves id at R.id.title and only title is reported.
    missingId: {
      id = R.id.cancelBtn;
      Button cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.updateBtn;
      Button updateBtn = rootView.findViewById(id);
      if (updateBtn == null) {
        break missingId;
      }

      id = R.id.update_close;
      ImageView updateClose = rootView.findViewById(id);
      if (updateClose == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout; any other root type throws ClassCastException.
      return new CommonVersionDialogViewBinding((LinearLayout) rootView, cancelBtn, content, title,
          updateBtn, updateClose);
    }
    // Converts the recorded id to its full resource name so the message names the missing child
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
