/*
 * Holds one on/off flag per ad source and offer type, filled from JSON by Gson through the
 * @SerializedName keys and read back through the get accessors, plus an optional id set through
 * the full constructor or setId.
 */
package serverconfig.great.app.serverconfig.model;

import com.google.gson.annotations.SerializedName;

public class AdNetworkSettings {
    private Long id;

    /**
     * Every flag starts true, so when Gson builds the object through the no-argument constructor,
     * a key missing from the JSON leaves that source enabled; only an explicit false turns it off.
     */
    @SerializedName("admob") public boolean admob = true;
    @SerializedName("facebook") public boolean facebook = true;
    @SerializedName("appodeal") public boolean appodeal = true;
    @SerializedName("applovin") public boolean applovin = true;
    @SerializedName("startapp") public boolean startapp = true;
    @SerializedName("webviewOffers") public boolean webviewOffers = true;
    @SerializedName("offers") public boolean offers = true;
    @SerializedName("adColony") public boolean adColony = true;
    @SerializedName("pollFish") public boolean pollFish = true;

    public AdNetworkSettings() {
    }

    /**
     * Sets every flag explicitly, so the true defaults above play no part here.
     */
    public AdNetworkSettings(Long id, boolean admob, boolean facebook, boolean appodeal, boolean applovin, boolean startapp, boolean webviewOffers, boolean offers, boolean adColony, boolean pollFish) {
        this.id = id;
        this.admob = admob;
        this.facebook = facebook;
        this.appodeal = appodeal;
        this.applovin = applovin;
        this.startapp = startapp;
        this.webviewOffers = webviewOffers;
        this.offers = offers;
        this.adColony = adColony;
        this.pollFish = pollFish;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getAdmob() {
        return this.admob;
    }

    public boolean getFacebook() {
        return this.facebook;
    }

    public boolean getAppodeal() {
        return this.appodeal;
    }

    public boolean getApplovin() {
        return this.applovin;
    }

    public boolean getStartapp() {
        return this.startapp;
    }

    public boolean getWebviewOffers() {
        return this.webviewOffers;
    }

    public boolean getOffers() {
        return this.offers;
    }

    public boolean getAdColony() {
        return this.adColony;
    }

    public boolean getPollFish() {
        return this.pollFish;
    }
}
