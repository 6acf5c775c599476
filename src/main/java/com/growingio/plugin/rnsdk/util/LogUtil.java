/*
 * Static wrappers that pass a tag and message straight to Android's Log at debug level, or at
 * error level along with a throwable.
 */
package com.growingio.plugin.rnsdk.util;

import android.util.Log;

public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
