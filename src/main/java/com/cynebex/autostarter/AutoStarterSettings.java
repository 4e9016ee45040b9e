/*
 * Settings screen that lets the user pick the app to launch, toggle start-at-boot and toggle
 * whether the AutoStarterLauncher component is enabled. Turning the override on never takes effect
 * at once. The change handler disables the component, and only the yes button of a confirmation
 * dialog enables it. onResume reads the component's real enabled state back into the checkbox.
 * Pollfish survey callbacks are forwarded to PollFishHelper.
 */
package com.cynebex.autostarter;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.MenuItem;

import com.cynebex.pollfish.PollFishHelper;
import com.cynebex.preferences.PreferenceUtils;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public class AutoStarterSettings extends PreferenceActivity implements Preference.OnPreferenceChangeListener,
        PollfishSurveyReceivedListener, PollfishOpenedListener,
        PollfishSurveyNotAvailableListener, PollfishSurveyCompletedListener,
        PollfishClosedListener {
	private final static String TAG = "AutoStarterSettings";
	/**
	 * This pair names the AutoStarterLauncher activity, and AutoStarterLauncher uses the same pair
	 * to disable itself.
	 */
	public final static String LAUNCHER_PACKAGE = "com.cynebex.autostarter";
    public final static String LAUNCHER_COMPONENT = "com.cynebex.autostarter.AutoStarterLauncher";
    /**
     * These preference keys are shared with AutoStarterBootReceiver and AutoStarterLauncher. The
     * two checkbox keys must also match the entries in R.xml.settings that findPreference looks
     * up.
     */
    public final static String PREF_CUSTOM_HOME = "pref_custom_home";
    public final static String PREF_CUSTOM_HOME_LAUNCH_COUNT = "pref_launch_count";
    public final static String PREF_CUSTOM_HOME_DIALOG_COUNT = "pref_launch_count_for_dialog";
	public final static String PREF_ENABLE_HOME = "pref_enable_home";
	public final static String PREF_ENABLE_OVERRIDE_HOME = "pref_enable_override_home";
	private static final int REQUEST_PICK_APPLICATION = 6;

	private PackageManager mPackageManager;
	private ComponentName mLauncherComponent;
    private CheckBoxPreference mEnableBoot;
    private CheckBoxPreference mEnableLauncher;
	/**
	 * The field is static so that the key set in pickApplication is still there when
	 * onActivityResult runs. An empty value means no pick is pending.
	 */
	private static String sCurrentKey = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        new SystemBarTintManager(this).setStatusBarTintEnabled(true);
        PollFishHelper.onCreate(this);
		// The preferences must be loaded before findPreference, or the checkbox lookups below find
		// nothing.
		addPreferencesFromResource(R.xml.settings);
		
		mEnableBoot = (CheckBoxPreference) findPreference(PREF_ENABLE_HOME);
        mEnableBoot.setOnPreferenceChangeListener(this);

		mEnableLauncher = (CheckBoxPreference) findPreference(PREF_ENABLE_OVERRIDE_HOME);
        mEnableLauncher.setOnPreferenceChangeListener(this);

		mPackageManager = getPackageManager();
        mLauncherComponent = new ComponentName(LAUNCHER_PACKAGE, LAUNCHER_COMPONENT);

        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        PreferenceUtils.initialiseAboutCategory(this);
	}
	
	@Override
	public boolean onPreferenceChange(Preference preference, Object objValue) {
		boolean handled = true;
		boolean value;

		// The component is disabled at once whatever the new value is. Only the yes button in
		// confirmDialog enables it again.
		if (preference == mEnableLauncher) {
			value = (Boolean) objValue;
			enableLauncher(false);
			mEnableLauncher.setChecked(false);
			if (value == true) {
				confirmDialog();
			}
		} else if (preference == mEnableBoot) {
			value = (Boolean) objValue;
			// Turning start-at-boot off also turns the override off, because AutoStarterLauncher
			// needs both to launch the app.
			if (!value) {
				// Make sure we've also disabled our launcher
				enableLauncher(false);
				mEnableLauncher.setChecked(false);
			}
		} else {
			handled = false;
		}

		return handled;
	}

	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
		final String key = preference.getKey();
		boolean handled = false;
		// Clicking the custom-home entry opens the app picker. Other clicks return false and get
		// the default handling.
		if (key.equals(PREF_CUSTOM_HOME)) {
			pickApplication(key);
			handled = true;
		} 
		return handled;
	}

	@Override
	protected void onResume() {
		super.onResume();
        PollFishHelper.onResume(this);

		// As an added check, determine if we're currently set to be the home app or not
		// and reset the checkbox to let the user know what's going on.
		int enabledSetting = mPackageManager.getComponentEnabledSetting(mLauncherComponent);
		// COMPONENT_ENABLED_STATE_DEFAULT also counts as unchecked here, so the box shows on only
		// when the component was explicitly enabled, for example after AutoStarterLauncher has
		// disabled itself.
		boolean ourSelection = (enabledSetting == PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
		mEnableLauncher.setChecked(ourSelection);
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar's up arrow is handled like back.
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result for another request code, or one with null data, clears the pending key. A
		// non-OK result that has data leaves the key set.
		if (requestCode == REQUEST_PICK_APPLICATION && data != null) {
			// Read the results and store them in our preferences
			if (resultCode == Activity.RESULT_OK && !sCurrentKey.equals("")) {
				// The pick is stored as "package/class", the form that unflattenFromString in the
				// receiver and the launcher reads back.
				String selection = data.getComponent().flattenToString();
				if (selection.equals("")) {
					selection = getString(R.string.custom_home_default);
				}
				SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
				SharedPreferences.Editor ed = sharedPrefs.edit();
				ed.putString(sCurrentKey, selection);
				ed.commit();
			}
		} else {
			sCurrentKey = "";
		}
	}

	void pickApplication(String key) {
		sCurrentKey = key;
		// The launcher-category MAIN intent goes to the picker as EXTRA_INTENT, and
		// onActivityResult reads the chosen component from the returned intent.
		Intent main = new Intent(Intent.ACTION_MAIN, null);
		main.addCategory(Intent.CATEGORY_LAUNCHER);

		Intent pickIntent = new Intent("com.cynebex.autostarter.PICK_APPLICATION");
		pickIntent.putExtra(Intent.EXTRA_INTENT, main);
		pickIntent.putExtra(Intent.EXTRA_TITLE, getText(R.string.title_select_application));
		startActivityForResult(pickIntent, REQUEST_PICK_APPLICATION);
	}
	
	private void confirmDialog() {
		/* Get count for dialog */
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // This uses the same key and default of 20 as AutoStarterLauncher, so the message states
        // the interval at which the launcher will prompt.
        int launchCount = sharedPrefs.getInt(PREF_CUSTOM_HOME_DIALOG_COUNT, 20);

        CharSequence messageText = String.format(getString(R.string.launcher_warning_message), launchCount);
        AlertDialog confirm = new AlertDialog.Builder(this)
                .setTitle(R.string.launcher_warning_title)
                .setMessage(messageText)
                .setIcon(R.drawable.ic_dialog_alert_holo_light)
                .setCancelable(false)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Only yes enables the component, while no keeps it disabled as the change
                        // handler left it.
                        mEnableLauncher.setChecked(true);
                        enableLauncher(true);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mEnableLauncher.setChecked(false);
                        enableLauncher(false);
                        dialog.dismiss();
                    }
                })
                .create();

        confirm.show();
	}

	private void enableLauncher(boolean enableMe) {
        int componentEnabledSetting = enableMe ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED :
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED;

        // DONT_KILL_APP keeps this settings process running while the component state changes.
        mPackageManager.setComponentEnabledSetting(mLauncherComponent, componentEnabledSetting, PackageManager.DONT_KILL_APP);
	}

    /**
     * Each Pollfish callback only forwards its arguments to PollFishHelper with this activity as
     * the context.
     */
    @Override
    public void onPollfishSurveyReceived(boolean shortSurveys, int surveyPrice) {
        PollFishHelper.onPollfishSurveyReceived(this, shortSurveys, surveyPrice);
    }

    @Override
    public void onPollfishSurveyNotAvailable() {
        PollFishHelper.onPollfishSurveyNotAvailable(this);
    }

    @Override
    public void onPollfishSurveyCompleted(boolean shortSurveys, int surveyPrice) {
        PollFishHelper.onPollfishSurveyCompleted(this, shortSurveys, surveyPrice);
    }

    @Override
    public void onPollfishOpened() {
        PollFishHelper.onPollfishOpened(this);
    }

    @Override
    public void onPollfishClosed() {
        PollFishHelper.onPollfishClosed(this);
    }
}
