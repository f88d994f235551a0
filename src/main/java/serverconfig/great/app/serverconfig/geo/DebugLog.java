/*
 * Sends the library's diagnostic output to Android's log, gated by the debug switch in settings,
 * and forwards failure messages to one optional listener. The describe methods turn downloaded
 * data sets into multi-line text, log it and return it, so a caller can also show the same text
 * elsewhere; with debug off they build nothing and return null. reportFailure is the only path
 * that reaches the listener, and it does so whether or not debug is on.
 */
package serverconfig.great.app.serverconfig.geo;

import android.util.Log;

import java.util.List;

import serverconfig.great.app.serverconfig.ServerConfigManager;
import serverconfig.great.app.serverconfig.model.FbAdSpace;
import serverconfig.great.app.serverconfig.model.Offer;
import serverconfig.great.app.serverconfig.model.PromoApp;
import serverconfig.great.app.serverconfig.model.ServerConfig;
import serverconfig.great.app.serverconfig.model.WebViewOffer;
import serverconfig.great.app.serverconfig.model.WebViewOfferResponse;

public class DebugLog {
    public static final String TAG = "serverconfig.great.app.serverconfig.a.d";

    /**
     * Only one listener is held: setListener replaces it and null turns forwarding off. It is read
     * on whatever thread reports a failure, such as ConfigUpdater's HTTP callbacks.
     */
    private static DebugListener listener;

    public static void setListener(DebugListener debugListener) {
        listener = debugListener;
    }

    /**
     * Only the throwable's toString is logged, so no stack trace appears in the output.
     */
    public static void logError(Throwable throwable) {
        if (ServerConfigManager.getSettings().isDebug()) {
            Log.e(ServerConfigManager.getSettings().getLogTag(), throwable.toString());
        }
    }

    public static void logError(String message) {
        if (ServerConfigManager.getSettings().isDebug()) {
            Log.e(ServerConfigManager.getSettings().getLogTag(), message);
        }
    }

    /**
     * The log tag is read from settings on every call, so a changed tag applies from the next
     * message.
     */
    public static void logDebug(String message) {
        if (ServerConfigManager.getSettings().isDebug()) {
            Log.d(ServerConfigManager.getSettings().getLogTag(), message);
        }
    }

    /**
     * The listener is notified even with debug off, because only the logError call checks isDebug.
     */
    public static void reportFailure(String message) {
        logError(message);
        if (listener != null) {
            listener.onMessage(message);
        }
    }

    /**
     * A null list and an empty list produce the same single marker line. Each ad adds six lines:
     * package, id, title, description, icon path and a blank separator.
     */
    public static String describeCustomAds(List<PromoApp> customAdList) {
        if (!ServerConfigManager.getSettings().isDebug()) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (customAdList == null || customAdList.size() == 0) {
            stringBuilder.append("customAds null ").append("\n");
        } else {
            stringBuilder.append("customAds list :: ").append("\n");
            for (PromoApp ad : customAdList) {
                stringBuilder.append("pack: " + ad.getPackageName()).append("\n");
                stringBuilder.append(ad.getId()).append("\n");
                stringBuilder.append(ad.getTitle()).append("\n");
                stringBuilder.append(ad.getDescr()).append("\n");
                stringBuilder.append("Icon path: ").append(ad.getIcon()).append("\n");
                stringBuilder.append("\n");
            }
        }
        stringBuilder.append("\n");

        String s = stringBuilder.toString();
        DebugLog.logDebug(s);
        return s;
    }

    /**
     * Each offer adds seven lines; the line labelled clicked prints the active field, followed by
     * viewCount after the times label.
     */
    public static String describeOffers(List<Offer> offerList) {
        if (!ServerConfigManager.getSettings().isDebug()) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (offerList == null || offerList.size() == 0) {
            stringBuilder.append("offers null ").append("\n");
        } else {
            stringBuilder.append("Offers list :: ").append("\n");
            for (Offer ad : offerList) {
                stringBuilder.append("url: " + ad.url).append("\n");
                stringBuilder.append(ad.getTitle()).append("\n");
                stringBuilder.append(ad.getDescription()).append("\n");
                stringBuilder.append(ad.getButtonText()).append("\n");
                stringBuilder.append("Icon path: ").append(ad.getIcon()).append("\n");
                stringBuilder.append("clicked: ").append(ad.active).append("  times: ").append(ad.viewCount).append("\n");
                stringBuilder.append("\n");
            }
        }
        stringBuilder.append("\n");

        String s = stringBuilder.toString();
        DebugLog.logDebug(s);
        return s;
    }

