/*
 * Reads and writes Android system settings in the secure, system and global tables through a
 * ContentResolver, addressed by delimited spec strings. Readers split "provider:name:default",
 * choose the table by the provider word and fall back to the parsed default. Writers either take a
 * typed value directly or split "store|key|value|type", parse the value text by its type and
 * dispatch to the matching typed put method. The global table is used only when SDK_INT is above
 * JELLY_BEAN; on older devices that store is handled like an unknown one. Malformed specs and
 * unparsable numbers are logged under TAG and reported through the return value (-1, null, the
 * default or false) instead of being thrown.
 */
package com.cynebex.providers;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.util.Log;

public class Settings {

    private static final String TAG = Settings.class.getName();

    // settings has the form "provider:name:default"
    public static int getIntSetting(ContentResolver resolver, String settings) {
        // Stays -1 when the spec does not split into exactly three parts, so a malformed spec
        // yields -1 rather than any caller-chosen default.
        int defaultValue = -1;

        // split without a limit drops trailing empty strings, so "secure:name:" gives two parts
        // and is rejected; a name containing ':' gives more than three parts and is rejected too.
        String [] seperated = settings.split(":");
        if(seperated.length != 3)
            Log.e(TAG, "Invalid string given: " + settings);
        else {
            String provider = seperated[0];
            String setting = seperated[1];

            try {
                // The default is parsed before any lookup, so "secure:x:0" returns 0 when x is
                // absent from the secure table.
                defaultValue = Integer.parseInt(seperated[2]);
            }catch(NumberFormatException e) {
                Log.e(TAG, "Unable to parse defaultValue, given " + seperated[2]);
                // An unparsable default such as "secure:x:abc" returns -1 without querying any
                // table.
                return defaultValue;
            }

            // An unknown provider, or "global" on JELLY_BEAN or older, logs and falls through to
            // return the parsed default; "global:foo:5" on API 16 returns 5.
            if(provider.equals("secure"))
                return android.provider.Settings.Secure.getInt(resolver, setting, defaultValue);
            else if(provider.equals("system"))
                return android.provider.Settings.System.getInt(resolver, setting, defaultValue);
            else if(provider.equals("global") && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)
                return android.provider.Settings.Global.getInt(resolver, setting, defaultValue);
            else
                Log.e(TAG, "Invalid settings type");
        }

        return defaultValue;
    }

    // settings has the form "provider:name:default"
    public static String getStringSetting(ContentResolver resolver, String settings) {
        // Remains null only when the spec is malformed; every three-part spec returns either a
        // stored value or its default.
        String requestedValue = null;

        String [] seperated = settings.split(":");
        if(seperated.length != 3)
            Log.e(TAG, "Invalid string given: " + settings);
        else {
            String provider = seperated[0];
            String setting = seperated[1];
            String defaultValue = seperated[2];

            // Only the exact lowercase words "secure", "system" and "global" select a table;
            // anything else leaves requestedValue null.
            if(provider.equals("secure"))
                requestedValue = android.provider.Settings.Secure.getString(resolver, setting);
            else if(provider.equals("system"))
                requestedValue = android.provider.Settings.System.getString(resolver, setting);
            else if(provider.equals("global") && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)
                requestedValue = android.provider.Settings.Global.getString(resolver, setting);
            else
                Log.e(TAG, "Invalid settings type " + provider);

            // A missing, empty or unreadable value returns the spec's default; "system:foo:bar"
            // with foo unset returns "bar". Because trailing empty parts are dropped by split, the
            // default can never be empty.
            if(requestedValue == null || requestedValue.equals("")) {
                return defaultValue;
            }
        }
        return requestedValue;
    }

    /**
     * true means a recognised store was found and the write was issued; the boolean returned by
     * the platform put call is not checked.
     */
    public static boolean putFloatSetting(ContentResolver resolver, String store, String settings, float floatValue) {
        if(store.equals("secure"))
            android.provider.Settings.Secure.putFloat(resolver, settings, floatValue);
        else if(store.equals("system"))
            android.provider.Settings.System.putFloat(resolver, settings, floatValue);
        else if(store.equals("global") && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)
            android.provider.Settings.Global.putFloat(resolver, settings, floatValue);
        else {
            Log.e(TAG, "Invalid settings store " + store);
            return false;
        }
        return true;
    }

    public static boolean putIntSetting(ContentResolver resolver, String store, String settings, int intValue) {
        if(store.equals("secure"))
            android.provider.Settings.Secure.putInt(resolver, settings, intValue);
        else if(store.equals("system"))
            android.provider.Settings.System.putInt(resolver, settings, intValue);
        else if(store.equals("global") && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)
            android.provider.Settings.Global.putInt(resolver, settings, intValue);
        else {
            Log.e(TAG, "Invalid settings store " + store);
            return false;
        }

        return true;
    }

