// Stand-in for the StartApp SDK's StartAppSDK (the ad service is not rebuilt here): init and
// consent are accepted and do nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
    }
}
