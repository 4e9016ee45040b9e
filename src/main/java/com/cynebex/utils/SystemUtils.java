/*
 * Answers static questions about the running device and installed packages. It checks whether the
 * hardware name matches fixed chipset identifiers, and whether the manufacturer, brand or two
 * system properties name one vendor. It also checks whether a package carries the system flag.
 */
package com.cynebex.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.cynebex.reflection.SystemProperties;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class SystemUtils {
  private static final String TAG = "SystemUtils";
  private static final Set<String> MTK_DEVICES = new HashSet<String>(Arrays.asList("mt6575", "mt6572", "mt6577", "mt8377", "mt6582", "mt6589", "mt8389", "mt6592"));

  public static boolean isMtkDevice() {
    // Exact match of the lower-cased hardware name against the set, unlike isMt65x2Device, which
    // accepts any name containing one of three identifiers.
    return MTK_DEVICES.contains(Build.HARDWARE.toLowerCase());
  }

  public static boolean isMt65x2Device() {
    return Build.HARDWARE.toLowerCase().contains("mt6572") || Build.HARDWARE.toLowerCase().contains("mt6582") || Build.HARDWARE.toLowerCase().contains("mt6592");
  }

  public static boolean isXtreamerDevice() {
    return Build.MANUFACTURER.toLowerCase().equals("xtreamer") || Build.BRAND.toLowerCase().equals("xtreamer") || SystemProperties.getSystemProperty("ro.updater.url").toLowerCase().contains("xtreamer") || SystemProperties.getSystemProperty("ro.updater.devicename").toLowerCase().contains("xtreamer");
  }

  /**
   * A package that isn't installed gives false instead of an exception.
   */
  public static boolean isSystemApp(Context context, String packageName) {
    boolean ret = false;
    try {
      ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
      if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) ret = true;
    } catch (PackageManager.NameNotFoundException e) {
      // Not installed: not a system app
    }
    return ret;
  }
}
