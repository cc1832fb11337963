// Stand-in for the Google Mobile Ads SDK, which no registry here serves: it logs the app id and
// shows no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds
{
    /**
     * Only logs here; the real SDK initializes ads.
     */
    public static void initialize(Context context, String appId)
    {
        Log.i("MobileAds", "Ad stand-in for " + appId + ": no ads are shown");
    }
}
