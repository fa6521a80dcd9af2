/*
 * Wraps the dialog_simple_select layout: a ConstraintLayout root holding an RCRelativeLayout, a
 * RecyclerView, tvTitle and tvCancel, and two divider views. Either inflate overload produces the
 * view tree and delegates to bind. bind fetches the six children by ID, in the same order as the
 * constructor's parameters, and builds the holder only when all are present; otherwise it throws
 * with the resource name of the first missing ID.
 */
package com.fenvolin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.common.R;
import com.fenvolin.common.widget.roundcorner.RCRelativeLayout;

public final class DialogSimpleSelectBinding implements ViewBinding {
    /**
     * Kept private; callers reach it through getRoot(), which returns it typed as
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RCRelativeLayout rlContainer;

    @NonNull
    public final RecyclerView rvItems;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vDivider;

    @NonNull
    public final View vDividerBottom;

    private DialogSimpleSelectBinding(@NonNull ConstraintLayout rootView, @NonNull RCRelativeLayout rlContainer,
            @NonNull RecyclerView rvItems, @NonNull TextView tvCancel, @NonNull TextView tvTitle,
            @NonNull View vDivider, @NonNull View vDividerBottom) {
        this.rootView = rootView;
        this.rlContainer = rlContainer;
        this.rvItems = rvItems;
        this.tvCancel = tvCancel;
        this.tvTitle = tvTitle;
        this.vDivider = vDivider;
        this.vDividerBottom = vDividerBottom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSimpleSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached root with no parent to derive LayoutParams from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSimpleSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent only supplies LayoutParams and the same tree
        // results whether or not it is added to parent.
        View root = inflater.inflate(R.layout.dialog_simple_select, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSimpleSelectBinding bind(@NonNull View rootView) {
        int id;
        // A break from any check below skips the return and falls to the error path, with id
        // naming the failed lookup.
        missingId: {
            id = R.id.rl_container;
            RCRelativeLayout rlContainer = rootView.findViewById(id);
            if (rlContainer == null) {
                break missingId;
            }

            id = R.id.rv_items;
            RecyclerView rvItems = rootView.findViewById(id);
            if (rvItems == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_divider;
            View vDivider = rootView.findViewById(id);
            if (vDivider == null) {
                break missingId;
            }

            id = R.id.v_divider_bottom;
            View vDividerBottom = rootView.findViewById(id);
            if (vDividerBottom == null) {
                break missingId;
            }

            // rootView is cast only here; a root of another type passes every lookup and then
            // fails with ClassCastException.
            return new DialogSimpleSelectBinding((ConstraintLayout) rootView, rlContainer, rvItems, tvCancel,
                    tvTitle, vDivider, vDividerBottom);
        }
        // For a tree missing both tv_title and v_divider, tv_title is checked first, so only it is
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
