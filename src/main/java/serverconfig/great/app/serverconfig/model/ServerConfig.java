/*
 * Holds server-driven settings with defaults that stay in force until a parsed config overrides
 * them. Gson fills the annotated fields, the long constructor restores stored columns, and plain
 * fields track versions and timestamps locally. versionCode starts at -1, so ConfigResponse.apply
 * accepts any config version of 0 or more the first time. The ad rules are a to-one relation:
 * getAdRules loads an AdNetworkSettings row by adRulesId through the session attached by
 * setSession, and caches it until that id changes.
 */
package serverconfig.great.app.serverconfig.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import serverconfig.great.app.serverconfig.ServerConfigManager;
import serverconfig.great.app.serverconfig.geo.TimeStore;

public class ServerConfig {
    /**
     * The id is kept as a boxed Long so that a config not yet stored can have no id.
     */
    private Long id;

    //global parameters

    public int versionCode = -1;
    public long lastUpdated = 0;

    public long lastShownTime = 0;

    @SerializedName("customPropery")
    public String customProperty = "";

    @SerializedName("latestVersionOnGP")
    public String latestVersionOnGp = "1.0";

    @SerializedName("newServerUrl")
    public String newServerUrl = "";

    @SerializedName("showInterstitialAds")
    public boolean showInterstitialAds = true;

    /**
     * Measured in milliseconds, since isExpired compares it with a currentTimeMillis difference;
     * the default of 10,000,000 ms is about 2.8 hours.
     */
    @SerializedName("timeNoAdsInterstitials")
    public long timeNoAdsInterstitials = 10_000_000l; //10kk mills.

    @SerializedName("timeNoOffers")
    public long timeNoOffers = 10_000_000l; //10kk mills.

    /**
     * Gson matches the JSON keys exactly as written in each SerializedName, not by field name, so
     * a key and its field may be spelled differently.
     */
    @SerializedName("sheduleAdTimeHaveInternet")
    public long scheduleAdTimeHaveInternet = 4000_000l;

    @SerializedName("sheduleAdTimeNoInternet")
    public long scheduleAdTimeNoInternet = 1000_000l;

    @SerializedName("sheduleAdTimeAfterPhoneCall")
    public long scheduleAdTimeAfterPhoneCall = 300_000l;

    @SerializedName("sheduleNotification")
    public long scheduleNotification = 9_000_000l;

    @SerializedName("updateConfigTime")
    public long updateConfigTime = 864_000_000l;

    @SerializedName("noInAppAdTime")
    public long noInAppAdTime = 1_000_000l;
    /**
     * This field has no SerializedName and no setter, so it is set only through the full
     * constructor or by assigning it directly.
     */
    public long lastSeenTime;

    @SerializedName("sessionAmountForRate")
    public int sessionAmountForRate = 4;

    @SerializedName("daysPastForRate")
    public int daysPastForRate = 1;

    /**
     * This initializer and the one for fbAdSpaceAlt call ServerConfigManager.getSettings() on
     * every construction, including Gson parsing and the full constructor. The settings must
     * therefore be available before any config is built.
     */
    @SerializedName("fb_ad_space")
    public String fbAdSpace = ServerConfigManager.getSettings().getFbAdSpaceDefault();

    @SerializedName("fb_ad_spaces")
    public List<FbAdSpace> fbAdSpaces;

    public String fbAdSpaceAlt = ServerConfigManager.getSettings().getFbAdSpaceDefault();

    /**
     * getAdRules never returns the object Gson puts here. It returns either a fresh default or the
     * row loaded by adRulesId, so a parsed value is reachable only by reading this field directly.
     */
    @SerializedName("adRules")
    public AdNetworkSettings adRules;

    /**
     * This is the key that getAdRules loads by, and changing it through setAdRulesId makes the
     * next getAdRules call reload.
     */
    public long adRulesId;

    /**
     * transient keeps Gson from reading or writing the DAO references.
     */
    private transient ServerConfigDao serverConfigDao;

    /**
     * Gson uses this constructor, so the field defaults above remain for any key the JSON omits.
     */
    public ServerConfig() {
    }


