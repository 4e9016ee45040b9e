package com.cynebex.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cynebex.utils.CompressionUtils;
import com.cynebex.utils.R;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manager saving/restoring <code>SharedPreferences</code> which can be
 * converted into a compressed binary array.
 */
public class PreferencesProvider {

    /**
     * Written by toJsonString and required by fromJsonString, which rejects any other "version"
     * value, so changing it makes earlier exported blobs unreadable.
     */
    private static final String SERIAL_VERSION = "1.1";

    public static final String FIRSTRUN_CLING_DISMISSED_KEY     = "cling.firstrun.dismissed";

    public static final String DARK_THEME                       = "dark_theme";

    public static final String PREFS_NEED_SYNC                  = "prefs_need_sync";

    public static final String EXPLICIT_SIGN_IN                 = "explicit_sign_in";

    public static final int PREFERENCES_BACKUP_KEY              = 0;

    /**
     * In-memory mirror of the current SharedPreferences file. It stays null until load runs, so
     * every getter and setter requires load to have been called first.
     */
    protected static Map<String, Object> sKeyValues;

    /**
     * Null or empty selects the app's default SharedPreferences; any other value names a separate
     * file.
     */
    private static String sPrefsName = null;

    /**
     * Get the shared preferences, either Global if no preferences name specified or a named one.
     * @param context Context to use to retrieve the preferences
     * @return the Shared Preferences object
     */
    private static SharedPreferences getPrefs(Context context) {
        // An empty name is treated like null, so load(context, "") reads the default preferences.
        return sPrefsName == null || sPrefsName.equals("") ?
                PreferenceManager.getDefaultSharedPreferences(context) :
                context.getSharedPreferences(sPrefsName, Context.MODE_MULTI_PROCESS);
    }


    /**
     * Load a named preferences object
     * @param context required when initially set
     * @param prefsName name of the shared preferences file to use
     */
    public static void load(Context context, String prefsName) {
        // Stored statically, so every later getter, setter and save in the process targets this
        // file until load is called again.
        sPrefsName = prefsName;
        load(context);
    }

    /**
     * Initialise the preferences object. We will load preferences values to this object
     * and keep it in sync for calls for the duration we use.
     * @param context Required when loading
     */
    public static void load(Context context) {
        final SharedPreferences preferences = getPrefs(context);


        // We need to reflect the state of the preferences at the point of load,
        //   suppressing the saving/loading from forcing us to make many calls to the actual
        //   SharedPreferences
        sKeyValues = (Map<String, Object>)preferences.getAll();

        // Need to ensure defaults have been set for these preferences
        getDefaultBoolean(context, DARK_THEME, R.bool.preferences_dark_theme_default);
        // getDefaultBoolean writes through setBoolean, so a missing default is persisted to
        // SharedPreferences as well as cached.
        getDefaultBoolean(context, FIRSTRUN_CLING_DISMISSED_KEY, R.bool.first_run_shown_default);
        getDefaultBoolean(context, PREFS_NEED_SYNC, R.bool.prefs_need_sync_default);
        getDefaultBoolean(context, EXPLICIT_SIGN_IN, R.bool.prefs_has_signed_in_default);
    }

    /**
     * Writes every cached value back to SharedPreferences. Values of any other type (such as
     * string sets) are skipped, and keys absent from the cache are left in the file, never
     * removed.
     */
    public static void save(Context context) {
        // Update the saved preferences for the currently open shared preferences object
        final SharedPreferences preferences = getPrefs(context);
        SharedPreferences.Editor editor = preferences.edit();

        for(Map.Entry<String, Object> entry : sKeyValues.entrySet()) {
            String key = entry.getKey();
            Object prefValue = entry.getValue();

            if(prefValue instanceof Boolean) {
                editor.putBoolean(key, (Boolean) prefValue);
            }else if (prefValue instanceof Integer)
                editor.putInt(key, (Integer) prefValue);
            else if (prefValue instanceof String)
                editor.putString(key, (String) prefValue);
            else if (prefValue instanceof Float)
                editor.putFloat(key, (Float) prefValue);
            else if (prefValue instanceof Long)
                editor.putLong(key, (Long)prefValue);
        }
        // apply() commits asynchronously and reports no failure.
        editor.apply();
    }

