/*
 * Persists survey state in the default shared preferences and decides when surveys are skipped.
 * onReceive stores the time of each SURVEY_COMPLETED broadcast, and isWhitelisted compares that
 * time with the configured delay. The dismissal dialog is tracked by a flag whose key includes the
 * app's version code. The unlock check needs the UNLOCKER package to have been installed by the
 * PLAY_STORE installer and to carry a signature whose character string contains UNLOCKER_KEY.
 */
package com.cynebex.pollfish;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.List;

public class PollFishReceiver extends BroadcastReceiver
{
  public static final String TAG =
    "PollFishReceiver";
  
  /**
   * Stores wall-clock milliseconds of the last completion; a value of 0 means no completion was
   * saved.
   */
  private static final String LAST_COMPLETED_TIME_KEY =
    "pollfish_last_completed_time";
  
  /**
   * The version code is appended to this key, so for version 12 the key is
   * "pollfish_dialog_shown12" and each new version code starts with the flag unset.
   */
  private static final String DIALOG_SHOWN_KEY =
    "pollfish_dialog_shown";
  
  public static final String SURVEY_COMPLETED = 
    "com.example.pollfish.SURVEY_COMPLETED";
  
  /**
   * 1000 * 60 * 60 = 3,600,000 fits in an int. Because the constant is long, products like
   * ONE_HOUR_MILLIS * pollfishDelayHours are computed in long.
   */
  public static final long ONE_HOUR_MILLIS = 1000 * 60 * 60;
  
  public static final String UNLOCKER_KEY = "96c4293de7cdd0a8";
  public static final String UNLOCKER = com.cynebex.utils.PlayStoreUtils.UNLOCKER;
  public static final String UNLOCKER_PACKAGE = UNLOCKER;
  
  public static final String PLAY_STORE = "com.android.vending";
  
  @Override
  public void onReceive(Context context, Intent intent)
  {
    // Only the SURVEY_COMPLETED action saves the time; any other action is ignored.
    if(intent.getAction().equals(SURVEY_COMPLETED))
    {
      Log.d(TAG + " " + context.getPackageName(),
            "Survey complete received, saving key!");
      saveTime(context);
    }
  }
  
  public static long getTime(Context context)
  {
    return PreferenceManager.getDefaultSharedPreferences(context)
             .getLong(LAST_COMPLETED_TIME_KEY, 0);
  }
  
  public static void saveTime(Context context)
  {
    // commit writes synchronously, so the time can be read straight away by isWhitelisted.
    PreferenceManager.getDefaultSharedPreferences(context).edit()
      .putLong(LAST_COMPLETED_TIME_KEY, System.currentTimeMillis()).commit();
  }
  
  public static void surveyDismissed(
                       final Context context,
                       final int pollfishDelayHours)
  {
    // The dialog is skipped once the user has pressed its button under the current version code.
    if(!getDialogShown(context))
    {
      Log.d(TAG + " " + context.getPackageName(),
            "Showing dialog to user!");
      surveyDismissedDialog(context, pollfishDelayHours);
    }
  }
  
  public static int versionCode(Context context)
  {
    // Stays -1 when the lookup throws, so the dialog flag is then stored under the key suffix
    // "-1".
    int versionCode = -1;
    
    try
    {
      versionCode = context.getPackageManager().getPackageInfo(
                   context.getPackageName(), 0).versionCode;
    }
    catch(Exception e)
    {
    
    }
    
    return versionCode;
  }
  
  public static boolean getDialogShown(Context context)
  {
    return PreferenceManager.getDefaultSharedPreferences(context)
      .getBoolean(DIALOG_SHOWN_KEY + versionCode(context), false);
  }
  
  public static void saveDialogShown(Context context)
  {
    PreferenceManager.getDefaultSharedPreferences(context).edit()
      .putBoolean(DIALOG_SHOWN_KEY + versionCode(context), true)
      .commit();
  }
  
  private static void surveyDismissedDialog(
                        final Context context,
                        final int pollfishDelayHours)
  {
    String message = context.getResources().getString(
                       R.string.pollfish_dialog_alert_message);
    
    // Puts the delay hours into the format placeholder of the message resource.
    message = String.format(message, pollfishDelayHours);
    
    // The dialog cannot be cancelled, so the positive button is the only way to close it; the flag
    // is saved only on that tap, and the dialog appears again on the next dismissed survey until
    // the button is pressed.
    AlertDialog dialog = new AlertDialog.Builder(context)
      .setTitle(R.string.pollfish_dialog_alert_title)
      .setMessage(message)
      .setIcon(R.drawable.ic_dialog_alert)
      .setCancelable(false)
      .setPositiveButton(android.R.string.yes,
         new DialogInterface.OnClickListener()
         {
           @Override
           public void onClick(DialogInterface dialog, int id)
           {
             saveDialogShown(context);
           }
         })
      .create();
    
    dialog.show();
  }
  
