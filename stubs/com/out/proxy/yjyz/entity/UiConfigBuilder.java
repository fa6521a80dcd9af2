// Stand-in for the one-click login SDK's auth-page style builder
// (com.out.proxy.yjyz.entity.UiConfigBuilder). The auth page it styles belongs to a sign-in service
// that is not here, so the values are taken and dropped; build() gives a UiConfig.
package com.out.proxy.yjyz.entity;

import android.graphics.drawable.Drawable;
import android.widget.Toast;

public class UiConfigBuilder {
    public UiConfigBuilder setStatusBarTransparent(boolean value) {
        return this;
    }

    public UiConfigBuilder setStatusBarBlackMode(boolean value) {
        return this;
    }

    public UiConfigBuilder setNavText(String value) {
        return this;
    }

    public UiConfigBuilder setNavTextColor(int value) {
        return this;
    }

    public UiConfigBuilder setNavTextSize(int value) {
        return this;
    }

    public UiConfigBuilder setNavTextBold(boolean value) {
        return this;
    }

    public UiConfigBuilder setNavReturnImgDrawable(Drawable value) {
        return this;
    }

    public UiConfigBuilder setNavReturnImgDrawableWidth(int value) {
        return this;
    }

    public UiConfigBuilder setNavReturnImgDrawableHeight(int value) {
        return this;
    }

    public UiConfigBuilder setNavReturnImgDrawableLeftMargin(int value) {
        return this;
    }

    public UiConfigBuilder setBackgroundImgDrawable(Drawable value) {
        return this;
    }

    public UiConfigBuilder setLogoWidth(int value) {
        return this;
    }

    public UiConfigBuilder setLogoHeight(int value) {
        return this;
    }

    public UiConfigBuilder setLogoTopMargin(int value) {
        return this;
    }

    public UiConfigBuilder setLogoImgDrawable(Drawable value) {
        return this;
    }

    public UiConfigBuilder setPhoneTopMargin(int value) {
        return this;
    }

    public UiConfigBuilder setPhoneSize(int value) {
        return this;
    }

    public UiConfigBuilder setPhoneColor(int value) {
        return this;
    }

    public UiConfigBuilder setSloganTopMargin(int value) {
        return this;
    }

    public UiConfigBuilder setSloganTextColor(int value) {
        return this;
    }

    public UiConfigBuilder setLoginBtnTopMargin(int value) {
        return this;
    }

    public UiConfigBuilder setLoginBtnHeight(int value) {
        return this;
    }

    public UiConfigBuilder setLoginBtnLeftMargin(int value) {
        return this;
    }

    public UiConfigBuilder setLoginBtnRightMargin(int value) {
        return this;
    }

    public UiConfigBuilder setLoginBtnImgDrawable(Drawable value) {
        return this;
    }

    public UiConfigBuilder setLoginBtnText(String value) {
        return this;
    }

    public UiConfigBuilder setLoginBtnTextColor(int value) {
        return this;
    }

    public UiConfigBuilder setLoginBtnTextSize(int value) {
        return this;
    }

    public UiConfigBuilder setSwitchAccTopMargin(int value) {
        return this;
    }

    public UiConfigBuilder setSwitchAccTextSize(int value) {
        return this;
    }

    public UiConfigBuilder setSwitchAccColor(int value) {
        return this;
    }

    public UiConfigBuilder setSwitchAccText(String value) {
        return this;
    }

    public UiConfigBuilder setPrivacyTopMargin(int value) {
        return this;
    }

    public UiConfigBuilder setCheckboxImgDrawable(Drawable value) {
        return this;
    }

    public UiConfigBuilder setPrivacyColor(int value) {
        return this;
    }

    public UiConfigBuilder setPrivacyBaseTextColor(int value) {
        return this;
    }

    public UiConfigBuilder setPrivacyGravityLeft(boolean value) {
        return this;
    }

    public UiConfigBuilder setPrivacyLeftMargin(int value) {
        return this;
    }

    public UiConfigBuilder setPrivacyRightMargin(int value) {
        return this;
    }

    public UiConfigBuilder setPrivacyTextStart(String value) {
        return this;
    }

    public UiConfigBuilder setPrivacyTextAndOne(String value) {
        return this;
    }

    public UiConfigBuilder setPrivacyTextAndTwo(String value) {
        return this;
    }

    public UiConfigBuilder setCusPrivacyNameOne(String value) {
        return this;
    }

    public UiConfigBuilder setCusPrivacyColorOne(int value) {
        return this;
    }

    public UiConfigBuilder setCusPrivacyNameTwo(String value) {
        return this;
    }

    public UiConfigBuilder setCusPrivacyColorTwo(int value) {
        return this;
    }

    public UiConfigBuilder setPrivacyCmccText(String value) {
        return this;
    }

    public UiConfigBuilder setPrivacyCuccText(String value) {
        return this;
    }

    public UiConfigBuilder setPrivacyCtccText(String value) {
        return this;
    }

    public UiConfigBuilder setCusPrivacyUrlOne(String value) {
        return this;
    }

    public UiConfigBuilder setCusPrivacyUrlTwo(String value) {
        return this;
    }

    public UiConfigBuilder setPrivacyPromptType(int value) {
        return this;
    }

    public UiConfigBuilder setPrivacyUncheckToast(Toast value) {
        return this;
    }

    public UiConfigBuilder setStartActivityAnim(int enterAnim, int exitAnim) {
        return this;
    }

    public UiConfigBuilder setFinishActivityAnim(int enterAnim, int exitAnim) {
        return this;
    }

    public UiConfig build() {
        return new UiConfig();
    }
}
