/*
 * Converts dp to pixels using display metrics captured once in init, and resets the soft keyboard
 * for an activity. init must run before dpToPx or dialogWidth is used, because displayMetrics
 * stays null until then.
 */
package miner.bitcoin.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;

public class DisplayUtils {
    private static Context appContext;
    public static int dialogWidth;
    private static DisplayMetrics displayMetrics;

    public static void init(Context context){
        appContext = context;
        displayMetrics = appContext.getResources().getDisplayMetrics();
        dialogWidth = dpToPx(215);
    }


    public static int dpToPx(float dp){
        // The cast truncates: 215 dp at density 1.5 gives 322.5, which is stored as 322.
        return (int) (dp * displayMetrics.density);
    }


    public static void resetSoftInput(Activity activity){
        if (activity == null) return;
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Nothing happens when no view has focus, because the window token comes from the focused
        // view.
        if (activity.getCurrentFocus() != null && inputMethodManager != null ){
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            inputMethodManager.showSoftInputFromInputMethod(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

}
