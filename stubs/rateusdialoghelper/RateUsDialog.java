// Stand-in for the rateusdialoghelper library, which no registry serves: a small working
// replacement. The dialog shows once enough launches and days have passed, and never again after
// an answer: rating opens this app's store page, feedback opens a mail to the given address.
package rateusdialoghelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class RateUsDialog {
    private int headerColor;
    private int headerTextColor;
    private int positiveButtonColor;
    private int negativeButtonColor;
    private int starColor;
    private String appName;
    private String feedbackEmail;
    private int daysUntilPrompt;
    private int launchesUntilPrompt;

    public void show(final Activity activity) {
        final SharedPreferences prefs = RateDialogHelper.prefs(activity);
        long since = System.currentTimeMillis() - prefs.getLong(RateDialogHelper.FIRST_LAUNCH, System.currentTimeMillis());
        if (prefs.getBoolean(RateDialogHelper.ANSWERED, false)
                || prefs.getInt(RateDialogHelper.LAUNCHES, 0) < launchesUntilPrompt
                || since < daysUntilPrompt * DateUtils.DAY_IN_MILLIS) {
            return;
        }

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView header = new TextView(activity);
        header.setText(appName);
        header.setTextSize(20);
        header.setGravity(Gravity.CENTER);
        header.setPadding(24, 24, 24, 24);
        header.setBackgroundColor(headerColor);
        header.setTextColor(headerTextColor);
        content.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        RatingBar stars = new RatingBar(activity);
        stars.setNumStars(5);
        stars.setStepSize(1);
        stars.setProgressTintList(ColorStateList.valueOf(starColor));
        content.addView(stars, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(content)
                .setMessage("Do you enjoy " + appName + "? Please rate it.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(RateDialogHelper.ANSWERED, true).apply();
                        String details = "details?id=" + activity.getPackageName();
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + details)));
                        } catch (ActivityNotFoundException e) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/" + details)));
                        }
                    }
                })
                .setNegativeButton("Send feedback", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(RateDialogHelper.ANSWERED, true).apply();
                        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + feedbackEmail));
                        mail.putExtra(Intent.EXTRA_SUBJECT, appName);
                        activity.startActivity(Intent.createChooser(mail, appName));
                    }
                })
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(positiveButtonColor);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(negativeButtonColor);
    }

    public static class Builder {
        private final RateUsDialog dialog = new RateUsDialog();

        public Builder setHeaderColor(int color) {
            dialog.headerColor = color;
            return this;
        }

        public Builder setHeaderTextColor(int color) {
            dialog.headerTextColor = color;
            return this;
        }

        public Builder setPositiveButtonColor(int color) {
            dialog.positiveButtonColor = color;
            return this;
        }

        public Builder setNegativeButtonColor(int color) {
            dialog.negativeButtonColor = color;
            return this;
        }

        public Builder setAppName(String appName) {
            dialog.appName = appName;
            return this;
        }

        public Builder setStarColor(int color) {
            dialog.starColor = color;
            return this;
        }

        public Builder setFeedbackEmail(String email) {
            dialog.feedbackEmail = email;
            return this;
        }

        public Builder setDaysUntilPrompt(int days) {
            dialog.daysUntilPrompt = days;
            return this;
        }

        public Builder setLaunchesUntilPrompt(int launches) {
            dialog.launchesUntilPrompt = launches;
            return this;
        }

        public RateUsDialog build() {
            return dialog;
        }
    }
}
