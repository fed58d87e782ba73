// Stand-in for SafeDK's app hook (ad-safety SDK, not served): no monitoring, only notes the start.
package com.safedk.android.internal;

import android.content.Context;
import com.safedk.android.utils.Logger;

public class DexBridge {
    public static void appClassOnCreateBefore(Context context) {
        Logger.d("SafeDK|DexBridge: onCreate " + context.getPackageName());
    }
}
