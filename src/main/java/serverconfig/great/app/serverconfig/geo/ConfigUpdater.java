/*
 * Decides on each checkUpdate call which of five server-backed data sets are stale and starts a
 * refresh for each: IP location, server config, custom ads, offers and web-view offers. Each of
 * the four HTTP refreshes raises its own flag, enqueues a GET on the shared HttpClientHolder
 * client, and clears the flag in the callback on success or failure, so a repeat call while a
 * request is running skips that set. Staleness is the time elapsed since a stored timestamp,
 * compared with the server config's update interval. A successful body is parsed, kept when
 * parsing yields an object, and its timestamp refreshed.
 */
package serverconfig.great.app.serverconfig.geo;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;

import java.io.IOException;

import serverconfig.great.app.serverconfig.ServerConfigManager;
import serverconfig.great.app.serverconfig.model.ConfigResponse;
import serverconfig.great.app.serverconfig.model.OfferResponse;
import serverconfig.great.app.serverconfig.model.ServerConfig;
import serverconfig.great.app.serverconfig.model.WebViewOfferResponse;
import serverconfig.great.app.serverconfig.model.service.ServerConfigService;

public class ConfigUpdater {

    /**
     * Volatile because the flags are set on the thread that calls checkUpdate and cleared on the
     * HTTP client's callback thread.
     */
    private static volatile boolean configUpdating = false;
    private static volatile boolean customAdsUpdating = false;
    private static volatile boolean offersUpdating = false;
    private static volatile boolean webViewOffersUpdating = false;


    /**
     * The five checks are independent, so one call may start every refresh at once. Each branch
     * starts work only when its interval has passed and no request of that kind is in flight.
     */
    public static void checkUpdate() {
        long currentTime = System.currentTimeMillis();

        // IP location is refreshed every 12 hours
        if (((currentTime - ServerConfigManager.getCountryPrefs().lastTimeUpdate) > 43200000L) && !GeoIpLookup.running) {
            GeoIpLookup.start();
            DebugLog.logDebug("update IP");
        } else {
            DebugLog.logDebug("not needed update IP");
        }

        DebugLog.logDebug("checkUpdate");
        // Config freshness is measured from lastShownTime, which the config callback sets, while
        // custom ads below use lastUpdated; both use the same updateConfigTime interval. For
        // example, with an interval of 3600000 ms and a last load 3600001 ms ago the refresh
        // starts, and at exactly 3600000 ms it does not.
        if (((currentTime - ServerConfigManager.getServerConfig().getLastShownTime()) > ServerConfigManager.getServerConfig().getUpdateConfigTime()) && !configUpdating) {
            DebugLog.logDebug("updateConfigs");
            updateConfigs();
        } else {
            DebugLog.logDebug("not needed updateConfigs");
        }

        if (((currentTime - ServerConfigManager.getServerConfig().getLastUpdated()) > ServerConfigManager.getServerConfig().getUpdateConfigTime()) && !customAdsUpdating) {
            DebugLog.logDebug("updateCustomAds");
            updateCustomAds();
        } else {
            DebugLog.logDebug("not needed updateCustomAds");
        }

        // The settings switch is tested first, so a disabled feature never reads TimeStore. A time
        // never stored reads back as -1, so the elapsed value is larger than the current clock and
        // the first check normally loads.
        if (ServerConfigManager.getSettings().isOffersEnabled() && ((currentTime - TimeStore.getInstance().getTimeOffersLoaded()) > ServerConfigManager.getServerConfig().getUpdateConfigTime()) && !offersUpdating) {
            DebugLog.logDebug("updateOffers");
            updateOffers();
        } else {
            DebugLog.logDebug("not needed updateOffers");
        }

        if (ServerConfigManager.getSettings().isWebViewOffersEnabled() && ((currentTime - TimeStore.getInstance().getTimeWebViewOffersLoaded()) > ServerConfigManager.getServerConfig().getUpdateConfigTime()) && !webViewOffersUpdating) {
            DebugLog.logDebug("updateWebViewOffers");
            updateWebViewOffers();
        } else {
            DebugLog.logDebug("not needed updateWebViewOffers");
        }
    }