    /**
     * Decodes with the platform default charset, the same one toUncompressedBytes encodes with.
     * Null input leaves the cache untouched.
     */
    private static void fromUncompressedBytes(byte[] savedData) {
        if (savedData != null) {
            fromJsonString(new String(savedData));
        }
    }

    /**
     * Load data into the preferences from a GZIP compressed buffer
     * @param data a gzip compressed buffer
     * @return if it loaded okay
     */
    @SuppressWarnings("UnusedReturnValue")
    public static boolean fromBytes(byte[] data) {
        // Only an IOException from ungzip yields false. Bad JSON or a wrong version still throws a
        // RuntimeException from fromJsonString. Loaded values reach only the cache, so
        // save(context) is needed to persist them.
        boolean ok = false;
        try {
            fromUncompressedBytes(CompressionUtils.ungzip(data));
            ok = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ok;
    }

    private static byte[] toUncompressedBytes() {
        return toJsonString().getBytes();
    }

    /**
     * @return A gzip compressed binary blob holding all preferences
     */
    public static byte[] toBytes() {
        // An IOException is rethrown unchecked, so callers never receive null.
        try {
            byte[] output = toUncompressedBytes(); // uncompressed
            return CompressionUtils.gzip(output); // compressed
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException("IOException converting to bytes", e);
        }
    }

    /**
     * Merges into the cache: keys absent from the JSON keep their current values. Null or blank
     * content does nothing. The "version" field and all five type sections must be present, or a
     * JSONException is rethrown as a RuntimeException.
     */
    public static void fromJsonString(String content) {
        // add all the values into sKeyValues.
        if (content != null && !content.trim().equals("")) {

            try {
                JSONObject obj = new JSONObject(content);

                String format = obj.getString("version");
                // A version mismatch throws directly, before any value is merged.
                if (!format.equals(SERIAL_VERSION)) {
                    throw new RuntimeException("Unexpected format " + format);
                }

                JSONObject booleans = obj.getJSONObject("booleans");
                JSONObject ints = obj.getJSONObject("ints");
                JSONObject floats = obj.getJSONObject("floats");
                JSONObject longs = obj.getJSONObject("longs");
                JSONObject strings = obj.getJSONObject("strings");

                Iterator iter = booleans.keys();
                while(iter.hasNext()) {
                    String prefKey = (String)iter.next();
                    sKeyValues.put(prefKey, booleans.getBoolean(prefKey));
                }

                iter = ints.keys();
                while(iter.hasNext()) {
                    String prefKey = (String)iter.next();
                    sKeyValues.put(prefKey, ints.getInt(prefKey));
                }

                iter = floats.keys();
                while(iter.hasNext()) {
                    String prefKey = (String)iter.next();
                    // JSON numbers come back as doubles. Narrowing to Float keeps the type that
                    // save and getFloat test for, so 0.5 is stored as 0.5f rather than a Double.
                    Double d = floats.getDouble(prefKey);
                    sKeyValues.put(prefKey, d.floatValue());
                }

                iter = longs.keys();
                while(iter.hasNext()) {
                    String prefKey = (String)iter.next();
                    sKeyValues.put(prefKey, longs.getLong(prefKey));
                }

                iter = strings.keys();
                while(iter.hasNext()) {
                    String prefKey = (String)iter.next();
                    sKeyValues.put(prefKey, strings.getString(prefKey));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                throw new RuntimeException("Save data has a syntax error: " + content, e);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                throw new RuntimeException("Save data has an invalid number in it: " + content, e);
            }
        }
    }

    /**
     * Produces {"version":..., "booleans":{}, "ints":{}, "floats":{}, "longs":{}, "strings":{}},
     * grouping by runtime type so fromJsonString can restore each value with its original type.
     * Values of any other type are dropped.
     */
    public static String toJsonString() {
        try {
            JSONObject booleans = new JSONObject();
            JSONObject ints = new JSONObject();
            JSONObject floats = new JSONObject();
            JSONObject longs = new JSONObject();
            JSONObject strings = new JSONObject();

            Set<String> keys = sKeyValues.keySet();
            for(String pref : keys) {
                Object prefValue = sKeyValues.get(pref);
                if(prefValue instanceof Boolean) {
                    booleans.put(pref, prefValue);
                }else if (prefValue instanceof Integer)
                    ints.put(pref, prefValue);
                else if (prefValue instanceof Float)
                    floats.put(pref, prefValue);
                else if (prefValue instanceof Long)
                    longs.put(pref, prefValue);
                else if (prefValue instanceof String)
                    strings.put(pref, prefValue);
            }

            JSONObject obj = new JSONObject();
            obj.put("version", SERIAL_VERSION);
            obj.put("booleans", booleans);
            obj.put("ints", ints);
            obj.put("floats", floats);
            obj.put("longs", longs);
            obj.put("strings", strings);
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            throw new RuntimeException("Error converting save data to JSON.", e);
        }
    }

    public static long getLong(String key, long defaultValue) {
        // A value counts only if it has exactly the requested boxed type. A key holding an Integer
        // returns the default here, not the widened value.
        return sKeyValues.containsKey(key) && sKeyValues.get(key) instanceof Long ?
                (long)sKeyValues.get(key) : defaultValue;
    }


    /**
     * -1 marks a missing value or one of another type.
     */
    public static long getLong(String key) {
        return sKeyValues.containsKey(key) && sKeyValues.get(key) instanceof Long ?
                (long)sKeyValues.get(key) : -1;
    }

    public static float getFloat(String key, float defaultValue) {
        return sKeyValues.containsKey(key) && sKeyValues.get(key) instanceof Float ?
                (float)sKeyValues.get(key) : defaultValue;
    }

    public static float getFloat(String key) {
        return sKeyValues.containsKey(key) && sKeyValues.get(key) instanceof Float ?
                (float)sKeyValues.get(key) : -1;
    }

    /**
     * Returns nothing. It only stores the resource default when the key is missing or holds a
     * non-Boolean, so an existing user value is never overwritten.
     */
    public static void getDefaultBoolean(Context context, String key, int resourcesID) {
        if(!sKeyValues.containsKey(key) || !(sKeyValues.get(key) instanceof Boolean)) {
            boolean b = context.getResources().getBoolean(resourcesID);
            setBoolean(context, key, b);
        }
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return sKeyValues.containsKey(key) && sKeyValues.get(key) instanceof Boolean
                ? (Boolean)sKeyValues.get(key) : defaultValue;
    }

    /**
     * Missing or non-Boolean keys read as false.
     */
    public static boolean getBoolean(String key){
        return sKeyValues.containsKey(key) && sKeyValues.get(key) instanceof Boolean
                ? (Boolean)sKeyValues.get(key) : false;
    }

    public static void getDefaultInt(Context context, String key, int resourcesID) {
        if(!sKeyValues.containsKey(key) || !(sKeyValues.get(key) instanceof Integer)) {
            int i = context.getResources().getInteger(resourcesID);
            setInt(context, key, i);
        }
    }

    public static int getInt(String key, int defaultValue) {
        return sKeyValues.containsKey(key) && sKeyValues.get(key) instanceof Integer
                ? (Integer)sKeyValues.get(key) : defaultValue;
    }

    public static int getInt(String key) {
        return sKeyValues.containsKey(key) && sKeyValues.get(key) instanceof Integer
                ? (Integer)sKeyValues.get(key) : -1;
    }

    public static void getDefaultString(Context context, String key, int resourcesID) {
        if(!sKeyValues.containsKey(key) || !(sKeyValues.get(key) instanceof String)) {
            String i = context.getResources().getString(resourcesID);
            setString(context, key, i);
        }
    }

    public static String getString(String key, String defaultValue) {
        return sKeyValues.containsKey(key) && sKeyValues.get(key) instanceof String
                ? (String)sKeyValues.get(key) : defaultValue;
    }

    /**
     * Missing or non-String keys read as an empty string, not null.
     */
    public static String getString(String key) {
        return sKeyValues.containsKey(key) && sKeyValues.get(key) instanceof String
                ? (String) sKeyValues.get(key) : "";
    }


    // Setters for saved prefs

    public static void setLong(Context context, String key, long value) {
        // Each setter writes the file first and then the cache, so getters see the new value at
        // once even though apply() finishes later.
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putLong(key, value);
        editor.apply();
        sKeyValues.put(key, value);
    }

    public static void setFloat(Context context, String key, float value) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putFloat(key, value);
        editor.apply();
        sKeyValues.put(key, value);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean(key, value);
        editor.apply();
        sKeyValues.put(key, value);
    }

    public static void setInt(Context context, String key, int value) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putInt(key, value);
        editor.apply();
        sKeyValues.put(key, value);
    }