    /**
     * Only stored columns are parameters. fbAdSpaces stays null, and adRules is resolved later
     * from adRulesId by getAdRules.
     */
    public ServerConfig(Long id, int versionCode, long lastUpdated,
                        long lastShownTime, String customProperty, String latestVersionOnGp, String newServerUrl,
                        boolean showInterstitialAds, long timeNoAdsInterstitials, long timeNoOffers,
                        long scheduleAdTimeHaveInternet, long scheduleAdTimeNoInternet,
                        long scheduleAdTimeAfterPhoneCall, long scheduleNotification,
                        long updateConfigTime, long noInAppAdTime, int sessionAmountForRate,
                        int daysPastForRate, String fbAdSpace, String fbAdSpaceAlt,
                        long lastSeenTime, long adRulesId) {
        this.id = id;
        this.versionCode = versionCode;
        this.lastUpdated = lastUpdated;
        this.lastShownTime = lastShownTime;
        this.customProperty = customProperty;
        this.latestVersionOnGp = latestVersionOnGp;
        this.newServerUrl = newServerUrl;
        this.showInterstitialAds = showInterstitialAds;
        this.timeNoAdsInterstitials = timeNoAdsInterstitials;
        this.timeNoOffers = timeNoOffers;
        this.scheduleAdTimeHaveInternet = scheduleAdTimeHaveInternet;
        this.scheduleAdTimeNoInternet = scheduleAdTimeNoInternet;
        this.scheduleAdTimeAfterPhoneCall = scheduleAdTimeAfterPhoneCall;
        this.scheduleNotification = scheduleNotification;
        this.updateConfigTime = updateConfigTime;
        this.noInAppAdTime = noInAppAdTime;
        this.sessionAmountForRate = sessionAmountForRate;
        this.daysPastForRate = daysPastForRate;
        this.fbAdSpace = fbAdSpace;
        this.fbAdSpaceAlt = fbAdSpaceAlt;
        this.lastSeenTime = lastSeenTime;
        this.adRulesId = adRulesId;
    }

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Uses a strict comparison, so with the default of 10,000,000 and an install at time T, the
     * config counts as expired only from T plus 10,000,001 ms onward.
     */
    public boolean isExpired() {
        return (System.currentTimeMillis() - TimeStore.getInstance().getTimeInstalled()) > timeNoAdsInterstitials;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Passing null clears both references. After that, getAdRules returns a fresh default unless
     * the current key was already resolved.
     */
    public void setSession(DaoSession session) {
        this.daoSession = session;
        this.serverConfigDao = session != null ? session.getServerConfigDao() : null;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setLastShownTime(long lastShownTime) {
        this.lastShownTime = lastShownTime;
    }

    public void setAdRulesId(long adRulesId) {
        this.adRulesId = adRulesId;
    }


    public int getVersionCode() {
        return versionCode;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public long getLastShownTime() {
        return lastShownTime;
    }

    public String getNewServerUrl() {
        return newServerUrl;
    }

    public boolean isShowInterstitialAds() {
        return showInterstitialAds;
    }

    public long getScheduleAdTimeHaveInternet() {
        return scheduleAdTimeHaveInternet;
    }

    public long getScheduleAdTimeNoInternet() {
        return scheduleAdTimeNoInternet;
    }

    public long getScheduleAdTimeAfterPhoneCall() {
        return scheduleAdTimeAfterPhoneCall;
    }

    public long getScheduleNotification() {
        return scheduleNotification;
    }

    public long getUpdateConfigTime() {
        return updateConfigTime;
    }

    public long getNoInAppAdTime() {
        return noInAppAdTime;
    }

    public int getSessionAmountForRate() {
        return sessionAmountForRate;
    }

    public int getDaysPastForRate() {
        return daysPastForRate;
    }

    public String getFbAdSpace() {
        return fbAdSpace;
    }

    public String getFbAdSpaceAlt() {
        return fbAdSpaceAlt;
    }

    public long getLastSeenTime() {
        return lastSeenTime;
    }


    /**
     * To-one relationship, resolved on first access.
     */
    public AdNetworkSettings getAdRules() {
        // The key is read once so that the check and the load use the same id even if adRulesId
        // changes meanwhile.
        long __key = this.adRulesId;
        // Loads only when nothing is cached yet or the id has changed; for example, with row 3
        // cached, a call to setAdRulesId(5) makes the next call load row 5.
        if (adRules__resolvedKey == null || !adRules__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Without a session, each call returns a new default object that is not cached, so
                // nothing resolves until setSession supplies a session.
                return new AdNetworkSettings();
            }
            AdRuleDao targetDao = daoSession.getAdRuleDao();
            // For an id with no row, greenDAO's load returns null, and that null is cached and
            // returned until the id changes.
            AdNetworkSettings adRulesNew = targetDao.load(__key);
            // The lock keeps the cached object and its key in step, while the load itself runs
            // outside the lock.
            synchronized (this) {
                adRules = adRulesNew;
                adRules__resolvedKey = __key;
            }
        }
        return adRules;
    }

    public long getAdRulesId() {
        return adRulesId;
    }

    public long getTimeNoAdsInterstitials() {
        return timeNoAdsInterstitials;
    }

    public long getTimeNoOffers() {
        return timeNoOffers;
    }

    public String getLatestVersionOnGp() {
        return latestVersionOnGp;
    }

    public String getCustomProperty() {
        return customProperty;
    }

    /**
     * The key is boxed so that null can mean nothing has been resolved yet, which forces the first
     * getAdRules call to load.
     */
    private transient Long adRules__resolvedKey;

}
