/*
 * Checks resource-id lookup by name and the override that forces the overflow menu.
 */
package com.cynebex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.ViewConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ResourceUtilsTest {
    @Test
    public void findsResourceIdsByName() {
        // Names take the form package:type/name for both app and platform resources; an unknown
        // name gives -1.
        assertEquals(com.cynebex.autostarter.R.string.app_name,
                ResourceUtils.getResourceId("com.cynebex.autostarter:string/app_name"));
        assertEquals(android.R.id.title, ResourceUtils.getResourceId("android:id/title"));
        assertEquals(-1, ResourceUtils.getResourceId("com.cynebex.autostarter:string/none"));
        try {
            // A name with no colon has no package part, so it throws instead of returning -1.
            ResourceUtils.getResourceId("no_package");
            fail("a name without a package was read");
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void forcesTheOverflowMenu() {
        ViewConfiguration config = ViewConfiguration.get(RuntimeEnvironment.getApplication());
        // Pretending the device has a menu key gives forceOverflowMenu a field to clear, and the
        // call then returns true.
        ReflectionHelpers.setField(config, "sHasPermanentMenuKey", true);
        assertTrue(ResourceUtils.forceOverflowMenu(RuntimeEnvironment.getApplication()));
        // Robolectric answers hasPermanentMenuKey() itself, so read the field that the call sets
        assertFalse((Boolean) ReflectionHelpers.getField(config, "sHasPermanentMenuKey"));
    }
}
