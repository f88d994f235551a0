/*
 * Forwards one user consent choice to two ad SDKs, StartApp and AppLovin, using the application
 * context from App.
 */
package miner.bitcoin.utils;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import miner.bitcoin.App;

public class AdConsentUpdater {
	public static void setUserConsent(boolean consent) {
		setStartAppConsent(consent);
		setAppLovinConsent(consent);
	}

	private static void setStartAppConsent(boolean consent){
		// "EULA" is passed as the consent type, and the current time is sent as the consent
		// timestamp.
		StartAppSDK.setUserConsent(App.getContext(), "EULA", System.currentTimeMillis(), consent);
	}

	private static void setAppLovinConsent(boolean consent){
		AppLovinPrivacySettings.setHasUserConsent(consent, App.getContext());
	}
}
