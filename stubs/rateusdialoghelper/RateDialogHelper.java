// Stand-in for the rateusdialoghelper library, which no registry serves: a small working
// replacement. init counts the app's launches and remembers the first one; RateUsDialog reads them.
package rateusdialoghelper;

import android.content.Context;
import android.content.SharedPreferences;

public class RateDialogHelper {
    static final String LAUNCHES = "launches";
    static final String FIRST_LAUNCH = "first_launch";
    static final String ANSWERED = "answered";

    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit().putInt(LAUNCHES, prefs.getInt(LAUNCHES, 0) + 1);
        if (!prefs.contains(FIRST_LAUNCH)) {
            editor.putLong(FIRST_LAUNCH, System.currentTimeMillis());
        }
        editor.apply();
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("rate_dialog_helper", Context.MODE_PRIVATE);
    }
}
