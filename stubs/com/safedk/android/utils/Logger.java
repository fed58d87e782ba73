// Stand-in for SafeDK's logger (ad-safety SDK, not served): writes the message to logcat.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String msg) {
        Log.d("SafeDK", msg);
    }
}
