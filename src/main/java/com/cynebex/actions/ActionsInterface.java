/*
 * Holds the intent actions, extras and request codes shared with a separate actions app and a
 * flashlight app, plus helpers that check whether those packages are installed and open the
 * actions picker. pickAction starts the picker for a result tagged REQUEST_PICK_ACTION, so the
 * calling activity must look for that code in onActivityResult. If no activity answers the picker
 * intent, the Play Store page of the actions package opens instead.
 */
package com.cynebex.actions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.cynebex.utils.PackageUtils;
import com.cynebex.utils.PlayStoreUtils;

public class ActionsInterface {
    /**
     * These are request codes for startActivityForResult, and callers match them in
     * onActivityResult, so they must not clash with other request codes of the same activity.
     */
    public final static int REQUEST_PICK_ACTION = 691;
    public final static int REQUEST_PICK_APPLICATION = 692;

    public final static String PACKAGE_NAME = "com.cynebex.actions";
    /**
     * Each action string is PACKAGE_NAME plus a suffix; for example, ACTION_LIST becomes
     * "com.cynebex.actions.ACTION_LIST". The receiving app must declare the same strings in its
     * intent filters.
     */
    public final static String ACTION_PICK_ACTIVITY = PACKAGE_NAME + ".PICK_ACTIVITY";
    public final static String ACTION_PICK_APPLICATION = PACKAGE_NAME + ".PICK_APPLICATION";
    public final static String ACTION_PICK_SHORTCUT = PACKAGE_NAME + ".PICK_SHORTCUT";
    public final static String ACTION_LIST = PACKAGE_NAME + ".ACTION_LIST";

    public final static String EXTRA_HIDE_HOTWORDS = "com.cynebex.actions.extra.HIDE_HOTWORDS";
    public final static String EXTRA_APPLICATION = "com.cynebex.actions.extra.APPLICATION";
    public final static String EXTRA_SHORTCUT_LABEL = "com.cynebex.actions.extra.SHORTCUT_LABEL";
    public final static String EXTRA_BROADCAST_INTENT = "com.cynebex.actions.extra.BROADCAST_INTENT";
    public final static String EXTRA_ACTION_STRING = "com.cynebex.actions.extra.CHOSEN_ACTION_STRING";
    public final static String EXTRA_ACTION_LABEL = "com.cynebex.actions.extra.CHOSEN_ACTION_LABEL";

    public final static String PACKAGE_NAME_FLASHLIGHT = "com.cynebex.flashlight";
    public final static String FLASHLIGHT_TOGGLE = "com.cynebex.flashlight.FLASHLIGHT_TOGGLE";

    /**
     * These are action identifiers passed between apps, and this class only declares them and
     * never sends them itself.
     */
    public final static String RECENT_APPS = "com.cynebex.actions.RECENT_APPS";
    public final static String VOICE_SEARCH = "com.cynebex.actions.VOICE_SEARCH";
    public final static String POWER_KEY = "com.cynebex.actions.POWER_KEY";
    public final static String TOGGLE_BLUETOOTH = "com.cynebex.actions.TOGGLE_BLUETOOTH";
    public final static String TOGGLE_WIFI = "com.cynebex.actions.TOGGLE_WIFI";
    public final static String HOTWORDS = "com.cynebex.actions.HOTWORDS";
    public final static String LAUNCH_ACTION = "com.cynebex.actions.LAUNCH_ACTION";
    public final static String EXPAND_STATUSBAR = "com.cynebex.actions.EXPAND_STATUSBAR";
    public final static String EXPAND_QUICKSETTINGS = "com.cynebex.actions.EXPAND_QUICKSETTINGS";
    public final static String SCREENSHOT = "com.cynebex.actions.SCREENSHOT";
    public final static String HOME_KEY = "com.cynebex.actions.HOME_KEY";
    public final static String CLEAR_MEMORY = "com.cynebex.actions.CLEAR_MEMORY";
    public final static String SEARCH = "com.cynebex.actions.SEARCH";
    public final static String ROTATE = "com.cynebex.actions.ROTATE";


    /**
     * Returns true only when PackageUtils.doesPackageExist finds PACKAGE_NAME through the caller's
     * package manager.
     */
    public static boolean isActionsAvailable(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return PackageUtils.doesPackageExist(packageManager, PACKAGE_NAME);
    }

    public static boolean isFlashlightAvailable(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return PackageUtils.doesPackageExist(packageManager, PACKAGE_NAME_FLASHLIGHT);
    }

    /**
     * Shorthand for the picker with hideHotwords set to false.
     */
    public static void pickAction(Activity activity) {
        ActionsInterface.pickAction(activity, false);
    }

    public static void pickAction(Activity activity, boolean hideHotwords) {
        Intent appPicker = new Intent(ActionsInterface.ACTION_LIST);
        // The flag is sent as an extra on every call, including when it is false.
        appPicker.putExtra(ActionsInterface.EXTRA_HIDE_HOTWORDS, hideHotwords);

        try {
            activity.startActivityForResult(appPicker, ActionsInterface.REQUEST_PICK_ACTION);
        } catch (ActivityNotFoundException e) {
            PlayStoreUtils.launchPlayStore(activity, PACKAGE_NAME);
        }
    }

}
