/*
 * Static helpers for validating string parameters and for reading typed fields from an org.json
 * JSONObject. The getters never throw. A null object, empty key, missing key or value of an
 * unusable type is logged and replaced by a default. When no default is given, that default is 0,
 * 0L or an empty string.
 */
package com.huawei.android.hms.unity.common;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    private static final String TAG = "JsonUtil";

    /**
     * Returns true, after logging the key, for null or empty text, for whitespace-only text, or
     * for the literal word null in any letter case, such as "NULL".
     */
    public static boolean checkEmptyOrNull(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            Log.e(TAG, "param :  " + key + " is empty ");
            return true;
        } else if (value.trim().length() <= 0) {
            Log.e(TAG, "param :  " + key + " length : " + 0 + " ");
            return true;
        } else if ("null".equalsIgnoreCase(value)) {
            Log.e(TAG, "param :  " + key + " value : " + "null" + " ");
            return true;
        }
        return false;
    }

    public static int getInt(JSONObject json, String key) {
        return getInt(json, key, 0);
    }

    /**
     * JSONObject.getInt throws JSONException when the key is absent or the value cannot be read as
     * a number; in that case defaultValue is returned.
     */
    public static int getInt(JSONObject json, String key, int defaultValue) {
        if (json == null || TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        try {
            return json.getInt(key);
        } catch (JSONException e) {
            Log.e(TAG, "JSONException getInt() key " + key);
            return defaultValue;
        }
    }

    public static long getLong(JSONObject json, String key) {
        return getLong(json, key, 0L);
    }

    public static long getLong(JSONObject json, String key, long defaultValue) {
        if (json == null || TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        try {
            return json.getLong(key);
        } catch (JSONException e) {
            Log.e(TAG, "JSONException getLong() key " + key);
            return defaultValue;
        }
    }

    public static String getString(JSONObject json, String key) {
        return getString(json, key, "");
    }

    /**
     * A missing key falls back to defaultValue, which the two-argument overload sets to an empty
     * string.
     */
    public static String getString(JSONObject json, String key, String defaultValue) {
        if (json == null || TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        try {
            return json.getString(key);
        } catch (JSONException e) {
            Log.e(TAG, "JSONException getString() key " + key);
            return defaultValue;
        }
    }
}
