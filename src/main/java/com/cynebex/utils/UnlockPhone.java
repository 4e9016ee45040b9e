/*
 * Activity that wakes and unlocks the device only if the screen is off when it is created, shows
 * its layout, then finishes at once. Window flags turn the screen on and dismiss the keyguard,
 * while a keyguard lock is disabled and re-enabled before onCreate returns.
 */
package com.cynebex.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.WindowManager;

public class UnlockPhone extends Activity {
  private static final String TAG = "UnlockPhone";
  public static final String ACTION = "com.cynebex.utils.UNLOCK_PHONE";

  private KeyguardManager.KeyguardLock keyguardLock;
  private KeyguardManager keyguardManager;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    PowerManager powermanager = (PowerManager) getSystemService(Context.POWER_SERVICE);

    if(!powermanager.isScreenOn()) {
      getWindow().addFlags((WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON));
      keyguardManager = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
      keyguardLock = keyguardManager.newKeyguardLock(getPackageName());
      keyguardLock.disableKeyguard();
    }

    setContentView(R.layout.unlock_phone);

    // Clean up
    if(keyguardManager != null) {
      // Runs only when the screen-off branch set keyguardManager, so only a lock disabled in this
      // call is re-enabled.
      keyguardLock.reenableKeyguard();
    }

    finish();
  }
}
