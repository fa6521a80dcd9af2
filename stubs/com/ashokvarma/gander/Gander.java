// Stand-in for Gander (com.ashokvarma.gander), a debug-build HTTP inspector whose screens and
// launcher shortcut are not served here. It keeps the storage it is given and adds no shortcut.
package com.ashokvarma.gander;

import android.content.Context;

import com.ashokvarma.gander.persistence.GanderPersistence;

public class Gander {
    private static GanderPersistence storage;

    public static void setGanderStorage(GanderPersistence ganderStorage) {
        storage = ganderStorage;
    }

    public static void addAppShortcut(Context context) {
    }
}
