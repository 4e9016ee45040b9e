/*
 * Checks the store helpers. They launch detail, developer, search and collection pages as intents
 * aimed at the store package, or fall back to a plain web page when only a browser handles the
 * link. They also tell which store installed the app and decide unlocked status from the unlocker
 * package, its installer and its signature. started() pops the next activity started on the app
 * and reduces it to its package and data string for comparison.
 */
package com.cynebex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.cynebex.autostarter.AutoStarterSettingsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayStoreUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PackageManager pm = app.getPackageManager();

    private String started() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // A web fallback has no target package, and it prints as the word null.
        return intent.getPackage() + " " + intent.getDataString();
    }

    @Test
    public void opensStorePagesAndFallsBackToTheWeb() {
        PlayStoreUtils.launchPlayStore(app, "com.example.app");
        assertEquals("com.android.vending market://details?id=com.example.app", started());
        PlayStoreUtils.launchPlayStoreDeveloper(app, "Cynebex");
        assertEquals("com.android.vending market://search?q=pub:Cynebex", started());
        PlayStoreUtils.launchPlayStoreSearch(app, "timer");
        assertEquals("com.android.vending market://search?q=timer&c=apps", started());
        PlayStoreUtils.launchPlayStoreCollection(app, "topgrossing");
        assertEquals("com.android.vending http://play.google.com/store/apps/collection/topgrossing", started());
        // An unknown collection name falls back to the editors_choice collection.
        PlayStoreUtils.launchPlayStoreCollection(app, "unknown");
        assertEquals("com.android.vending http://play.google.com/store/apps/collection/editors_choice", started());

        // Without the store app, a browser opens the page
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        shadowOf(pm).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(pm).addIntentFilterForActivity(browser, web);
        // checkActivities makes the app start only intents that some activity resolves. The store
        // app is absent and the browser's filter matches http, so the launch without a package
        // argument opens this app's page in the browser, with no target package.
        shadowOf(app).checkActivities(true);
        PlayStoreUtils.launchPlayStore(app);
        assertEquals("null http://play.google.com/store/apps/details?id=com.cynebex.autostarter", started());
    }

    @Test
    public void installerChecks() {
        // No installer is set by default, so neither store counts as the installer until one is
        // named.
        assertFalse(PlayStoreUtils.installedFromPlayStore(app));
        pm.setInstallerPackageName(app.getPackageName(), PlayStoreUtils.PLAY_STORE);
        assertTrue(PlayStoreUtils.installedFromPlayStore(app));
        assertFalse(PlayStoreUtils.installedFromAmazon(app));

        // The other store counts as present once its package is installed.
        assertFalse(PlayStoreUtils.hasAmazonAppStore(app));
        PackageInfo amazon = new PackageInfo();
        amazon.packageName = "com.amazon.venezia";
        shadowOf(pm).installPackage(amazon);
        assertTrue(PlayStoreUtils.hasAmazonAppStore(app));
    }

    @Test
    public void unlockedOnlyWithTheKeyFromThePlayStore() {
        assertFalse(PlayStoreUtils.isUnlocked(app));
        // An unlocker installed by another installer doesn't unlock; one installed by the store
        // package does.
        AutoStarterSettingsTest.installUnlocker("com.example.sideloader");
        assertFalse(PlayStoreUtils.isUnlocked(app));
        AutoStarterSettingsTest.installUnlocker(PlayStoreUtils.PLAY_STORE);
        assertTrue(PlayStoreUtils.isUnlocked(app));

        PackageInfo other = new PackageInfo();
        other.packageName = PlayStoreUtils.UNLOCKER;
        other.signatures = new Signature[] { new Signature("0102") };
        // A package with the same name but a different signature locks again, so the signature is
        // checked as well.
        shadowOf(pm).installPackage(other);
        assertFalse(PlayStoreUtils.isUnlocked(app));
    }
}
