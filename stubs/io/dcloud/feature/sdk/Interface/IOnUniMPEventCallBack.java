// Stand-in for the uni-app host SDK's IOnUniMPEventCallBack (io.dcloud.feature.sdk.Interface): gets
// the events a mini-program sends to the app, with the callback that answers it.
package io.dcloud.feature.sdk.Interface;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public interface IOnUniMPEventCallBack {
    void onUniMPEventReceive(String appid, String event, Object data, DCUniMPJSCallback callback);
}
