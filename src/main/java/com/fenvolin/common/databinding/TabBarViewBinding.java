/*
 * Binds tab_bar_view: a ConstraintLayout root, exposed also as clRoot, holding ivIconNormal,
 * ivIconSelected, a Space named sLevel, tvTabName and tvUnread. The inflate overloads build the
 * tree and pass its root to bind. bind casts the root first, then resolves the five children by ID
 * in order and throws a NullPointerException naming the first that is absent. A returned holder
 * therefore has every field non-null.
 */
package com.fenvolin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.common.R;

public final class TabBarViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same instance as rootView, taken from the cast in bind rather than found by ID.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ImageView ivIconNormal;

    @NonNull
    public final ImageView ivIconSelected;

    @NonNull
    public final Space sLevel;

    @NonNull
    public final TextView tvTabName;

    @NonNull
    public final TextView tvUnread;

    private TabBarViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot,
            @NonNull ImageView ivIconNormal, @NonNull ImageView ivIconSelected, @NonNull Space sLevel,
            @NonNull TextView tvTabName, @NonNull TextView tvUnread) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.ivIconNormal = ivIconNormal;
        this.ivIconSelected = ivIconSelected;
        this.sLevel = sLevel;
        this.tvTabName = tvTabName;
        this.tvUnread = tvUnread;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabBarViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root inflated without a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabBarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false regardless; attaching is left to addView, which throws
        // NullPointerException when attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.tab_bar_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabBarViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Cast before id is assigned; a root that is not a ConstraintLayout fails here with
            // ClassCastException, not through the missing-ID path.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.iv_icon_normal;
            ImageView ivIconNormal = rootView.findViewById(id);
            if (ivIconNormal == null) {
                break missingId;
            }

            id = R.id.iv_icon_selected;
            ImageView ivIconSelected = rootView.findViewById(id);
            if (ivIconSelected == null) {
                break missingId;
            }

            // The result is assigned to a Space, so a view with this ID of an incompatible type
            // fails with ClassCastException rather than taking the null branch.
            id = R.id.s_level;
            Space sLevel = rootView.findViewById(id);
            if (sLevel == null) {
                break missingId;
            }

            id = R.id.tv_tab_name;
            TextView tvTabName = rootView.findViewById(id);
            if (tvTabName == null) {
                break missingId;
            }

            id = R.id.tv_unread;
            TextView tvUnread = rootView.findViewById(id);
            if (tvUnread == null) {
                break missingId;
            }

            return new TabBarViewBinding((ConstraintLayout) rootView, clRoot, ivIconNormal, ivIconSelected, sLevel,
                    tvTabName, tvUnread);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
