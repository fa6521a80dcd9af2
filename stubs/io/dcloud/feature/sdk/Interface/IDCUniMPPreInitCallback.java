// Stand-in for the uni-app host SDK's IDCUniMPPreInitCallback (io.dcloud.feature.sdk.Interface):
// told whether DCUniMPSDK.initialize succeeded.
package io.dcloud.feature.sdk.Interface;

public interface IDCUniMPPreInitCallback {
    void onInitFinished(boolean isSuccess);
}
