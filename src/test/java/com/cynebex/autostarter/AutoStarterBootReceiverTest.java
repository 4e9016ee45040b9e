/*
 * Checks the boot receiver through a real BOOT_COMPLETED broadcast. With start on boot on and the
 * override off, it must start the stored app in a new task. With the override on, or start on boot
 * off, it must start nothing. When the stored app cannot be started, it must toast and turn start
 * on boot off. Each test begins with a stored choice of an installed launcher app.
 */
package com.cynebex.autostarter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AutoStarterBootReceiverTest {
    private static final ComponentName CHOSEN = new ComponentName("com.example.maps", "com.example.maps.Main");

    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // commit rather than apply, so the value is written before the broadcast reads it.
        prefs.edit().putString(AutoStarterSettings.PREF_CUSTOM_HOME, CHOSEN.flattenToString()).commit();
        ActivityPickerTest.installLauncherApp(CHOSEN);
    }

    /**
     * Sets both flags, broadcasts, and idles the main looper so the receiver runs. Returns the
     * next started activity, or null if none was started.
     */
    private Intent boot(boolean startOnBoot, boolean override) {
        prefs.edit().putBoolean(AutoStarterSettings.PREF_ENABLE_HOME, startOnBoot)
                .putBoolean(AutoStarterSettings.PREF_ENABLE_OVERRIDE_HOME, override).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void startsTheChosenAppAtBoot() {
        Intent started = boot(true, false);
        assertEquals(CHOSEN, started.getComponent());
        // A receiver has no activity task of its own, so its start needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void startsNothingWithTheOverrideOnOrStartOnBootOff() {
        // Each boot takes the started intent off the queue, so null here means this boot started
        // nothing.
        assertNull(boot(true, true));
        assertNull(boot(false, false));
    }

    @Test
    public void aFailedStartTurnsStartOnBootOff() {
        // An unregistered component combined with checkActivities makes the start fail, which is
        // the path under test.
        prefs.edit().putString(AutoStarterSettings.PREF_CUSTOM_HOME, "com.example.gone/.Main").commit();
        shadowOf(app).checkActivities(true);
        assertNull(boot(true, false));
        assertEquals(app.getString(R.string.no_custom_app_set), ShadowToast.getTextOfLatestToast());
        // The default is true, so false shows the receiver wrote false rather than the key being
        // absent.
        assertFalse(prefs.getBoolean(AutoStarterSettings.PREF_ENABLE_HOME, true));
    }
}
