/*
 * Drives AliasActivity under Robolectric through one lifecycle: it disables a component, launches
 * an app by package with or without a store fallback, and finishes itself once paused.
 */
package com.cynebex.utils.aliases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.cynebex.autostarter.ActivityPickerTest;
import com.cynebex.utils.UnlockPhone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AliasActivityTest {
    /**
     * The package and activity pair is registered as a launchable app so the launch calls have a
     * target to resolve.
     */
    private static final ComponentName PAID = new ComponentName("com.example.paid", "com.example.paid.Main");

    @Test
    public void disablesAComponentAndLaunchesPaidOrFreeApps() {
        ActivityController<AliasActivity> controller = Robolectric.buildActivity(AliasActivity.class).setup();
        AliasActivity alias = controller.get();
        // The component is passed as a class, so its enabled state is read back through a
        // ComponentName built from the activity.
        alias.disableSelf(UnlockPhone.class);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, alias.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(alias, UnlockPhone.class)));

        ActivityPickerTest.installLauncherApp(PAID);
        assertTrue(alias.launchPaidIntent(PAID.getPackageName()));
        Intent paid = shadowOf(alias).getNextStartedActivity();
        assertEquals(PAID, paid.getComponent());
        assertTrue((paid.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // A package that was never registered makes launchPaidIntent return false.
        assertFalse(alias.launchPaidIntent("com.example.none"));

        alias.launchFreeIntent(PAID.getPackageName());
        assertEquals(PAID, shadowOf(alias).getNextStartedActivity().getComponent());
        // For a package with no launchable app, the started intent carries a market details URI
        // built from the package name.
        alias.launchFreeIntent("com.example.free");
        assertEquals("market://details?id=com.example.free", shadowOf(alias).getNextStartedActivity().getDataString());

        // Pausing alone is expected to leave the activity finishing.
        controller.pause();
        assertTrue(alias.isFinishing());
    }
}
