/*
 * Exercises the static preference store. setUp loads it from the app context before each test;
 * values are then set through typed setters, exported to gzip bytes or JSON, and read back. The
 * round trip shows that an import overwrites the keys it carries and leaves other keys alone. save
 * writes the values into the default shared preferences. Imports with another version string, with
 * missing sections, or made of non-gzip bytes are refused, and stored values stay as they were.
 */
package com.cynebex.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesProviderTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The getters are static and read whatever this call loaded, so each test starts from a
        // fresh load.
        PreferencesProvider.load(context, null);
    }

    @Test
    public void loadsDefaultsAndExportsToBytesAndBack() {
        assertFalse(PreferencesProvider.useDarkTheme());
        assertFalse(PreferencesProvider.shouldSync());
        // needsSync sets the flag that shouldSync reports, and the export below carries it.
        PreferencesProvider.needsSync(context);
        PreferencesProvider.setDarkTheme(context, true);
        PreferencesProvider.setInt(context, "count", 7);
        PreferencesProvider.setLong(context, "time", 1L << 40);
        PreferencesProvider.setFloat(context, "ratio", 0.5f);
        PreferencesProvider.setString(context, "name", "home");
        // The snapshot holds count 7 and name home. The changes made after it are overwritten when
        // it is imported.
        byte[] bytes = PreferencesProvider.toBytes();

        PreferencesProvider.setInt(context, "count", 1);
        PreferencesProvider.setString(context, "name", "other");
        PreferencesProvider.setString(context, "later", "kept");
        // fromBytes returns true once the bytes have been read in.
        assertTrue(PreferencesProvider.fromBytes(bytes));

        assertEquals(7, PreferencesProvider.getInt("count"));
        assertEquals(1L << 40, PreferencesProvider.getLong("time"));
        assertEquals(0.5f, PreferencesProvider.getFloat("ratio"), 0f);
        assertEquals("home", PreferencesProvider.getString("name"));
        assertTrue(PreferencesProvider.useDarkTheme());
        assertTrue(PreferencesProvider.shouldSync());
        // A key absent from the export keeps its current value
        assertEquals("kept", PreferencesProvider.getString("later"));

        PreferencesProvider.save(context);
        assertEquals("home", PreferenceManager.getDefaultSharedPreferences(context).getString("name", ""));
    }

    @Test
    public void typedGettersAnswerOnlyTheirOwnType() {
        PreferencesProvider.setInt(context, "n", 3);
        // Getters answer only for their own type. An int key read as a long gives the default -1,
        // or the passed default of 9; as a string it gives "" and as a boolean false.
        assertEquals(-1L, PreferencesProvider.getLong("n"));
        assertEquals(9L, PreferencesProvider.getLong("n", 9L));
        assertEquals("", PreferencesProvider.getString("n"));
        assertFalse(PreferencesProvider.getBoolean("n"));
        assertEquals(-1f, PreferencesProvider.getFloat("missing"), 0f);
    }

    @Test
    public void importRefusesOtherVersionsAndBadData() {
        PreferencesProvider.setInt(context, "count", 7);
        // Swapping the version string in an otherwise valid export makes the import fail with an
        // Unexpected format error.
        String other = PreferencesProvider.toJsonString().replace("\"1.1\"", "\"1.0\"");
        try {
            PreferencesProvider.fromJsonString(other);
            fail("another version was read");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().startsWith("Unexpected format"));
        }
        try {
            // A correct version with no sections fails as a syntax error instead.
            PreferencesProvider.fromJsonString("{\"version\":\"1.1\"}");
            fail("missing sections were read");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().startsWith("Save data has a syntax error"));
        }
        // Bytes that aren't gzip make fromBytes return false rather than throw.
        assertFalse(PreferencesProvider.fromBytes("not gzip".getBytes()));
        // A blank string is accepted without effect. None of the refused imports changed count, so
        // it still reads 7.
        PreferencesProvider.fromJsonString("  ");
        assertEquals(7, PreferencesProvider.getInt("count"));
    }

    @Test
    public void parseIntSafelyFallsBack() {
        // The given default is returned for non-numeric or null input.
        assertEquals(12, PreferencesProvider.parseIntSafely("12", 5));
        assertEquals(5, PreferencesProvider.parseIntSafely("x", 5));
        assertEquals(5, PreferencesProvider.parseIntSafely(null, 5));
    }
}
