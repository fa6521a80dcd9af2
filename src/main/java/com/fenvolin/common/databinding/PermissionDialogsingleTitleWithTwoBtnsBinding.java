/*
 * Binds the permission_dialogsingle_title_with_two_btns layout: a LinearLayout root with four
 * TextViews, tvTitle, tvContent, tvOk and tvCancel. inflate builds the tree and hands it to bind.
 * bind resolves tv_cancel, tv_content, tv_ok and tv_title in that order and stops at the first one
 * absent, throwing a NullPointerException that carries that ID's resource name.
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

public final class PermissionDialogsingleTitleWithTwoBtnsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvTitle;

    private PermissionDialogsingleTitleWithTwoBtnsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
            @NonNull TextView tvContent, @NonNull TextView tvOk, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PermissionDialogsingleTitleWithTwoBtnsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and attachToParent false: the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PermissionDialogsingleTitleWithTwoBtnsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so it can supply LayoutParams without the
        // inflater adding the root; addView below does the attaching.
        View root = inflater.inflate(R.layout.permission_dialogsingle_title_with_two_btns, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionDialogsingleTitleWithTwoBtnsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first records its ID in id, so a break leaves id pointing at the view that
        // was not found.
        missingId: {
            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = rootView.findViewById(id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Every lookup succeeded; the cast needs the root to be a LinearLayout or throws
            // ClassCastException.
            return new PermissionDialogsingleTitleWithTwoBtnsBinding((LinearLayout) rootView, tvCancel, tvContent,
                    tvOk, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
