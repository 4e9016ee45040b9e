package com.cynebex.reflection;

import java.lang.reflect.Method;

public class SystemProperties {

    /**
     * Reads android.os.SystemProperties.get(key), a hidden call, which gives "" for an absent
     * property. Any failure of the reflective lookup or call gives "" too.
     */
    public static String getSystemProperty(String key) {
        String value = "";
        try {
            Method m_get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            value = (String) m_get.invoke(null, key);
        } catch (Exception e) {
        }
        return value;
    }

}
