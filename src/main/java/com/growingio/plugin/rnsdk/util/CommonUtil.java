/*
 * Null-safe emptiness check: a null string and a zero-length string both count as empty.
 */
package com.growingio.plugin.rnsdk.util;

public class CommonUtil {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
