/*
 * Builds one shared registry of every @UniMethod-annotated method declared on the classes of the
 * INativeMethods providers that ServiceLoader finds, keyed by the annotation's methodName or, if
 * that is empty, the Java method name; getInstance creates it on first call.
 */
package com.fenvolin.uniapp;

import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;

class UniNativeMethods {
    private Map<String, NativeMethodModel> mCommands = new HashMap<>();
    private static volatile UniNativeMethods instance;


    private UniNativeMethods() {
        Iterator<INativeMethods> providers = ServiceLoader.load(INativeMethods.class).iterator();
        while (providers.hasNext()) {
            INativeMethods iNativeMethods = providers.next();

            for (Method method : iNativeMethods.getClass().getDeclaredMethods()) {
                method.setAccessible(true);
                UniMethod uniMethod = method.getAnnotation(UniMethod.class);
                if (uniMethod != null) {
                    String methodName = uniMethod.methodName();
                    if (TextUtils.isEmpty(methodName)) {
                        methodName = method.getName();
                    }
                    NativeMethodModel methodModel = new NativeMethodModel(methodName, method, iNativeMethods);
                    // The first registration of a name wins; later duplicates are dropped, so
                    // discovery order decides which method survives.
                    if (!mCommands.containsKey(methodName)) {
                        mCommands.put(methodName, methodModel);
                    }
                }
            }
        }
    }


    /**
     * Returns the live map, not a copy.
     */
    public Map<String, NativeMethodModel> getmCommands() {
        return mCommands;
    }

    public static UniNativeMethods getInstance() {
        if (instance == null) {
            synchronized (UniNativeMethods.class) {
                // Rechecked under the lock so two racing threads build only one registry; volatile
                // publishes it fully built.
                if (instance == null) {
                    instance = new UniNativeMethods();
                }
            }
        }
        return instance;
    }
}
