/*
 * Responds to a broadcast by launching the user's chosen app, stored as a flattened component name
 * under PREF_CUSTOM_HOME. It does so only when start-at-boot is on and the home override is off.
 * If the launch throws, it shows a toast and turns start-at-boot off, so later broadcasts stop
 * retrying.
 */
package com.cynebex.autostarter;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

public class AutoStarterBootReceiver extends BroadcastReceiver {
	public static final String TAG = "AutoStarterBootReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.w(TAG, "Received broadcast");
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		boolean autostart = sharedPrefs.getBoolean(AutoStarterSettings.PREF_ENABLE_HOME, false);
		boolean enableOverride = sharedPrefs.getBoolean(AutoStarterSettings.PREF_ENABLE_OVERRIDE_HOME, false);

		// With the override on, AutoStarterLauncher starts the chosen app instead, so the launch
		// here is skipped.
		if (!autostart || enableOverride) {
			// We're done
            return;
		}

		// We need to autostart
		try {
			String homeApp = sharedPrefs.getString(AutoStarterSettings.PREF_CUSTOM_HOME, "");
			// unflattenFromString returns null for a string without '/', such as the default empty
			// value.
			ComponentName homeComponent = ComponentName.unflattenFromString(homeApp);
			Intent startMain = new Intent();
			startMain.setComponent(homeComponent);
			// NEW_TASK is needed because a receiver's context has no activity task to start into.
			startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			context.startActivity(startMain);
		} catch (Exception e) {
            // Important to disable out if we can't load our component for some reason
			// (may be due to an external disabling)
			disableSelf(context);
		}
	}

	private static void disableSelf(Context context) {
		Toast.makeText(context, R.string.no_custom_app_set, Toast.LENGTH_SHORT).show();
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor ed = sharedPrefs.edit();
		ed.putBoolean(AutoStarterSettings.PREF_ENABLE_HOME, false);
		ed.commit();
	}

}
