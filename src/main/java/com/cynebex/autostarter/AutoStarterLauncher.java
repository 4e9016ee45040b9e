/*
 * Starts the user's chosen app in place of itself and counts launches in preferences. On every Nth
 * launch it asks whether to continue, with N read from PREF_CUSTOM_HOME_DIALOG_COUNT (default 20).
 * On success the new count is saved and the activity finishes. On refusal, missing settings or a
 * failed launch, disableSelf disables this launcher component, clears the override and the count,
 * and opens the system home screen.
 */
package com.cynebex.autostarter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

public class AutoStarterLauncher extends Activity {
	private String mHomeApp;
	private int mLaunchCount;
	private int mDialogCount;
	private boolean mHomeOn;
	private boolean mOverrideHomeOn;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		mHomeOn = sharedPrefs.getBoolean(AutoStarterSettings.PREF_ENABLE_HOME, false);
		mOverrideHomeOn = sharedPrefs.getBoolean(AutoStarterSettings.PREF_ENABLE_OVERRIDE_HOME, false);
		mHomeApp = sharedPrefs.getString(AutoStarterSettings.PREF_CUSTOM_HOME, "");
		// The stored count plus one is this launch's number, and startCustomApp saves it.
		mLaunchCount = sharedPrefs.getInt(AutoStarterSettings.PREF_CUSTOM_HOME_LAUNCH_COUNT, 0) + 1;
		mDialogCount = sharedPrefs.getInt(AutoStarterSettings.PREF_CUSTOM_HOME_DIALOG_COUNT, 20);

        // Example with the default of 20: stored counts 0 to 18 give launches 1 to 19, which go
        // straight through, while a stored 19 gives launch 20, which shows the dialog.
        if (mLaunchCount % mDialogCount == 0) {
            confirmDialog();
        } else {
            loadCustomHome();
        }
	}

	private void loadCustomHome() {
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Both flags must be on, because start-at-boot alone does not let this activity launch the
		// app.
		if (mHomeOn && mOverrideHomeOn) {
			// We're autostarting
			startCustomApp();
		} else {
			// We're not autostarting, so disable ourselves.
			disableSelf(true, R.string.settings_error);
		}
	}

	private void confirmDialog() {
        // The format argument is mLaunchCount; for example, it is 40 at the second prompt with the
        // default interval.
        CharSequence messageText = String.format(getString(R.string.launcher_warning_count_message), mLaunchCount);
        AlertDialog confirm = new AlertDialog.Builder(this)
                .setTitle(R.string.launcher_warning_count_title)
                .setMessage(messageText)
                .setIcon(R.drawable.ic_dialog_alert_holo_light)
                .setCancelable(false)
                .setPositiveButton(R.string.continue_using, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        startCustomApp();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.disable, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        disableSelf(true, R.string.user_aborted_launch);
                        dialog.dismiss();
                    }
                })
                .create();

        confirm.show();
	}

	private void startCustomApp() {
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor ed = sharedPrefs.edit();
		// The count is saved before the launch, so it is stored even if the launch throws, and the
		// catch then resets it to 0 through disableSelf.
		ed.putInt(AutoStarterSettings.PREF_CUSTOM_HOME_LAUNCH_COUNT, mLaunchCount);
		ed.commit();

		try {
			ComponentName homeComponent = ComponentName.unflattenFromString(mHomeApp);
			Intent startMain = new Intent();
			startMain.setComponent(homeComponent);
			startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(startMain);
			// Finishing keeps this activity from staying in the back stack behind the launched
			// app.
			finish();
		} catch (Exception e) {
			// Important to disable out if we can't load our component for some reason
			// (may be due to an external disabling)
			disableSelf(true, R.string.no_custom_app_set);
		}
	}

	private void disableSelf(boolean showToast, int toastMessage) {
		if (showToast) {
			Toast.makeText(this, toastMessage, Toast.LENGTH_SHORT).show();
		}
		PackageManager pm = getPackageManager();
		ComponentName launcher = new ComponentName(AutoStarterSettings.LAUNCHER_PACKAGE,
		        AutoStarterSettings.LAUNCHER_COMPONENT);
		// Disabling this activity's component stops it from being launched until the settings
		// screen re-enables it. DONT_KILL_APP keeps the process alive so the rest of this method
		// still runs.
		pm.setComponentEnabledSetting(launcher, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor ed = sharedPrefs.edit();
		//Disable the application override
		ed.putBoolean(AutoStarterSettings.PREF_ENABLE_OVERRIDE_HOME, false);
        //Reset the launch count
  		ed.putInt(AutoStarterSettings.PREF_CUSTOM_HOME_LAUNCH_COUNT, 0);
		ed.commit();

        // Whichever app answers the home intent opens, so the user still reaches a home screen
        // after this activity finishes.
        Intent startHome = new Intent(Intent.ACTION_MAIN);
        startHome.addCategory(Intent.CATEGORY_HOME);
		startActivity(startHome);
		finish();
	}

}
