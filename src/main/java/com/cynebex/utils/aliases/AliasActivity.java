/*
 * Base activity that finishes whenever it is paused, so it doesn't stay in the back stack. It
 * offers helpers to disable a component of this package or open another package. The free-app
 * helper falls back to the store page when no launch intent exists or launching throws, while the
 * paid-app helper reports failure through its return value.
 */
package com.cynebex.utils.aliases;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.cynebex.utils.PlayStoreUtils;

public class AliasActivity extends Activity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onPause() {
    finish();
    super.onPause();
  }

  /**
   * DONT_KILL_APP keeps the running process alive while the component for the given class is
   * disabled.
   */
  public void disableSelf(Class<?> clazz) {
    ComponentName comp = new ComponentName(this, clazz);
    getPackageManager().setComponentEnabledSetting(comp, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
  }

  /**
   * Returns true only if a launch intent existed and startActivity didn't throw.
   */
  public boolean launchPaidIntent(String paidAppId) {
    PackageManager packageManager = getPackageManager();
    boolean success = false;
    try {
      Intent i = packageManager.getLaunchIntentForPackage(paidAppId);
      if(i != null) {
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        success = true;
      }
    } catch(Exception e) {
      // Launch failed: report as not launched
    }
    return success;
  }

  public void launchFreeIntent(String freeAppId) {
    PackageManager packageManager = getPackageManager();
    try {
      Intent i = packageManager.getLaunchIntentForPackage(freeAppId);
      if(i != null) {
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
      } else {
        PlayStoreUtils.launchPlayStore(this, freeAppId);
      }
    } catch(Exception e) {
      PlayStoreUtils.launchPlayStore(this, freeAppId);
    }
  }
}
