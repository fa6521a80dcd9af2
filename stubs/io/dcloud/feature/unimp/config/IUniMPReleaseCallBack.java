// Stand-in for the uni-app host SDK's IUniMPReleaseCallBack (io.dcloud.feature.unimp.config): told
// the result of releasing a wgt package, code 1 on success.
package io.dcloud.feature.unimp.config;

public interface IUniMPReleaseCallBack {
    void onCallBack(int code, Object pArgs);
}
