package com.cynebex.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

    /**
     * True when the package manager knows the package, enabled or not.
     */
    public static boolean doesPackageExist(PackageManager pm, String packageName) {
        try {
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * This app's version code, or -1 when the package manager cannot tell.
     */
    public static int versionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
