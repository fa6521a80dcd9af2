// Stand-in for Walle's WalleChannelReader (com.meituan.android.walle), which reads the channel that
// was written into the signed APK. There is no signed APK here, so the channel comes from the Java
// system property "walle.channel" (null when it is not set, as for an APK without a channel).
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    public static String getChannel(Context context) {
        return System.getProperty("walle.channel");
    }
}
