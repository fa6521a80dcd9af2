// Stand-in for the uni-app host SDK's DCSDKInitConfig (io.dcloud.feature.sdk); the host program that
// runs mini-programs is not served here. The options style the host's capsule button and menu, which
// are not here, so they are taken and dropped.
package io.dcloud.feature.sdk;

public class DCSDKInitConfig {
    private DCSDKInitConfig() {
    }

    public static class Builder {
        public Builder setCapsule(boolean capsule) {
            return this;
        }

        public Builder setMenuDefFontSize(String size) {
            return this;
        }

        public Builder setMenuDefFontColor(String color) {
            return this;
        }

        public Builder setMenuDefFontWeight(String weight) {
            return this;
        }

        public Builder setEnableBackground(boolean enableBackground) {
            return this;
        }

        public DCSDKInitConfig build() {
            return new DCSDKInitConfig();
        }
    }
}