  public static boolean doesUnlockerExist(Context context)
  {
    boolean unlockerExists = false;
    
    List<ApplicationInfo> packages;
    PackageManager pm;
    pm = context.getPackageManager();
    // Scans every installed application for a package name equal to UNLOCKER and stops at the
    // first match.
    packages = pm.getInstalledApplications(0);
    for (ApplicationInfo packageInfo : packages)
    {
      if(packageInfo.packageName.equals(UNLOCKER))
      {
        unlockerExists = true;
        break;
      }
    }
    
    return unlockerExists;
  }
  
  public static boolean isWhitelisted(Context context, boolean debugMode,
                                      int pollfishDelayHours)
  {
    boolean whitelisted = false;
    
    // Debug mode skips every check and returns false, so surveys are always offered.
    if(!debugMode)
    {
      if(isUnlocked(context))
      {
        whitelisted = true;
        Log.d(TAG + " " + context.getPackageName(),
              "Unlocked, thanks for purchasing!");
      }
      else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
      {
        whitelisted = true;
        Log.d(TAG + " " + context.getPackageName(),
              "Incompatible with Lollipop for now!");
      }
      else
      {
        // Skip surveys while the last completed one is within the delay
        long lastCompletedTime = getTime(context);
        // With a 24-hour delay and a completion 5 hours ago, 18,000,000 ms < 86,400,000 ms, so
        // surveys are skipped. After 25 hours the check fails and surveys return. A stored 0
        // always gives false.
        whitelisted = lastCompletedTime != 0 &&
                      (System.currentTimeMillis() - lastCompletedTime) <
                      (ONE_HOUR_MILLIS * pollfishDelayHours);
                      
        if(whitelisted)
        {
          Log.d(TAG + " " + context.getPackageName(),
                "Delaying for now!");
        }
      }
    }
    
    return whitelisted;
  }
  
  private static boolean wasInstalledBy(Context context,
                                        String installerPackage,
                                        String packageToCheckAgainst)
  {
    boolean installedBy = false;
    
    PackageManager pm = context.getPackageManager();
    
    try
    {
      String pkgInstaller = pm.getInstallerPackageName(packageToCheckAgainst);
      // A null installer, as for a package installed outside a store, counts as not installed by
      // installerPackage.
      installedBy = (pkgInstaller != null)
              && pkgInstaller.equals(installerPackage);
    }
    catch(IllegalArgumentException iae)
    {
      // getInstallerPackageName throws IllegalArgumentException when the named package is not
      // installed; that case is treated as not installed by the store.
      installedBy = false;
    }
    
    return installedBy;
  }
  
  public static boolean isUnlocked(Context context)
  {
    boolean unlocked = false;
    
    PackageManager pm = context.getPackageManager();
    
    // The installer check runs first; the signatures are read only when the PLAY_STORE installer
    // installed the package.
    if(wasInstalledBy(context, PLAY_STORE, UNLOCKER_PACKAGE))
    {
      try
      {
        PackageInfo unlockerPackageInfo =
                      pm.getPackageInfo(UNLOCKER_PACKAGE, PackageManager.GET_SIGNATURES);
                      
        Signature[] sigs = unlockerPackageInfo.signatures;
        
        if(checkSignature(sigs))
        {
          unlocked = true;
        }
      }
      catch(PackageManager.NameNotFoundException nnfe) {}
    }
    
    return unlocked;
  }
  
  private static boolean checkSignature(Signature[] sigs)
  {
    boolean good = false;
    
    // One matching signature among all those returned is enough.
    for(Signature sig : sigs)
    {
      // toCharsString gives the signature bytes as hex text, which isUnlockerKey searches for
      // UNLOCKER_KEY.
      String signature = sig.toCharsString();
      
      if(isUnlockerKey(signature))
      {
        good = true;
        break;
      }
    }
    
    return good;
  }
  
  private static boolean isUnlockerKey(String key)
  {
    // This is a substring match, so the key may appear anywhere in the signature text.
    return key.contains(UNLOCKER_KEY);
  }
}
