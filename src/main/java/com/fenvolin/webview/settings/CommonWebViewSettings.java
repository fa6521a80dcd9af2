package com.fenvolin.webview.settings;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The settings every web view of the app shares: JavaScript and DOM storage on for the H5 pages and
 * the JS bridge, pages scaled to the screen.
 */
public enum CommonWebViewSettings {
    INSTANCE;

    public void settings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport with overview mode lays the page out at its viewport width, then zooms
        // out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        // Fixed at 100 so the system font size does not rescale page text.
        settings.setTextZoom(100);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
}