    public static void setString(Context context, String key, String value) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString(key, value);
        editor.apply();
        // String.valueOf turns a null value into the text "null" in the cache.
        sKeyValues.put(key, String.valueOf(value));
    }

    // Some helper methods for easy use

    /**
     * @return if the preferences need to be synced
     */
    public static boolean shouldSync() {
        // False when unset, but load normally fills in a resource default first.
        return getBoolean(PREFS_NEED_SYNC);
    }

    /**
     * Sets the "prefs need sync" flag to false.
     * @param context Required when saving
     */
    public static void doneSync(Context context) {
        PreferencesProvider.setBoolean(context, PREFS_NEED_SYNC, false);
    }

    /**
     * Sets the "prefs need sync" flag to true.
     * @param context Required when saving
     */
    public static void needsSync(Context context) {
        PreferencesProvider.setBoolean(context, PREFS_NEED_SYNC, true);
    }

    /**
     * If the cling has been dispayed
     * @return if cling has been displayed
     */
    public static boolean hasShownCling() {
        return getBoolean(FIRSTRUN_CLING_DISMISSED_KEY);
    }

    /**
     * Use this to track when we have shown cling.
     * @param context Required when saving
     */
    public static void setHasShownCling(Context context) {
        PreferencesProvider.setBoolean(context, FIRSTRUN_CLING_DISMISSED_KEY, true);
    }

    /**
     * Set the dark theme preferences
     * @param context Required when saving.
     * @param darkTheme true to use dark theme
     */
    public static void setDarkTheme(Context context, boolean darkTheme) {
        PreferencesProvider.setBoolean(context, DARK_THEME, darkTheme);
    }

    /**
     * @return if we should use the dark theme
     */
    public static boolean useDarkTheme() {
        return getBoolean(DARK_THEME);
    }

    /**
     * @return The user has signed in
     */
    public static boolean hasSignedIn() {
        return getBoolean(EXPLICIT_SIGN_IN);
    }

    /**
     * Update to say if the user has explicitly signed in
     * @param context Required when saving
     * @param signedIn true if they have signed in
     */
    public static void setHasSignedIn(Context context, boolean signedIn) {
        PreferencesProvider.setBoolean(context, EXPLICIT_SIGN_IN, signedIn);
    }

    /**
     * Returns the given fallback for null or unparsable input: ("12", 5) gives 12, ("x", 5) gives
     * 5.
     */
    public static int parseIntSafely(String parsable, int value) {
        try {
            if(parsable != null)
                value = Integer.parseInt(parsable);
        }
        catch(NumberFormatException e) {
        }
        return value;
    }
}
