/*
 * Reads application and merchant identifiers stored as meta-data in the app's manifest and returns
 * them as normalized strings. The public getters either take a Context or fall back to the
 * activity the Unity player currently holds. They then delegate to readFromManifest, which looks
 * the key up in the package's meta-data bundle. Each getter lowercases the raw value, strips
 * spaces and cuts off a leading "key=" label. Every failure path yields an empty string rather
 * than null or an exception, so callers should test for emptiness.
 */
package com.huawei.android.hms.unity.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class ConfigInfoUtility {

    private static final String TAG = "ConfigInfoUtility";
    private static volatile Object LOCK = new Object();
    private static final String EMPTY_STRING = "";

    /**
     * Shared instance handed out by newInstance; the constructor is private, so newInstance is the
     * only way to obtain one.
     */
    private static volatile ConfigInfoUtility instance = null;

    private ConfigInfoUtility() { }

    /**
     * Returns the shared instance, creating it under LOCK when the field is still null.
     */
    public static ConfigInfoUtility newInstance() {
        if (null == instance) {
            synchronized (LOCK) {
                instance = new ConfigInfoUtility();
            }
        }
        return instance;
    }

    /**
     * Uses UnityPlayer.currentActivity as the Context; if that activity is null, readFromManifest
     * logs the problem and the result is an empty string.
     */
    public String getApplicationID() {
        return getApplicationID(UnityPlayer.currentActivity);
    }

    public String getMerchantID() {
        return getMerchantID(UnityPlayer.currentActivity);
    }

    public String getApplicationID(Context context) {
        final String keyName = "com.huawei.hms.client.appid";

        String appID = EMPTY_STRING;

        String value = this.readFromManifest(context, keyName);
        if (TextUtils.isEmpty(value)) {
            appID = EMPTY_STRING;
        } else {
            // Example: a meta-data value " AppId = 12345 " becomes "appid=12345" after
            // lowercasing, trimming and space removal, and the substring step below leaves
            // "12345". A value with no label, such as an integer 12345, comes back as "12345"
            // directly.
            appID = value.toLowerCase().trim().replace(" ", "");
            if (appID.contains("appid=")) {
                int startIndex = appID.indexOf("appid=");
                if (startIndex >= 0) {
                    appID = appID.substring(startIndex + "appid=".length());
                }
            }
        }

        return appID;
    }

    public String getMerchantID(Context context) {
        final String keyName = "com.huawei.hms.client.cpid";

        String merchantID = EMPTY_STRING;

        String value = this.readFromManifest(context, keyName);
        if (TextUtils.isEmpty(value)) {
            merchantID = EMPTY_STRING;
        } else {
            merchantID = value.toLowerCase().trim().replace(" ", "");
            // Everything up to and including the first "cpid=" is dropped, so any text before the
            // label is lost as well.
            if (merchantID.contains("cpid=")) {
                int startIndex = merchantID.indexOf("cpid=");
                if (startIndex >= 0) {
                    merchantID = merchantID.substring(startIndex + "cpid=".length());
                }
            }
        }

        return merchantID;
    }

    private String readFromManifest(Context context, String key) {
        if (null == context || null == key) {
            Log.e(TAG, " readFromManifest context or key null ");
            return EMPTY_STRING;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return EMPTY_STRING;
            }

            String packageName = context.getPackageName();

            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
            if (applicationInfo == null || applicationInfo.metaData == null) {
                return EMPTY_STRING;
            } else {
                // Numeric and character values are turned into text with String.valueOf; a String
                // is returned as is.
                Object result = applicationInfo.metaData.get(key);
                if (null == result) {
                    return EMPTY_STRING;
                } else if (result instanceof Integer) {
                    return String.valueOf(result);
                } else if (result instanceof Long) {
                    return String.valueOf(result);
                } else if (result instanceof Double) {
                    return String.valueOf(result);
                } else if (result instanceof Float) {
                    return String.valueOf(result);
                } else if (result instanceof Character) {
                    return String.valueOf(result);
                } else if (result instanceof String) {
                    return (String) result;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, " readFromManifest PackageManager.NameNotFoundException ");
            return EMPTY_STRING;
        }
        // Reached when the meta-data value has a type that none of the branches handle, such as a
        // Boolean.
        return EMPTY_STRING;
    }

}
