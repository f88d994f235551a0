/*
 * Null-or-zero-length string check; whitespace-only strings count as non-empty.
 */
package serverconfig.great.app.serverconfig.geo;

public class StringUtils {

    public static boolean isEmpty(final String value) {
        return value == null || value.length() == 0;
    }
}
