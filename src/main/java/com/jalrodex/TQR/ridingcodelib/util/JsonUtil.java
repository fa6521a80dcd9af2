package com.jalrodex.TQR.ridingcodelib.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * JSON of the riding-code calls; text that is not JSON of the type reads as null.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
