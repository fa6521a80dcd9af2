// Stand-in for the uni-app host SDK's UniMPReleaseConfiguration (io.dcloud.feature.unimp.config):
// where the wgt package to release is.
package io.dcloud.feature.unimp.config;

public class UniMPReleaseConfiguration {
    private String wgtPath;

    public String getWgtPath() {
        return wgtPath;
    }

    public void setWgtPath(String wgtPath) {
        this.wgtPath = wgtPath;
    }
}
