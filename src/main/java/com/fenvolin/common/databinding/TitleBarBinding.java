/*
 * Binds the title_bar layout: a ConstraintLayout root holding ivBack, llOptions, rlTitleContainer
 * and tvTitle. inflate builds the tree from that layout and passes the root to bind. bind looks up
 * the four children in that order and either wraps them, with the cast root, in an immutable
 * holder or throws a NullPointerException naming the first ID not found.
 */
package com.fenvolin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.common.R;

public final class TitleBarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llOptions;

    @NonNull
    public final RelativeLayout rlTitleContainer;

    @NonNull
    public final TextView tvTitle;

    private TitleBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
            @NonNull LinearLayout llOptions, @NonNull RelativeLayout rlTitleContainer, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.llOptions = llOptions;
        this.rlTitleContainer = rlTitleContainer;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for LayoutParams; attachToRoot false keeps the inflater from
        // adding the root, which addView does next when asked.
        View root = inflater.inflate(R.layout.title_bar, parent, false);
        if (attachToParent) {
            // parent must be non-null here, or addView throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleBarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ll_options;
            LinearLayout llOptions = rootView.findViewById(id);
            if (llOptions == null) {
                break missingId;
            }

            // The layout's ID rl_titleContainer mixes cases, and this lookup must match it
            // exactly.
            id = R.id.rl_titleContainer;
            RelativeLayout rlTitleContainer = rootView.findViewById(id);
            if (rlTitleContainer == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only after all four lookups pass; a root that is not a
            // ConstraintLayout then throws ClassCastException.
            return new TitleBarBinding((ConstraintLayout) rootView, ivBack, llOptions, rlTitleContainer, tvTitle);
        }
        // If ll_options is missing, id still holds R.id.ll_options from the step that failed, and
        // the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
