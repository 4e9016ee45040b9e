/*
 * Drives the app picker from the settings screen. Tapping the app-to-start entry must send a
 * PICK_APPLICATION request that resolves to ActivityPicker. The picker's answer, a chosen
 * component or a cancel, is fed back to the settings activity, which must store the choice or
 * leave the preference absent. installLauncherApp is also used by other tests to register apps the
 * package manager will resolve.
 */
package com.cynebex.autostarter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ActivityPickerTest {
    private static final ComponentName MAPS = new ComponentName("com.example.maps", "com.example.maps.Main");
    private static final ComponentName MUSIC = new ComponentName("com.example.music", "com.example.music.Player");

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // These preferences persist for the whole test, so the second half clears them before
        // checking that a cancel writes nothing.
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        installLauncherApp(MAPS);
        installLauncherApp(MUSIC);
    }

    /** Makes a launchable app known to the package manager. */
    public static void installLauncherApp(ComponentName component) {
        // Registers the activity with a MAIN/LAUNCHER/DEFAULT filter. Without the filter, queries
        // for launchable apps and implicit starts would not find it.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(pm).addIntentFilterForActivity(component, filter);
    }

    /** Taps "app to start" and opens the activity that answers the pick request. */
    private ActivityController<ActivityPicker> pick(AutoStarterSettings settings) {
        AutoStarterSettingsTest.click(settings, AutoStarterSettings.PREF_CUSTOM_HOME);
        // Peeking leaves the request queued, so returnResult can take it later and answer that
        // same request.
        Intent request = shadowOf(settings).peekNextStartedActivityForResult().intent;
        assertEquals("com.cynebex.autostarter.PICK_APPLICATION", request.getAction());
        // Resolving through the package manager shows the action really routes to ActivityPicker,
        // not just that the class exists.
        ComponentName handler = request.resolveActivity(settings.getPackageManager());
        assertEquals(ActivityPicker.class.getName(), handler.getClassName());
        // A copy of the request becomes the picker's start intent, so EXTRA_TITLE and EXTRA_INTENT
        // reach getIntent.
        return Robolectric.buildActivity(ActivityPicker.class, new Intent(request)).setup();
    }

    @Test
    public void theChosenAppIsStoredAndBackingOutStoresNothing() {
        AutoStarterSettings settings = Robolectric.buildActivity(AutoStarterSettings.class).setup().get();
        ActivityPicker picker = pick(settings).get();
        assertEquals("Select the app to start", picker.getTitle().toString());
        List<ComponentName> listed = new ArrayList<ComponentName>();
        // The list order is not fixed, so every row is clicked once. Each click overwrites the
        // result, so reading it after each click maps that row to its component.
        for (int i = 0; i < picker.getListView().getCount(); i++) {
            picker.getListView().performItemClick(null, i, i);
            listed.add(shadowOf(picker).getResultIntent().getComponent());
        }
        assertTrue(listed.contains(MAPS));
        int music = listed.indexOf(MUSIC);
        // The last click decides the result, so clicking the music row again makes it the answer.
        picker.getListView().performItemClick(null, music, music);
        assertTrue(picker.isFinishing());
        returnResult(settings, picker);
        // The stored value is the component's full flattened form, package and class separated by
        // a slash.
        assertEquals(MUSIC.flattenToString(), prefs.getString(AutoStarterSettings.PREF_CUSTOM_HOME, ""));

        prefs.edit().clear().commit();
        ActivityController<ActivityPicker> backedOut = pick(settings);
        backedOut.get().onBackPressed();
        // Idling lets the back press finish the picker. No result was set, so the code must stay
        // RESULT_CANCELED.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(backedOut.get()).getResultCode());
        returnResult(settings, backedOut.get());
        assertFalse(prefs.contains(AutoStarterSettings.PREF_CUSTOM_HOME));
    }

    private void returnResult(AutoStarterSettings settings, ActivityPicker picker) {
        // Takes the request the settings activity started and delivers the picker's code and
        // intent to it, as the platform does when the picker finishes.
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        shadowOf(settings).receiveResult(request.intent, shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
    }
}
