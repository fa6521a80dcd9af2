/*
 * Holds typed references to the views of the dialog_common_share layout so callers can reach them
 * without looking each one up. The inflate overloads build the view tree from that layout and pass
 * its root to bind. bind resolves each required child by ID in a fixed order and either builds the
 * holder or throws, naming the first ID it could not find. The root must be a ConstraintLayout;
 * getRoot() returns it, and it is also stored as layoutShare. Every field is set once in the
 * private constructor, which only bind calls.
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

public final class DialogCommonShareBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAlipay;

    @NonNull
    public final ImageView ivMoment;

    @NonNull
    public final ImageView ivSaveImage;

    @NonNull
    public final ImageView ivWechat;

    /**
     * Same object as rootView: bind casts the root rather than looking this up by ID.
     */
    @NonNull
    public final ConstraintLayout layoutShare;

    @NonNull
    public final View line;

    @NonNull
    public final TextView tvAlipay;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvMoment;

    @NonNull
    public final TextView tvSaveImage;

    @NonNull
    public final TextView tvWechat;

    private DialogCommonShareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAlipay,
            @NonNull ImageView ivMoment, @NonNull ImageView ivSaveImage, @NonNull ImageView ivWechat,
            @NonNull ConstraintLayout layoutShare, @NonNull View line, @NonNull TextView tvAlipay,
            @NonNull TextView tvCancel, @NonNull TextView tvMoment, @NonNull TextView tvSaveImage,
            @NonNull TextView tvWechat) {
        this.rootView = rootView;
        this.ivAlipay = ivAlipay;
        this.ivMoment = ivMoment;
        this.ivSaveImage = ivSaveImage;
        this.ivWechat = ivWechat;
        this.layoutShare = layoutShare;
        this.line = line;
        this.tvAlipay = tvAlipay;
        this.tvCancel = tvCancel;
        this.tvMoment = tvMoment;
        this.tvSaveImage = tvSaveImage;
        this.tvWechat = tvWechat;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCommonShareBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build LayoutParams for the root, so
        // the root's layout_ attributes are not applied until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommonShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated with attachToRoot false; the parent, when given, only supplies
        // LayoutParams, and attaching happens separately below.
        View root = inflater.inflate(R.layout.dialog_common_share, parent, false);
        if (attachToParent) {
            // Needs a non-null parent: attachToParent true with a null parent throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommonShareBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block to the shared error path, with id still
        // holding the ID that failed.
        missingId: {
            id = R.id.iv_alipay;
            ImageView ivAlipay = rootView.findViewById(id);
            if (ivAlipay == null) {
                break missingId;
            }

            id = R.id.iv_moment;
            ImageView ivMoment = rootView.findViewById(id);
            if (ivMoment == null) {
                break missingId;
            }

            id = R.id.iv_save_image;
            ImageView ivSaveImage = rootView.findViewById(id);
            if (ivSaveImage == null) {
                break missingId;
            }

            id = R.id.iv_wechat;
            ImageView ivWechat = rootView.findViewById(id);
            if (ivWechat == null) {
                break missingId;
            }

            // This is the root itself, cast without a lookup; a root that is not a
            // ConstraintLayout throws ClassCastException here, after the four image lookups have
            // passed.
            ConstraintLayout layoutShare = (ConstraintLayout) rootView;

            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tv_alipay;
            TextView tvAlipay = rootView.findViewById(id);
            if (tvAlipay == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_moment;
            TextView tvMoment = rootView.findViewById(id);
            if (tvMoment == null) {
                break missingId;
            }

            id = R.id.tv_save_image;
            TextView tvSaveImage = rootView.findViewById(id);
            if (tvSaveImage == null) {
                break missingId;
            }

            id = R.id.tv_wechat;
            TextView tvWechat = rootView.findViewById(id);
            if (tvWechat == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned a view.
            return new DialogCommonShareBinding((ConstraintLayout) rootView, ivAlipay, ivMoment, ivSaveImage,
                    ivWechat, layoutShare, line, tvAlipay, tvCancel, tvMoment, tvSaveImage, tvWechat);
        }
        // Example: if iv_moment is absent, the break leaves id at R.id.iv_moment and the message
        // names that entry, even if later views are missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