    public static boolean putLongSetting(ContentResolver resolver, String store, String settings, long longValue) {
        if(store.equals("secure"))
            android.provider.Settings.Secure.putLong(resolver, settings, longValue);
        else if(store.equals("system"))
            android.provider.Settings.System.putLong(resolver, settings, longValue);
        else if(store.equals("global") && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)
            android.provider.Settings.Global.putLong(resolver, settings, longValue);
        else {
            Log.e(TAG, "Invalid settings store " + store);
            return false;
        }

        return true;
    }

    public static boolean putStringSetting(ContentResolver resolver, String store, String settings, String stringValue) {
        if(store.equals("secure"))
            android.provider.Settings.Secure.putString(resolver, settings, stringValue);
        else if(store.equals("system"))
            android.provider.Settings.System.putString(resolver, settings, stringValue);
        else if(store.equals("global") && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)
            android.provider.Settings.Global.putString(resolver, settings, stringValue);
        else {
            Log.e(TAG, "Invalid settings store " + store);
            return false;
        }

        return true;
    }

    public static boolean putSetting(Context context, String settings) {
        return putSetting(context.getContentResolver(), settings);
    }

    // settings has the form "store|key|value|type"
    public static boolean putSetting(ContentResolver resolver, String settings) {
        boolean settingSucceeded = false;

        // The pipe is a regex metacharacter, so it is escaped; "secure|k||int" splits into three
        // parts because the empty value is dropped, and is rejected here.
        String sSetting[] = settings.split("\\|");
        if(sSetting.length != 4) {
            Log.e(TAG, "Invalid settings string " + settings);
        } else {
            // Parts are passed positionally as store, key, value and type, so the order in the
            // spec string must match.
            settingSucceeded = putSetting(resolver, sSetting[0], sSetting[1], sSetting[2], sSetting[3]);
        }

        return settingSucceeded;
    }

    public static boolean putSetting(Context context, String store, String settings, String value,
                                     String settingsType) {
        return putSetting(context.getContentResolver(), store, settings, value, settingsType);
    }

    public static boolean putSetting(ContentResolver resolver, String store, String settings, String value,
                                     String settingsType) {
        int newValue;
        float newFloatValue;
        long newLongValue;
        boolean setting_succeeded = false;

        // Empty fields are rejected before type dispatch; a null argument is not guarded and
        // throws NullPointerException at isEmpty.
        if (settings.isEmpty() || value.isEmpty() || settingsType.isEmpty() || store.isEmpty())
            Log.e(TAG, "Invalid settings strings WTF");
        else {
            // The type word is matched case-sensitively against "int", "string", "float" and
            // "long"; any other word logs and returns false.
            if (settingsType.equals("int")) {
                try {
                    // A parse failure, e.g. "1.5" for int or a value beyond the int range, is
                    // caught below and leaves the result false.
                    newValue = Integer.parseInt(value);
                    setting_succeeded = putIntSetting(resolver, store, settings, newValue);
                } catch (NumberFormatException ex) {
                    Log.e(TAG, "NumberFormatException for integer - " + value);
                }
            } else if (settingsType.equals("string")) {
                setting_succeeded = putStringSetting(resolver, store, settings, value);
            } else if (settingsType.equals("float")) {
                try {
                    newFloatValue = Float.parseFloat(value);
                    setting_succeeded = putFloatSetting(resolver, store, settings, newFloatValue);
                } catch (NumberFormatException ex) {
                    Log.e(TAG, "NumberFormatException for float - " + value);
                }
            } else if (settingsType.equals("long")) {
                try {
                    newLongValue = Long.parseLong(value);
                    setting_succeeded = putLongSetting(resolver, store, settings, newLongValue);
                } catch (NumberFormatException ex) {
                    Log.e(TAG, "NumberFormatException for long - " + value);
                }
            } else
                Log.e(TAG, "Invalid settings type " + settingsType);
        }
        return setting_succeeded;
    }

    public static boolean isDevModeEnabled(Context context) {
        // Any positive value counts as enabled; when the setting is absent the spec's default of 0
        // makes this false.
        return getIntSetting(context.getContentResolver(),
                "secure:cynebex_developer_mode_enabled:0") > 0;
    }

    public static void enableDevMode(Context context) {
        // Goes through the pipe-delimited form, which parses "1" as an int and writes it to the
        // secure table; the success flag is discarded.
        putSetting(context, "secure|cynebex_developer_mode_enabled|1|int");
    }

    public static void disableDevMode(Context context) {
        putSetting(context, "secure|cynebex_developer_mode_enabled|0|int");
    }
}
