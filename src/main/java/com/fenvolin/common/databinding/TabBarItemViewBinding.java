/*
 * Binds tab_bar_item_view, whose ConstraintLayout root is exposed both through getRoot() and as
 * clRoot, along with ivIconNormal and tvTabName. inflate creates the tree and delegates to bind.
 * bind casts the root, then looks up the two children by ID and either returns the holder or
 * throws, naming the first missing ID.
 */
package com.fenvolin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.common.R;

public final class TabBarItemViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the same object as rootView; bind sets both from the one cast root.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ImageView ivIconNormal;

    @NonNull
    public final TextView tvTabName;

    private TabBarItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot,
            @NonNull ImageView ivIconNormal, @NonNull TextView tvTabName) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.ivIconNormal = ivIconNormal;
        this.tvTabName = tvTabName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabBarItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabBarItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so that parent, when given, only provides LayoutParams; the
        // attachToParent branch then adds the root, which requires a non-null parent.
        View root = inflater.inflate(R.layout.tab_bar_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabBarItemViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast comes before any lookup, so a root of another type throws
            // ClassCastException before id is ever assigned.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.iv_icon_normal;
            ImageView ivIconNormal = rootView.findViewById(id);
            if (ivIconNormal == null) {
                break missingId;
            }

            id = R.id.tv_tab_name;
            TextView tvTabName = rootView.findViewById(id);
            if (tvTabName == null) {
                break missingId;
            }

            return new TabBarItemViewBinding((ConstraintLayout) rootView, clRoot, ivIconNormal, tvTabName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
