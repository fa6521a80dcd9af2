// Stand-in for the uni-app host SDK's IDCUniMPAppSplashView (io.dcloud.feature.sdk.Interface): the
// view the host shows while a mini-program opens, named by UniMPOpenConfiguration.splashClass.
package io.dcloud.feature.sdk.Interface;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface IDCUniMPAppSplashView {
    View getSplashView(Context context, String appid, String icon, String name);

    void onCloseSplash(ViewGroup rootView);
}
