/*
 * Stores and reads typed values in the "ridingCodeCache" preferences file. Every call fetches the
 * preferences object again from the given context before using it. Writes go through ApplyHelper,
 * which uses apply when it is available and commit otherwise.
 */
package com.jalrodex.TQR.ridingcodelib.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SharedPrefs {
    public static String PREFS_NAME = "ridingCodeCache";
    private static SharedPreferences prefs;

    public static void initPrefs(Context context) {
        // Mode 0 is MODE_PRIVATE.
        prefs = context.getSharedPreferences(PREFS_NAME, 0);
    }

    public static void put(String key, Object value, Context context) {
        initPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();

        // The stored type follows the value's runtime type; any other type is stored as its
        // toString text, so it must be read back with a String default. A null value throws at
        // toString.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }

        ApplyHelper.applyOrCommit(editor);
    }

    public static Object get(String key, Object defaultObject, Context context) {
        initPrefs(context);

        // The default's type picks the getter, so it must match the stored type: an int stored
        // with put needs an Integer default, and SharedPreferences throws ClassCastException on a
        // mismatch. Unsupported default types return null.
        if (defaultObject instanceof String) {
            return prefs.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return prefs.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return prefs.getLong(key, (Long) defaultObject);
        }

        return null;
    }

    public static void clear(Context context) {
        initPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        ApplyHelper.applyOrCommit(editor);
    }

    private static class ApplyHelper {
        /**
         * Looked up once by reflection when ApplyHelper is first used; null if Editor has no apply
         * method.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
                return null;
            }
        }

        /**
         * apply writes to disk in the background and returns at once. Any failure to invoke it
         * falls through to commit, which writes synchronously.
         */
        public static void applyOrCommit(SharedPreferences.Editor editor) {
            if (applyMethod != null) {
                try {
                    applyMethod.invoke(editor);
                    return;
                } catch (IllegalArgumentException e) {
                } catch (IllegalAccessException e) {
                } catch (InvocationTargetException e) {
                }
            }
            editor.commit();
        }
    }
}
