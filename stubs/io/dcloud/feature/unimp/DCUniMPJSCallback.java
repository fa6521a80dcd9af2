// Stand-in for the uni-app host SDK's DCUniMPJSCallback (io.dcloud.feature.unimp): the app's answer
// to a mini-program's event. The host program is not here; the caller of
// DCUniMPSDK.sendEventForTest passes its own and sees what invoke gets.
package io.dcloud.feature.unimp;

public interface DCUniMPJSCallback {
    void invoke(Object data);
}
