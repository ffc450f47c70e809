// Stand-in for the MoPub interstitial ad: no ad network is reachable here, so it is never ready and shows nothing.
package com.mopub.mobileads;

import android.app.Activity;
import android.util.Log;

public class MoPubInterstitial {
    private static final String TAG = "MoPubInterstitial";

    public MoPubInterstitial(Activity pActivity, String pAdUnitId) {
    }

    public void load() {
        Log.i(TAG, "load: no ad network is reachable");
    }

    public boolean isReady() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public void forceRefresh() {
        Log.i(TAG, "forceRefresh: no ad network is reachable");
    }
}
