// Stand-in for the uni-app host SDK's UniMPOpenConfiguration (io.dcloud.feature.unimp.config): how
// to open a mini-program (splash view class, page to open, data handed to it).
package io.dcloud.feature.unimp.config;

import org.json.JSONObject;

public class UniMPOpenConfiguration {
    private Class<?> splashClass;
    private String redirectPath;
    private JSONObject extraData;

    public Class<?> getSplashClass() {
        return splashClass;
    }

    public void setSplashClass(Class<?> splashClass) {
        this.splashClass = splashClass;
    }

    public String getRedirectPath() {
        return redirectPath;
    }

    public void setRedirectPath(String redirectPath) {
        this.redirectPath = redirectPath;
    }

    public JSONObject getExtraData() {
        return extraData;
    }

    public void setExtraData(JSONObject extraData) {
        this.extraData = extraData;
    }
}
