// Stand-in for the uni-app host SDK's DCUniMPSDK (io.dcloud.feature.sdk): the host program that runs
// mini-programs (wgt packages) is not served here. This lets the app's code run: initialize
// succeeds; releaseWgtToRunPath reads the version from the wgt's manifest.json and answers code 1,
// or -1 when the file is missing or not a wgt; getAppVersionInfo gives the released version
// ({"name", "code"}) or null; openUniMP records the open (see getOpenedForTest) and shows nothing;
// startActivityForUniMPTask starts the intent as a new task. A mini-program's events reach the app
// and a mini-program closes only through the test hooks sendEventForTest and closeForTest.
package io.dcloud.feature.sdk;

import android.content.Context;
import android.content.Intent;

import io.dcloud.feature.sdk.Interface.IDCUniMPPreInitCallback;
import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.sdk.Interface.IUniMPOnCloseCallBack;
import io.dcloud.feature.unimp.DCUniMPJSCallback;
import io.dcloud.feature.unimp.config.IUniMPReleaseCallBack;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DCUniMPSDK {
    public static final int RELEASE_SUCCESS = 1;
    public static final int RELEASE_FAILED = -1;
    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();

    private final Map<String, JSONObject> versions = new ConcurrentHashMap<>();
    private final Map<String, UniMPOpenConfiguration> opened = new HashMap<>();
    private Context context;
    private IUniMPOnCloseCallBack closeCallBack;
    private IOnUniMPEventCallBack eventCallBack;

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, DCSDKInitConfig config, IDCUniMPPreInitCallback callback) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (callback != null) callback.onInitFinished(true);
    }

    public void setUniMPOnCloseCallBack(IUniMPOnCloseCallBack callBack) {
        closeCallBack = callBack;
    }

    public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) {
        eventCallBack = callBack;
    }

    public void releaseWgtToRunPath(String appId, UniMPReleaseConfiguration configuration, IUniMPReleaseCallBack callBack) {
        JSONObject version;
        try (ZipFile wgt = new ZipFile(configuration.getWgtPath())) {
            ZipEntry manifest = wgt.getEntry("manifest.json");
            try (InputStream in = wgt.getInputStream(manifest)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) bytes.write(buffer, 0, n);
                version = new JSONObject(bytes.toString("UTF-8")).getJSONObject("version");
            }
        } catch (Exception e) {
            if (callBack != null) callBack.onCallBack(RELEASE_FAILED, e.toString());
            return;
        }
        // Only the manifest version is kept; nothing is unpacked to a run path as the real host
        // would.
        versions.put(appId, version);
        if (callBack != null) callBack.onCallBack(RELEASE_SUCCESS, null);
    }

    public JSONObject getAppVersionInfo(String appId) {
        return versions.get(appId);
    }

    public void openUniMP(Context context, String appId, UniMPOpenConfiguration configuration) {
        opened.put(appId, configuration);
    }

    public void startActivityForUniMPTask(String appId, Intent intent) {
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    // Test hook: the configuration of the last openUniMP of that mini-program, or null.
    public UniMPOpenConfiguration getOpenedForTest(String appId) {
        return opened.get(appId);
    }

    // Test hook (the host program is not here): a mini-program sends an event to the app, which
    // answers through callback.
    public void sendEventForTest(String appId, String event, Object data, DCUniMPJSCallback callback) {
        if (eventCallBack != null) eventCallBack.onUniMPEventReceive(appId, event, data, callback);
    }

    // Test hook (the host program is not here): the mini-program is closed.
    public void closeForTest(String appId) {
        if (closeCallBack != null) closeCallBack.onClose(appId);
    }
}
