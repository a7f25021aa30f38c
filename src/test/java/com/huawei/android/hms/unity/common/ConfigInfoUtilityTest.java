/*
 * Checks that ConfigInfoUtility reads the app and merchant ids from manifest meta-data, both
 * through UnityPlayer.currentActivity and through a given Context, and how it normalises them. The
 * second test installs fake packages in Robolectric's package manager and hands over a
 * ContextWrapper that points at them.
 */
package com.huawei.android.hms.unity.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigInfoUtilityTest {

    @Test
    public void readsTheManifestIdsThroughTheEnginesActivity() {
        // The no-argument getters are expected to read through this Activity, so it must be set
        // before they are called.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();

        assertEquals("100000001", ConfigInfoUtility.newInstance().getApplicationID());
        assertEquals("200000002", ConfigInfoUtility.newInstance().getMerchantID());
    }

    @Test
    public void normalisesTheManifestValues() {
        ConfigInfoUtility config = ConfigInfoUtility.newInstance();
        Bundle metaData = new Bundle();
        // The assertions below imply the normalisation: " AppId = 12 AB " becomes "12ab", so
        // spaces are dropped, the text is lower-cased and an "appid=" prefix is removed; "Plain
        // 34" shows the prefix is optional.
        metaData.putString("com.huawei.hms.client.appid", " AppId = 12 AB ");
        // A value stored as an int must still come back as text, "9876".
        metaData.putInt("com.huawei.hms.client.cpid", 9876);
        Context spaced = withMetaData("spaced.app", metaData);
        assertEquals("12ab", config.getApplicationID(spaced));
        assertEquals("9876", config.getMerchantID(spaced));

        metaData = new Bundle();
        metaData.putString("com.huawei.hms.client.appid", "Plain 34");
        Context unprefixed = withMetaData("unprefixed.app", metaData);
        assertEquals("plain34", config.getApplicationID(unprefixed));
        // A missing cpid gives "" rather than null, and so does a null Context for the app id.
        assertEquals("", config.getMerchantID(unprefixed));
        assertEquals("", config.getApplicationID(null));
    }

    /**
     * Registers a package holding the given meta-data and returns a context that reports that
     * package name, so lookups for the context's own package find this meta-data.
     */
    private static Context withMetaData(final String packageName, Bundle metaData) {
        Application application = RuntimeEnvironment.getApplication();
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        packageInfo.applicationInfo.metaData = metaData;
        shadowOf(application.getPackageManager()).installPackage(packageInfo);
        return new ContextWrapper(application) {
            @Override
            public String getPackageName() {
                return packageName;
            }
        };
    }
}
