// Stand-in for JCore's JCommonService (cn.jpush.android.service), the service an app subclasses so
// the push SDK can keep a connection to its server. That server is not here, so the service does
// nothing and binds nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
