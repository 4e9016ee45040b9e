/*
 * Checks the helpers that read and write platform settings tables through a content resolver. A
 * read takes a "table:name:default" string. A write takes a "table|name|value|type" string, or the
 * same parts as separate arguments. The tests cover the system, secure and global tables with the
 * int, string, float and long types, turn developer mode on and off, and check that malformed
 * specs are refused.
 */
package com.cynebex.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();

    @Test
    public void readsAndWritesSystemSettings() {
        // screen_x is unset, so the default after the last colon, 5, comes back; after the write
        // it reads 7.
        assertEquals(5, Settings.getIntSetting(resolver, "system:screen_x:5"));
        assertTrue(Settings.putSetting(resolver, "system|screen_x|7|int"));
        assertEquals(7, Settings.getIntSetting(resolver, "system:screen_x:5"));
        assertEquals("light", Settings.getStringSetting(resolver, "secure:theme:light"));
        assertTrue(Settings.putSetting(context, "secure", "theme", "dark", "string"));
        assertEquals("dark", Settings.getStringSetting(resolver, "secure:theme:light"));
        assertTrue(Settings.putSetting(resolver, "global|scale|1.5|float"));
        assertEquals(1.5f, android.provider.Settings.Global.getFloat(resolver, "scale", 0f), 0f);
        // 4000000000 is beyond int range, so the long type is needed for it to be stored whole.
        assertTrue(Settings.putSetting(resolver, "global|stamp|4000000000|long"));
        assertEquals(4000000000L, android.provider.Settings.Global.getLong(resolver, "stamp", 0L));
    }

    @Test
    public void developerMode() {
        assertFalse(Settings.isDevModeEnabled(context));
        Settings.enableDevMode(context);
        assertTrue(Settings.isDevModeEnabled(context));
        Settings.disableDevMode(context);
        assertFalse(Settings.isDevModeEnabled(context));
    }

    @Test
    public void malformedInputIsRefused() {
        // A spec without a default, or with a non-numeric int default, yields -1.
        assertEquals(-1, Settings.getIntSetting(resolver, "system:screen_x"));
        assertEquals(-1, Settings.getIntSetting(resolver, "system:screen_x:five"));
        // An unknown table gives back the default from the spec.
        assertEquals(3, Settings.getIntSetting(resolver, "other:screen_x:3"));
        // An empty default reads as null for a string setting.
        assertNull(Settings.getStringSetting(resolver, "secure:theme:"));
        assertEquals("d", Settings.getStringSetting(resolver, "other:theme:d"));

        // A write is refused when the type is missing, the table is unknown, the value doesn't
        // parse, the type isn't one of the four, or the name is empty.
        assertFalse(Settings.putSetting(resolver, "system|screen_x|7"));
        assertFalse(Settings.putSetting(resolver, "other|screen_x|7|int"));
        assertFalse(Settings.putSetting(resolver, "system|screen_x|seven|int"));
        assertFalse(Settings.putSetting(resolver, "system|screen_x|7|bool"));
        assertFalse(Settings.putSetting(resolver, "system||7|int"));
    }
}
