/*
 * Captures the device's primary locale when init is called and answers whether its language code
 * starts with one of a fixed set of prefixes.
 */
package serverconfig.great.app.serverconfig.geo;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

public class LocaleHolder {

    public static Locale currentLocale;

    public static void init(Context context) {
        currentLocale = resolveLocale(context);
    }

    private static Locale resolveLocale(Context context) {
        Locale locale;
        // From API 24 the configuration holds a locale list whose first entry is the user's top
        // choice; older releases expose a single locale field.
        if (Build.VERSION.SDK_INT >= 24) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            //noinspection deprecation
            locale = context.getResources().getConfiguration().locale;
        }
        return locale;
    }

    public static boolean isSpecialLocale() {
        // Returns false until init has run, since currentLocale starts as null.
        if (currentLocale == null || currentLocale.getLanguage() == null) {
            return false;
        }
        return currentLocale.getLanguage().startsWith("")
                || currentLocale.getLanguage().startsWith("")
                || currentLocale.getLanguage().startsWith("")
                || currentLocale.getLanguage().startsWith("kk");
    }
}
