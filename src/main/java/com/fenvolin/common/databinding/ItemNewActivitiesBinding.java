/*
 * Binds item_new_activities, a FrameLayout root with one required ImageView, ivGuide. inflate
 * creates the tree from that layout and passes the root to bind, which looks ivGuide up by ID and
 * either returns the holder or throws NullPointerException naming the missing ID.
 */
package com.fenvolin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.common.R;

public final class ItemNewActivitiesBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivGuide;

    private ItemNewActivitiesBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivGuide) {
        this.rootView = rootView;
        this.ivGuide = ivGuide;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewActivitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Not attached during inflation; attachment, when asked for, is done by addView and needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_new_activities, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNewActivitiesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_guide;
            ImageView ivGuide = rootView.findViewById(id);
            if (ivGuide == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if it is not a FrameLayout.
            return new ItemNewActivitiesBinding((FrameLayout) rootView, ivGuide);
        }
        // Only iv_guide is looked up, so the message here always names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
