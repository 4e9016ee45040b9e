/*
 * Turns a "package:type/name" string into an integer resource id by reading a static field of the
 * package's generated R$type class through reflection. For the framework packages it swaps between
 * the public package name and its com.<pkg>.internal form, reflects on the internal class, and
 * falls back to the system Resources lookup if reflection fails. A second helper uses reflection
 * to clear ViewConfiguration's permanent-menu-key flag.
 */
package com.cynebex.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewConfiguration;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ResourceUtils {
    /**
     * Packages treated as framework packages, whose R classes live under com.<pkg>.internal; only
     * these get the system getIdentifier fallback.
     */
    private static final Set<String> FRAMEWORK_PACKAGES = new
            HashSet<>(Arrays.asList(new String[]{"android", "miui"}));

    public static int getResourceId(String name) {
        // Input must contain both ':' and '/', otherwise index 1 is missing and an
        // ArrayIndexOutOfBoundsException is thrown.
        String[] seperated = name.split(":");
        String[] typeAndName = seperated[1].split("/");

        String resourcePackage = seperated[0];
        String resourceInternalPackage = resourcePackage;
        // Normalises in both directions: "android:string/ok" keeps package "android" and reflects
        // on "com.android.internal", while "com.miui.internal:..." keeps that class package and
        // becomes package "miui" for the fallback.
        for (String packageName : FRAMEWORK_PACKAGES) {
            if (resourcePackage.equals(packageName))
                resourceInternalPackage = "com." + packageName + ".internal";
            else if (resourcePackage.equals("com." + packageName + ".internal"))
                resourcePackage = packageName;
        }
        String resourceType = typeAndName[0];
        String resourceName = typeAndName[1];

        // For "android:drawable/foo" this reads field "foo" of "com.android.internal.R$drawable".
        int resourceId = getResourceId(resourceName, resourceInternalPackage + ".R$"
                + resourceType);

        if (resourceId == -1 && FRAMEWORK_PACKAGES.contains(resourcePackage)) {
            // getIdentifier returns 0 when nothing matches, so a failed lookup yields -1 for
            // non-framework packages but 0 here.
            resourceId = Resources.getSystem().getIdentifier(resourceName, resourceType, resourcePackage);
        }
        return resourceId;
    }

    public static int getResourceId(String name, String className) {
        int resourceID = -1;
        try {
            Class<?> cls = Class.forName(className);
            Field field = cls.getDeclaredField(name);
            // The object argument is ignored for a static field; a missing class or field, or a
            // non-int field, is printed and leaves -1.
            resourceID = field.getInt(field);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resourceID;
    }

    /**
     * Force the overflow menu by pretending the device has no permanent menu key.
     * @param context App context
     * @return True if value was set successfully
     */
    public static boolean forceOverflowMenu(Context context)
    {
        try
        {
            ViewConfiguration config = ViewConfiguration.get(context);
            // getDeclaredField throws rather than returning null when the field is absent, so that
            // case ends in the catch block and returns false. Because the field is static, setting
            // it changes the value for the whole process, not just this config instance.
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null)
            {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
                return true;
            }
            return false;
        }
        catch (Exception ex)
        {
            // Ignore
            return false;
        }
    }
}
