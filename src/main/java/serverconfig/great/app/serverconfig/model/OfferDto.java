/*
 * Mirrors one item of the offer JSON that OfferResponse.parse reads. It carries every Offer
 * display field plus a locations list of codes, which parse turns into Location rows instead of
 * copying onto Offer.
 */
package serverconfig.great.app.serverconfig.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferDto {

    @SerializedName("url")
    public String url;

    @SerializedName("title")
    public String title;

    @SerializedName("descr")
    public String description;

    @SerializedName("btnText")
    public String buttonText;

    @SerializedName("icon")
    public String icon;

    @SerializedName("bigImage")
    public String bigImage;

    @SerializedName("location")
    public String location;

    @SerializedName("category")
    public String category;

    @SerializedName("locations")
    public List<String> locations;

    /**
     * An absent key leaves 10, because Gson uses the implicit no-argument constructor.
     */
    @SerializedName("secondsMustBeSpend")
    public int secondsMustBeSpend = 10;
}
