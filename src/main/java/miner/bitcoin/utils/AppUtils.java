/*
 * Static UI and app helpers: they tint images, build a checkbox drawable with TintedStateDrawable,
 * check connectivity, share the app with an optional referral code, and format amounts and dates.
 * Most of them read resources through App.getContext(), so App must be initialised before they
 * run.
 */
package miner.bitcoin.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.DateFormat;
import android.widget.ImageView;

import java.util.Calendar;
import java.util.Locale;

import miner.bitcoin.App;
import miner.bitcoin.R;

public class AppUtils {
    public static void tintImage(ImageView view, int wantedColor){
        // mutate() gives this view its own drawable state, so the color filter does not spread to
        // other views that loaded the same resource.
        Drawable drawable = view.getDrawable().mutate();
        drawable.setColorFilter(wantedColor, PorterDuff.Mode.SRC_IN);
    }

    public static Drawable getCheckboxSelector(){
       // The unchecked outline is tinted black, and the checked box is tinted fabcolor whenever
       // the drawable reports state_checked.
       return TintedStateDrawable.createCheckable(
               App.getContext().getResources().getDrawable(R.drawable.baseline_check_box_outline_blank_black_24),
               App.getContext().getResources().getColor(R.color.black),
                App.getContext().getResources().getDrawable(R.drawable.baseline_check_box_black_24),
               App.getContext().getResources().getColor(R.color.fabcolor)
        );
    }


    public static boolean isNetworkAvailable(final Context context) {
        final ConnectivityManager connectivityManager = ((ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE));
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null result means there is no active network, which counts as unavailable; a network
        // that is still connecting counts as available.
        if (networkInfo == null){
            return false;
        } else {
            return networkInfo.isConnectedOrConnecting();
        }
    }

    public static void shareApp(Context context, boolean provideReferral){
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        String start = context.getResources().getString(R.string.share_text);

        // The referral code is formatted into the middle text, which is used only when
        // provideReferral is true; otherwise the message is start plus end.
        String middle = context.getResources().getString(R.string.share_text_middle, App.getMiner().referralCode);
        String end = context.getResources().getString(R.string.share_text_end);

        String completeMessage = provideReferral ? start+middle+end : start + end;

        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, completeMessage);

        String share = provideReferral ? App.getContext().getResources().getString(R.string.share_chooser_title_with_ref) :
                App.getContext().getResources().getString(R.string.share_chooser_title) ;

        Intent chooserIntent = Intent.createChooser(shareIntent, share);
        // If no activity can take a text/plain send, nothing is started and the call returns
        // silently.
        if (shareIntent.resolveActivity(App.getContext().getPackageManager()) != null) {
            context.startActivity(chooserIntent);
        }
    }

    public static String formatDecimal(float decimal){
        // Eight decimals, BTC to the satoshi: 1.5f becomes "1.50000000". Uses the default locale,
        // so the separator may be a comma.
        return String.format("%.8f", decimal);
    }

    public static long now(){
        return System.currentTimeMillis();
    }

    public static String formatDate(long millis){
        // Produces a two-digit day, month and year joined by dashes, in the device's default time
        // zone.
        Calendar c = Calendar.getInstance(Locale.ENGLISH);
        c.setTimeInMillis(millis);
        return DateFormat.format("dd-MM-yy", c).toString();
    }


}
