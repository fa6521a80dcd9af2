// Stand-in for the uni-app host SDK's IUniMPOnCloseCallBack (io.dcloud.feature.sdk.Interface): told
// when a mini-program closes.
package io.dcloud.feature.sdk.Interface;

public interface IUniMPOnCloseCallBack {
    void onClose(String appid);
}
