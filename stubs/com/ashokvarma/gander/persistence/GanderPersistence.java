// Stand-in for Gander's GanderPersistence (com.ashokvarma.gander.persistence), the debug HTTP
// inspector's store of recorded calls. The inspector is not served here; nothing is recorded.
package com.ashokvarma.gander.persistence;

import android.content.Context;

public class GanderPersistence {
    private static GanderPersistence instance;

    private GanderPersistence() {
    }

    public static synchronized GanderPersistence getInstance(Context context) {
        if (instance == null) instance = new GanderPersistence();
        return instance;
    }
}
