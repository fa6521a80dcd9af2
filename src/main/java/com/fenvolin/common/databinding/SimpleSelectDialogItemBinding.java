/*
 * Binds simple_select_dialog_item, a LinearLayout root holding tvName and a vDivider view. inflate
 * builds the tree from that layout and passes its root to bind. bind looks both children up by ID
 * and returns the holder, or throws a NullPointerException naming the first ID not found.
 */
package com.fenvolin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.common.R;

public final class SimpleSelectDialogItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final View vDivider;

    private SimpleSelectDialogItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
            @NonNull View vDivider) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleSelectDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimpleSelectDialogItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; when attachToParent is true the root is added by addView,
        // which then needs a non-null parent.
        View root = inflater.inflate(R.layout.simple_select_dialog_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleSelectDialogItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // Checked after tv_name, so if both are missing the error names tv_name.
            id = R.id.v_divider;
            View vDivider = rootView.findViewById(id);
            if (vDivider == null) {
                break missingId;
            }

            return new SimpleSelectDialogItemBinding((LinearLayout) rootView, tvName, vDivider);
        }
        // getResourceName turns the numeric ID into its full package:type/entry form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
