/*
 * Launches the app's launcher activity under Robolectric and prints its title and preference tree
 * to standard output. It asserts nothing. It finds the activity through the package manager,
 * builds it with that start intent, runs pending main-thread work, then walks the preferences
 * depth first.
 */
package com.cynebex.autostarter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric as a phone's launcher would, and prints what the screen shows.
 * Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws ClassNotFoundException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.cynebex.autostarter");
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0);
        // Making the intent explicit gives the built activity the same intent a launcher would
        // send.
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity activity = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        shadowOf(activity.getMainLooper()).idle();
        System.out.println("Screen: " + activity.getTitle());
        // The cast requires the launcher activity to be a PreferenceActivity. Any other class
        // fails here with ClassCastException.
        print(((PreferenceActivity) activity).getPreferenceScreen(), "  ");
    }

    private static void print(PreferenceGroup group, String indent) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference pref = group.getPreference(i);
            // Checkbox rows get " [x]" or " [ ]", and a summary is appended after " - " when there
            // is one, e.g. "Start on boot [ ]".
            String checked = pref instanceof CheckBoxPreference
                    ? (((CheckBoxPreference) pref).isChecked() ? " [x]" : " [ ]") : "";
            System.out.println(indent + pref.getTitle() + checked
                    + (pref.getSummary() != null ? " - " + pref.getSummary() : ""));
            // Categories and screens are groups, so recursion prints their children two spaces
            // deeper.
            if (pref instanceof PreferenceGroup) {
                print((PreferenceGroup) pref, indent + "  ");
            }
        }
    }
}
