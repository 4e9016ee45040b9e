/*
 * Checks hardware detection from the build's hardware name, device detection from a system
 * property, and the system-app check from package flags.
 */
package com.cynebex.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class SystemUtilsTest {
    @Test
    public void detectsMtkHardware() {
        // MT6582 passes both hardware checks. Adding a suffix fails the first check but not the
        // second, and mt6589 fails the second.
        ShadowBuild.setHardware("MT6582");
        assertTrue(SystemUtils.isMtkDevice());
        assertTrue(SystemUtils.isMt65x2Device());
        ShadowBuild.setHardware("mt6582_v2");
        assertFalse(SystemUtils.isMtkDevice());
        assertTrue(SystemUtils.isMt65x2Device());
        ShadowBuild.setHardware("mt6589");
        assertFalse(SystemUtils.isMt65x2Device());
    }

    @Test
    public void detectsXtreamerBySystemProperty() {
        assertFalse(SystemUtils.isXtreamerDevice());
        // Overriding the updater URL property is enough to turn detection on.
        ShadowSystemProperties.override("ro.updater.url", "http://OTA.Xtreamer.example/update");
        assertTrue(SystemUtils.isXtreamerDevice());
    }

    @Test
    public void systemAppsCarryTheSystemFlag() {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.system";
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        app.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(context.getPackageManager()).installPackage(app);
        // The check is true only for an installed package whose flags include FLAG_SYSTEM. The
        // test app itself and an unknown package give false.
        assertTrue(SystemUtils.isSystemApp(context, "com.example.system"));
        assertFalse(SystemUtils.isSystemApp(context, context.getPackageName()));
        assertFalse(SystemUtils.isSystemApp(context, "com.example.none"));
    }
}
