/*
 * Checks the settings screen against the preference store and the package manager. It covers the
 * titles shown, and turning start on boot off also clearing the override and the launcher
 * component. It checks that the override asks first, naming the launch interval, and that its box
 * mirrors the component's state on resume. It checks that the about entries start their pages and
 * that unlock disappears once the unlocker is installed. click, press and installUnlocker are
 * shared with the other tests.
 */
package com.cynebex.autostarter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;

import com.cynebex.utils.PlayStoreUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AutoStarterSettingsTest {
    /**
     * The component the override turns on and off. Other tests in the package read it to set or
     * check that state.
     */
    static final ComponentName LAUNCHER = new ComponentName(AutoStarterSettings.LAUNCHER_PACKAGE,
            AutoStarterSettings.LAUNCHER_COMPONENT);

    private SharedPreferences prefs;
    private PackageManager pm;

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        pm = RuntimeEnvironment.getApplication().getPackageManager();
    }

    /** Taps the row of the preference with this key, as the user does. */
    public static void click(PreferenceActivity activity, String key) {
        // The instanceof check skips rows whose item is not a Preference. A key that matches no
        // row clicks nothing, and a matching row gets the same performItemClick a tap delivers.
        ListAdapter rows = activity.getListView().getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) instanceof Preference && key.equals(((Preference) rows.getItem(i)).getKey())) {
                activity.getListView().performItemClick(null, i, i);
            }
        }
        // Runs whatever the click posted, such as a dialog or a start, before the caller inspects
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void press(AlertDialog dialog, int button) {
        // A dialog button's handler may post work. Idling the main looper runs it before the
        // caller checks results.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AutoStarterSettings open() {
        return Robolectric.buildActivity(AutoStarterSettings.class).setup().get();
    }

    private CheckBoxPreference box(AutoStarterSettings activity, String key) {
        return (CheckBoxPreference) activity.findPreference(key);
    }

    private boolean launcherEnabled() {
        // Only the explicit ENABLED state counts. DEFAULT, which defers to the manifest, counts as
        // off here.
        return pm.getComponentEnabledSetting(LAUNCHER) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
    }

    @Test
    public void showsItsEntriesAndTheAboutCategoryAndUpFinishes() {
        AutoStarterSettings activity = open();
        assertEquals("Start on boot", box(activity, "pref_enable_home").getTitle());
        assertEquals("Launcher override", box(activity, "pref_enable_override_home").getTitle());
        assertEquals("App to start", activity.findPreference("pref_custom_home").getTitle());
        assertEquals("About", activity.findPreference("about_category_pref").getTitle());
        assertEquals("AutoStarter 1.0", activity.findPreference("about_pref").getTitle());
        assertEquals("Copyright © Cynebex", activity.findPreference("about_pref").getSummary());
        assertEquals("Unlock", activity.findPreference("unlock_pref").getTitle());
        assertEquals("Open source licenses", activity.findPreference("licenses_pref").getTitle());
        // DISPLAY_HOME_AS_UP puts the up arrow in the action bar. The next lines check that
        // selecting android.R.id.home finishes the screen.
        assertTrue((activity.getActionBar().getDisplayOptions() & android.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);

        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void turningStartOnBootOffTurnsTheOverrideOff() {
        // The keys are written as literal strings here, so the test also pins the key names the
        // screen uses.
        prefs.edit().putBoolean("pref_enable_home", true).putBoolean("pref_enable_override_home", true).commit();
        pm.setComponentEnabledSetting(LAUNCHER, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0);
        AutoStarterSettings activity = open();
        assertTrue(box(activity, "pref_enable_override_home").isChecked());

        // One tap on start on boot must uncheck it, uncheck the override box and disable the
        // component.
        click(activity, "pref_enable_home");

        assertFalse(box(activity, "pref_enable_home").isChecked());
        assertFalse(box(activity, "pref_enable_override_home").isChecked());
        assertFalse(launcherEnabled());
    }

    @Test
    public void theOverrideAsksFirstAndTheBoxMirrorsTheComponent() {
        ActivityController<AutoStarterSettings> controller = Robolectric.buildActivity(AutoStarterSettings.class).setup();
        AutoStarterSettings activity = controller.get();
        click(activity, "pref_enable_override_home");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // With no dialog interval stored, the message names 20 launches. A stored value of 5 later
        // changes the text.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Every 20 launches"));
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertTrue(launcherEnabled());
        assertTrue(box(activity, "pref_enable_override_home").isChecked());

        // The component is changed behind the screen's back, then pause and resume are cycled.
        // This shows the box is read from the component's state on resume.
        pm.setComponentEnabledSetting(LAUNCHER, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        controller.pause().resume();
        assertFalse(box(activity, "pref_enable_override_home").isChecked());

        prefs.edit().putInt(AutoStarterSettings.PREF_CUSTOM_HOME_DIALOG_COUNT, 5).commit();
        click(activity, "pref_enable_override_home");
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Every 5 launches"));
        // Refusing must leave the component off and the box unchecked.
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(launcherEnabled());
        assertFalse(box(activity, "pref_enable_override_home").isChecked());
    }

    @Test
    public void aboutEntriesStartTheirPagesAndUnlockGoesOnceUnlocked() {
        AutoStarterSettings activity = open();
        click(activity, "about_pref");
        // Each about entry must start a VIEW intent for its page. The unlock intent is also pinned
        // to the store's package.
        assertEquals("http://developer.example", shadowOf(activity).getNextStartedActivity().getDataString());
        click(activity, "unlock_pref");
        Intent unlock = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + PlayStoreUtils.UNLOCKER, unlock.getDataString());
        assertEquals(PlayStoreUtils.PLAY_STORE, unlock.getPackage());
        click(activity, "licenses_pref");
        assertEquals("http://ota.developer.example/licenses.php?package=com.cynebex.autostarter",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Once the unlocker is installed with the key-bearing signature and the store as
        // installer, a freshly opened screen has no unlock entry.
        installUnlocker("com.android.vending");
        assertNull(open().findPreference("unlock_pref"));
    }

    /** Installs the unlocker, signed with the key, as the given installer would. */
    public static void installUnlocker(String installer) {
        PackageInfo unlocker = new PackageInfo();
        unlocker.packageName = PlayStoreUtils.UNLOCKER;
        // The signature is built around PlayStoreUtils.UNLOCKER_KEY, so any check of the
        // unlocker's signature finds that key.
        unlocker.signatures = new Signature[] { new Signature("30" + PlayStoreUtils.UNLOCKER_KEY + "30") };
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).installPackage(unlocker);
        // The installer is set per call, so callers choose which installer the package manager
        // reports.
        pm.setInstallerPackageName(PlayStoreUtils.UNLOCKER, installer);
    }
}
