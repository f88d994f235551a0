// Stand-in for the AppLovin SDK's privacy settings: the consent is accepted and unused.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
    }
}
