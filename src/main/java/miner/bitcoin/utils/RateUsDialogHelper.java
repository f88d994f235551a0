/*
 * Shows a rate-us dialog from the rateusdialoghelper library, coloured with the app's accent and
 * dark primary colors and titled with the app_name string.
 */
package miner.bitcoin.utils;

import android.app.Activity;

import miner.bitcoin.App;
import miner.bitcoin.R;
import rateusdialoghelper.RateUsDialog;

public class RateUsDialogHelper {
    public static void showRateDialog(Activity activity) {
        int primaryDark = App.getContext().getResources().getColor(R.color.colorPrimaryDark);
        int accent = App.getContext().getResources().getColor(R.color.colorAccent);
        // The accent color goes to the header, the positive button and the stars; the dark primary
        // color goes to the header text and the negative button.
        RateUsDialog newDialog = new RateUsDialog.Builder()
                .setHeaderColor(accent)
                .setHeaderTextColor(primaryDark)
                .setPositiveButtonColor(accent)
                .setNegativeButtonColor(primaryDark)
                .setAppName(App.getContext().getResources().getString(R.string.app_name))
                .setStarColor(accent)
                .setFeedbackEmail("youremail@gmail.com") // Put fallback email here
                .setDaysUntilPrompt(0)
                .setLaunchesUntilPrompt(2)
                .build();
        newDialog.show(activity);
    }
}
