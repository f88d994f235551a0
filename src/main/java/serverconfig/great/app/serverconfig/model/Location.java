/*
 * Pairs a location code with an offer URL under a numeric id. Gson can fill it from the id, url
 * and code keys, and OfferResponse.parse builds one directly for each code.
 */
package serverconfig.great.app.serverconfig.model;

import com.google.gson.annotations.SerializedName;

public class Location {

    @SerializedName("id")
    public long id;

    @SerializedName("url")
    public String url;

    @SerializedName("code")
    public String code;

    public Location() {
    }

    public Location(long id, String url, String code) {
        this.id = id;
        this.url = url;
        this.code = code;
    }

    public String getUrl() {
        return url;
    }

    public String getCode() {
        return code;
    }

    public long getId() {
        return id;
    }

}
