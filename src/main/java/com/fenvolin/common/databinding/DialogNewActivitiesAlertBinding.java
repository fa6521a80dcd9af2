/*
 * Binds the dialog_new_activities_alert layout, whose root is a LinearLayout, to a holder exposing
 * llIndicator, newActivitiesClose and vpImages. inflate builds the tree and hands the root to
 * bind. bind looks the three children up by ID in order and throws a NullPointerException naming
 * the first one absent, so a holder exists only when every view is present.
 */
package com.fenvolin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.fenvolin.common.R;

public final class DialogNewActivitiesAlertBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llIndicator;

    @NonNull
    public final ImageView newActivitiesClose;

    @NonNull
    public final ViewPager vpImages;

    private DialogNewActivitiesAlertBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llIndicator,
            @NonNull ImageView newActivitiesClose, @NonNull ViewPager vpImages) {
        this.rootView = rootView;
        this.llIndicator = llIndicator;
        this.newActivitiesClose = newActivitiesClose;
        this.vpImages = vpImages;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewActivitiesAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewActivitiesAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false; the parent only shapes the root's LayoutParams, and
        // attaching is left to the addView below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_new_activities_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNewActivitiesAlertBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup so that a break carries the failing ID to
        // getResourceName below.
        missingId: {
            id = R.id.ll_indicator;
            LinearLayout llIndicator = rootView.findViewById(id);
            if (llIndicator == null) {
                break missingId;
            }

            id = R.id.new_activities_close;
            ImageView newActivitiesClose = rootView.findViewById(id);
            if (newActivitiesClose == null) {
                break missingId;
            }

            id = R.id.vp_images;
            ViewPager vpImages = rootView.findViewById(id);
            if (vpImages == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new DialogNewActivitiesAlertBinding((LinearLayout) rootView, llIndicator, newActivitiesClose,
                    vpImages);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
