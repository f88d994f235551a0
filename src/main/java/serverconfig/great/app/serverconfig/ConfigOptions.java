/*
 * Holds the server library's options in private fields that only the nested Builder sets; the app
 * reads them through getters. build derives the paths of the three list files from the config
 * path's folder. The Builder fills and returns a single instance, so setters called after build
 * still change the options already returned.
 */
package serverconfig.great.app.serverconfig;

import serverconfig.great.app.serverconfig.geo.DebugLog;

/**
 * The library's settings, built once by the app and read through ServerConfigManager.getSettings().
 * Paths are appended to the server URL and the app path; what the app leaves unset gets a plain
 * default.
 */
public class ConfigOptions {
    /**
     * Starts empty, so a builder without setBaseUrl leaves getIconBaseUrl as just "/icons/".
     */
    private String serverUrl = "";
    private String appPath = "";
    private String configPath = "/config.json";
    private String customAdsPath;
    private String offersPath;
    private String webViewOffersPath;
    private boolean debug;
    private String logTag = "ServerConfig";
    private boolean adsEnabled;
    private String key;
    private boolean testMode;
    private String fbAdSpaceDefault = "";
    private DebugLog.DebugListener debugListener;

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getAppPath() {
        return appPath;
    }

    public String getConfigPath() {
        return configPath;
    }

    public String getCustomAdsPath() {
        return customAdsPath;
    }

    public String getOffersPath() {
        return offersPath;
    }

    public String getWebViewOffersPath() {
        return webViewOffersPath;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getLogTag() {
        return logTag;
    }

    /**
     * Both offer switches follow the single flag set by setAdsEnabled; webview offers have no
     * separate setting.
     */
    public boolean isOffersEnabled() {
        return adsEnabled;
    }

    public boolean isWebViewOffersEnabled() {
        return adsEnabled;
    }

    public String getFbAdSpaceDefault() {
        return fbAdSpaceDefault;
    }

    /**
     * Icon names from the server are relative to this URL.
     */
    public String getIconBaseUrl() {
        // A base URL that ends in a slash yields two slashes before "icons".
        return serverUrl + "/icons/";
    }

    public DebugLog.DebugListener getDebugListener() {
        return debugListener;
    }

    public static class Builder {
        private final ConfigOptions options = new ConfigOptions();

        /**
         * Call this before build, which derives the list paths from it; setting it afterwards
         * leaves those paths in the old folder.
         */
        public Builder setConfigPath(String configPath) {
            options.configPath = configPath;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            options.serverUrl = baseUrl;
            return this;
        }

        public Builder setLoggingEnabled(boolean enabled) {
            options.debug = enabled;
            return this;
        }

        public Builder setAdsEnabled(boolean enabled) {
            options.adsEnabled = enabled;
            return this;
        }

        public Builder setKey(String key) {
            options.key = key;
            return this;
        }

        public Builder setTag(String tag) {
            options.logTag = tag;
            return this;
        }

        public Builder setTestMode(boolean testMode) {
            options.testMode = testMode;
            return this;
        }

        public Builder setDebugListener(DebugLog.DebugListener listener) {
            options.debugListener = listener;
            return this;
        }

        /**
         * The custom ads, offers and webview offers lists lie beside the config file.
         */
        public ConfigOptions build() {
            // Keeps everything up to and including the last slash. "/config.json" gives "/", so
            // the lists become "/custom_ads.json" and so on; "/v2/config.json" gives "/v2/". A
            // path without a slash gives an empty folder, and a null config path throws here.
            String dir = options.configPath.substring(0, options.configPath.lastIndexOf('/') + 1);
            options.customAdsPath = dir + "custom_ads.json";
            options.offersPath = dir + "offers.json";
            options.webViewOffersPath = dir + "webview_offers.json";
            return options;
        }
    }
}
