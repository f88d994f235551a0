/*
 * Starts the Appodeal SDK for native ads only, passing the consent stored at the moment of the
 * call; this method does not pass on later consent changes.
 */
package miner.bitcoin.ads;

import android.app.Activity;

import com.appodeal.ads.Appodeal;

import miner.bitcoin.R;
import miner.bitcoin.utils.GdprConsentManager;

public class AppodealInitializer {
    /**
     * Starts Appodeal for native ads with the stored consent.
     */
    public static void initialize(Activity activity) {
        Appodeal.initialize(activity, activity.getString(R.string.appodeal_key), Appodeal.NATIVE,
                GdprConsentManager.getInstance().hasGdprConsent());
    }
}
