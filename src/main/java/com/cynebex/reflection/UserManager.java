/*
 * Reads two multi-user facts from the platform UserManager through reflection, so a method missing
 * on the running Android version yields a default instead of an error.
 */
package com.cynebex.reflection;

import android.content.Context;

import java.lang.reflect.Method;

public class UserManager {

    private static final String TAG = "UserManager.Reflection";

    public static boolean supportsMultipleUsers(Context c) {
        android.os.UserManager um = (android.os.UserManager) c.getSystemService(Context.USER_SERVICE);
        boolean supports = false;
        try {
            Method m_supports = android.os.UserManager.class.getMethod("supportsMultipleUsers");
            // The method is looked up by name at run time; any exception, including a missing
            // method, leaves the result false.
            supports = (Boolean) m_supports.invoke(um);
        } catch (Exception e) {
        }
        return supports;
    }

    public static boolean isAdminUser(Context c) {
        android.os.UserManager um = (android.os.UserManager) c.getSystemService(Context.USER_SERVICE);
        // Starts as true, so any reflection failure reports the caller as admin. Otherwise only
        // user handle 0 counts as admin.
        boolean admin = true;
        try {
            Method m_userHandle = android.os.UserManager.class.getMethod("getUserHandle");
            int userHandle = (Integer) m_userHandle.invoke(um);
            admin = (userHandle == 0);
        } catch (Exception e) {
        }
        return admin;
    }

}