    /**
     * Unlike the other describers it accepts a null response, which ConfigUpdater passes when
     * parsing fails; a null response, a null list and an empty list all produce the same marker
     * line. Each offer adds three lines: url, title and a blank.
     */
    public static String describeWebViewOffers(WebViewOfferResponse webViewOfferResponse) {
        if (!ServerConfigManager.getSettings().isDebug()) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (webViewOfferResponse == null || webViewOfferResponse.webViewOffers == null || webViewOfferResponse.webViewOffers.size() == 0) {
            stringBuilder.append("offers null ").append("\n");
        } else {
            stringBuilder.append("customAds list :: ").append("\n");
            for (WebViewOffer ad : webViewOfferResponse.webViewOffers) {
                stringBuilder.append("url: " + ad.url).append("\n");
                stringBuilder.append(ad.title).append("\n");
                stringBuilder.append("\n");
            }
        }
        stringBuilder.append("\n");

        String s = stringBuilder.toString();
        DebugLog.logDebug(s);
        return s;
    }

    /**
     * The argument must be non-null, since its first getter runs without a check. A missing
     * adRules or an empty fbAdSpaces list is written as one marker; otherwise each ad space is
     * printed as its space value, then " - ", then its percentage and a percent sign.
     */
    public static String describeServerConfig(ServerConfig serverConfig) {
        if (!ServerConfigManager.getSettings().isDebug()) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Show interstitial ads: ").append(serverConfig.isShowInterstitialAds()).append("\n");
        // When StringUtils.isEmpty reports the URL empty, nothing is printed after the label.
        stringBuilder.append("new server URL ").append(StringUtils.isEmpty(serverConfig.getNewServerUrl()) ? "" : serverConfig.getNewServerUrl()).append("\n");
        stringBuilder.append("sheduleAdTimeHaveInternet: ").append(serverConfig.getScheduleAdTimeHaveInternet()).append("\n");
        stringBuilder.append("sheduleAdTimeNoInternet: ").append(serverConfig.scheduleAdTimeNoInternet).append("\n");
        stringBuilder.append("").append(serverConfig.getNoInAppAdTime()).append("\n");
        stringBuilder.append("notifications time: ").append(serverConfig.getScheduleNotification()).append("\n");
        stringBuilder.append("updateConfigTime ").append(serverConfig.updateConfigTime).append("\n");
        stringBuilder.append("session for rate: ").append(serverConfig.getSessionAmountForRate()).append("\n");
        stringBuilder.append("days for rate: ").append(serverConfig.getDaysPastForRate()).append("\n");
        if (serverConfig.adRules == null) {
            stringBuilder.append("adrule null ");
        } else {
            stringBuilder.append("\n").append("adrule:").append("\n");
            stringBuilder.append("adrule " + "admob " + serverConfig.adRules.admob).append("\n");
            stringBuilder.append("adrule " + "facebook " + serverConfig.adRules.facebook).append("\n");
            stringBuilder.append("adrule " + "appodeal " + serverConfig.adRules.appodeal).append("\n");
        }
        stringBuilder.append("\n");
        stringBuilder.append("").append(serverConfig.fbAdSpace).append("\n");
        stringBuilder.append("currentFbAdSpace ").append(serverConfig.fbAdSpaceAlt).append("\n");
        if (serverConfig.fbAdSpaces == null || serverConfig.fbAdSpaces.size() == 0) {
            stringBuilder.append("fbAdSpaces null ");
        } else {
            stringBuilder.append("fbAdSpaces: ").append("\n");
            for (FbAdSpace fbAdSpace : serverConfig.fbAdSpaces) {
                stringBuilder.append(fbAdSpace.space + " - " + fbAdSpace.percentage + "%").append("\n");
            }
            stringBuilder.append("--------------------");
        }

        stringBuilder.append("\n");

        String s = stringBuilder.toString();
        DebugLog.logDebug(s);
        return s;
    }


    /**
     * Receives exactly the text passed to reportFailure, for example the failure messages
     * ConfigUpdater's callbacks report.
     */
    public interface DebugListener {
        void onMessage(String message);
    }
}
