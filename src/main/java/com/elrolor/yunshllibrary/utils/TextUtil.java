/*
 * Null-safe checks: isNotEmpty is false for null and "", and equals(null, null) is true.
 */
package com.elrolor.yunshllibrary.utils;

public class TextUtil {
    public static boolean isNotEmpty(String text) {
        return text != null && text.length() > 0;
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
