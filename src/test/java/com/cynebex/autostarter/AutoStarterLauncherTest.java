/*
 * Checks the activity that answers the home button. With both settings on and the component
 * enabled, home must start the stored app and count the launch. At the count where the interval
 * falls, it must ask first. A refusal or a missing setting must turn the override off, reset the
 * count and hand home back to a HOME intent. setUp stores the choice and both flags and enables
 * the component before each test.
 */
package com.cynebex.autostarter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AutoStarterLauncherTest {
    private static final ComponentName CHOSEN = new ComponentName("com.example.maps", "com.example.maps.Main");

    private SharedPreferences prefs;
    private PackageManager pm;

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putString(AutoStarterSettings.PREF_CUSTOM_HOME, CHOSEN.flattenToString())
                .putBoolean(AutoStarterSettings.PREF_ENABLE_HOME, true)
                .putBoolean(AutoStarterSettings.PREF_ENABLE_OVERRIDE_HOME, true).commit();
        pm = RuntimeEnvironment.getApplication().getPackageManager();
        // home() asserts that the HOME intent resolves to this component, which the test needs
        // enabled.
        pm.setComponentEnabledSetting(AutoStarterSettingsTest.LAUNCHER, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0);
    }

    /** The home button, once the override has turned the component on. */
    private AutoStarterLauncher home() {
        // Limiting the intent to the app's own package keeps the lookup to this app's activities.
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .setPackage(AutoStarterSettings.LAUNCHER_PACKAGE);
        assertEquals(AutoStarterSettings.LAUNCHER_COMPONENT, home.resolveActivity(pm).getClassName());
        return Robolectric.buildActivity(AutoStarterLauncher.class, home).setup().get();
    }

    private void assertTurnedOff(AutoStarterLauncher launcher) {
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(AutoStarterSettingsTest.LAUNCHER));
        assertFalse(prefs.getBoolean(AutoStarterSettings.PREF_ENABLE_OVERRIDE_HOME, true));
        // The default is -1, so a stored 0 can be told apart from an absent key.
        assertEquals(0, prefs.getInt(AutoStarterSettings.PREF_CUSTOM_HOME_LAUNCH_COUNT, -1));
        // Having turned itself off, it must start a HOME intent again so another home activity
        // takes over.
        assertTrue(shadowOf(launcher).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void homeStartsTheChosenAppAndCountsTheLaunch() {
        AutoStarterLauncher launcher = home();
        assertEquals(CHOSEN, shadowOf(launcher).getNextStartedActivity().getComponent());
        assertEquals(1, prefs.getInt(AutoStarterSettings.PREF_CUSTOM_HOME_LAUNCH_COUNT, 0));
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void everyNthLaunchAsksFirst() {
        // A stored count of 19 makes the next launch number 20. With no dialog interval stored,
        // the test expects the dialog to name that launch.
        prefs.edit().putInt(AutoStarterSettings.PREF_CUSTOM_HOME_LAUNCH_COUNT, 19).commit();
        AutoStarterLauncher launcher = home();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("launch 20"));
        AutoStarterSettingsTest.press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(CHOSEN, shadowOf(launcher).getNextStartedActivity().getComponent());
        // The count reaches 20 only after the positive button, so an accepted dialog still counts
        // the launch.
        assertEquals(20, prefs.getInt(AutoStarterSettings.PREF_CUSTOM_HOME_LAUNCH_COUNT, 0));

        // Interval 3 and count 5 put the next launch, 6, on a multiple of the interval, as 20 was
        // above, so a dialog is expected again.
        prefs.edit().putInt(AutoStarterSettings.PREF_CUSTOM_HOME_DIALOG_COUNT, 3)
                .putInt(AutoStarterSettings.PREF_CUSTOM_HOME_LAUNCH_COUNT, 5).commit();
        launcher = home();
        AutoStarterSettingsTest.press((AlertDialog) ShadowAlertDialog.getLatestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(launcher.getString(R.string.user_aborted_launch), ShadowToast.getTextOfLatestToast());
        assertTurnedOff(launcher);
    }

    @Test
    public void withoutBothSettingsItTurnsItselfOff() {
        // With start on boot off, even though the override is still on, the activity must toast a
        // settings error and undo the override.
        prefs.edit().putBoolean(AutoStarterSettings.PREF_ENABLE_HOME, false).commit();
        AutoStarterLauncher launcher = home();
        assertEquals(launcher.getString(R.string.settings_error), ShadowToast.getTextOfLatestToast());
        assertTurnedOff(launcher);
    }
}
