package com.cynebex.reflection;

import java.lang.reflect.Method;

public class SystemProperties {

    /**
     * Reads android.os.SystemProperties.get(key), a hidden call. An absent property, or any failure
     * of the reflective lookup or call, gives "", never null.
     */
    public static String getSystemProperty(String key) {
        String value = "";
        try {
            Method m_get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            String result = (String) m_get.invoke(null, key);
            if (result != null) {
                value = result;
            }
        } catch (Exception e) {
        }
        return value;
    }

}
