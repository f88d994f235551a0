package serverconfig.great.app.serverconfig.model;

import com.google.gson.annotations.SerializedName;

/**
 * A page offered in a webview. url and title come from the server; times is counted locally and
 * kept across syncs by WebViewOfferService.
 */
public class WebViewOffer {

    @SerializedName("url")
    public String url;

    @SerializedName("title")
    public String title;

    public int times;

    /**
     * Used by Gson when parsing; times then starts at 0 unless the JSON carries it.
     */
    public WebViewOffer() {
    }

    /**
     * Leaves title null.
     */
    public WebViewOffer(String url, int times) {
        this.url = url;
        this.times = times;
    }

    public String getUrl() {
        return url;
    }

    public int getTimes() {
        return times;
    }
}