    private static void updateWebViewOffers() {
        // The flag is raised before enqueueing and stays set for the whole request, so every exit
        // of the callback below has to clear it.
        webViewOffersUpdating = true;
        // The URL is a plain concatenation of server URL, app path and resource path, so any
        // separators must already be in those settings. The server URL may have been replaced by
        // the static block at the end of the class.
        String url = ServerConfigManager.getSettings().getServerUrl() + ServerConfigManager.getSettings().getAppPath() + ServerConfigManager.getSettings().getWebViewOffersPath();

        HttpClientHolder.getInstance().enqueue(url, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                handleFailure();
            }

            @Override
            public void onResponse(com.squareup.okhttp.Response response) throws IOException {
                if (response.isSuccessful()) {
                    String body;
                    try {
                        // string() reads the whole body into memory; a read error counts as a
                        // failure so the flag is still cleared.
                        body = response.body().string();
                    } catch (IOException e) {
                        handleFailure();
                        return;
                    }
                    WebViewOfferResponse webViewOfferResponse = WebViewOfferResponse.parse(body);
                    if (webViewOfferResponse != null) {
                        webViewOfferResponse.save();
                    }
                    // The timestamp advances even when parsing returned null, so an unparsable
                    // body is not fetched again until the next interval passes.
                    TimeStore.getInstance().setTimeWebViewOffersLoaded(System.currentTimeMillis());
                    DebugLog.logDebug("updateWebViewOffers success");
                    DebugLog.describeWebViewOffers(webViewOfferResponse);
                    webViewOffersUpdating = false;
                } else {
                    // Nothing reads the body of an unsuccessful response, so closing it here
                    // releases the connection.
                    response.body().close();
                    handleFailure();
                }
            }

            // Shared by all three failure paths: network error, unreadable body and a status
            // outside 200 to 299.
            private void handleFailure() {
                webViewOffersUpdating = false;
                DebugLog.reportFailure("Fail to updateWebViewOffers");
            }
        });
    }

    private static void updateOffers() {
        offersUpdating = true;
        String url = ServerConfigManager.getSettings().getServerUrl() + ServerConfigManager.getSettings().getAppPath() + ServerConfigManager.getSettings().getOffersPath();

        HttpClientHolder.getInstance().enqueue(url, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                handleFailure();
            }

            @Override
            public void onResponse(com.squareup.okhttp.Response response) throws IOException {
                if (response.isSuccessful()) {
                    String body;
                    try {
                        body = response.body().string();
                    } catch (IOException e) {
                        handleFailure();
                        return;
                    }
                    OfferResponse offerResponse = OfferResponse.parse(body);
                    if (offerResponse != null) {
                        offerResponse.save();
                    }
                    TimeStore.getInstance().setTimeOffersLoaded(System.currentTimeMillis());
                    DebugLog.logDebug("updateOffers success");
                    // The guard is needed because describeOffers is handed offerList from the
                    // response object, whereas describeWebViewOffers accepts a null response.
                    if (offerResponse != null) {
                        DebugLog.describeOffers(offerResponse.offerList);
                    }
                    offersUpdating = false;
                } else {
                    response.body().close();
                    handleFailure();
                }
            }

            private void handleFailure() {
                offersUpdating = false;
                DebugLog.reportFailure("Fail to updateOffers");
            }
        });
    }

    private static void updateConfigs() {
        // Same flag-and-callback pattern as the offers refresh; here the parsed config goes
        // through ServerConfigService, and success is recorded in lastShownTime, the value
        // checkUpdate reads for this branch.
        configUpdating = true;
        String url = ServerConfigManager.getSettings().getServerUrl() + ServerConfigManager.getSettings().getAppPath() + ServerConfigManager.getSettings().getConfigPath();

        HttpClientHolder.getInstance().enqueue(url, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                handleFailure();
            }

            @Override
            public void onResponse(com.squareup.okhttp.Response response) throws IOException {
                if (response.isSuccessful()) {
                    String body;
                    try {
                        body = response.body().string();
                    } catch (IOException e) {
                        handleFailure();
                        return;
                    }
                    ServerConfig serverConfig = ServerConfigService.parse(body);
                    if (serverConfig != null) {
                        ServerConfigService.saveConfig(serverConfig);
                    }
                    ServerConfigManager.getServerConfig().setLastShownTime(System.currentTimeMillis());
                    DebugLog.logDebug("updateConfigs success");
                    // describeServerConfig dereferences its argument at once, so this null check
                    // is required.
                    if (serverConfig != null) {
                        DebugLog.describeServerConfig(serverConfig);
                    }
                    configUpdating = false;
                } else {
                    response.body().close();
                    handleFailure();
                }
            }

            private void handleFailure() {
                configUpdating = false;
                DebugLog.reportFailure("Fail to update config");
            }
        });
    }

    private static void updateCustomAds() {
        // Unlike the other refreshes, the parsed response is applied rather than saved, and
        // success is recorded in lastUpdated.
        customAdsUpdating = true;
        String url = ServerConfigManager.getSettings().getServerUrl() + ServerConfigManager.getSettings().getAppPath() + ServerConfigManager.getSettings().getCustomAdsPath();

        HttpClientHolder.getInstance().enqueue(url, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                handleFailure();
            }

            @Override
            public void onResponse(com.squareup.okhttp.Response response) throws IOException {
                if (response.isSuccessful()) {
                    String body;
                    try {
                        body = response.body().string();
                    } catch (IOException e) {
                        handleFailure();
                        return;
                    }
                    ConfigResponse configResponse = ConfigResponse.parse(body);
                    if (configResponse != null) {
                        configResponse.apply();
                    }
                    ServerConfigManager.getServerConfig().setLastUpdated(System.currentTimeMillis());
                    // Logs whether the successful body parsed, since the timestamp was advanced
                    // either way.
                    if (configResponse == null) {
                        DebugLog.logDebug("updateCustomAds success parse failed");
                    } else {
                        DebugLog.logDebug("updateCustomAds success parse OK");
                        DebugLog.describeCustomAds(configResponse.customAds);
                    }
                    customAdsUpdating = false;
                } else {
                    response.body().close();
                    handleFailure();
                }
            }

            private void handleFailure() {
                DebugLog.reportFailure("Fail to update customads");
                customAdsUpdating = false;
            }
        });
    }

    static {
        // Runs once, when the class is first used and so before the first checkUpdate: a non-empty
        // newServerUrl stored in the server config replaces the settings' server URL for every URL
        // built above. A newServerUrl saved later by the config refresh is only picked up when the
        // class is loaded again.
        String newServerUrl = ServerConfigManager.getServerConfig().getNewServerUrl();
        if (newServerUrl != null && newServerUrl.length() > 0) {
            ServerConfigManager.getSettings().setServerUrl(newServerUrl);
        }
    }
}
