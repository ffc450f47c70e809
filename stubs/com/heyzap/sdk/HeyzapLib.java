// Stand-in for the Heyzap SDK's check-in service, which cannot be reached here: it logs the check-in.
package com.heyzap.sdk;

import android.content.Context;
import android.util.Log;

public final class HeyzapLib {
    private static final String TAG = "HeyzapLib";

    private HeyzapLib() {
    }

    public static void checkin(Context pContext) {
        Log.i(TAG, "check-in from " + pContext.getPackageName());
    }
}
