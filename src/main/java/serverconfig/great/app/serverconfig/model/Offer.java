/*
 * Holds an offer as the app keeps it. OfferResponse.parse copies the display fields and
 * secondsMustBeSpend from an OfferDto, leaving viewCount at 0 and active at false. The full
 * constructor restores every field, including that local state. After creation, incrementViewCount
 * and setActive are the only methods that change it.
 */
package serverconfig.great.app.serverconfig.model;

import com.google.gson.annotations.SerializedName;

public class Offer {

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

    /**
     * An absent key leaves 10, because Gson uses the no-argument constructor and so runs the field
     * initializer.
     */
    @SerializedName("secondsMustBeSpend")
    public int secondsMustBeSpend = 10;

    /**
     * viewCount and active have no SerializedName and no counterpart in OfferDto, so parsing
     * through OfferResponse never sets them.
     */
    public int viewCount = 0;

    public boolean active = false;

    public Offer() {

    }

    public Offer(String url, String title, String description, String buttonText, String icon, String bigImage, String location, String category, int secondsMustBeSpend, int viewCount, boolean active) {
        this.url = url;
        this.title = title;
        this.description = description;
        this.buttonText = buttonText;
        this.icon = icon;
        this.bigImage = bigImage;
        this.location = location;
        this.category = category;
        this.secondsMustBeSpend = secondsMustBeSpend;
        this.viewCount = viewCount;
        this.active = active;
    }

    public void incrementViewCount() {
        viewCount++;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getIcon() {
        return icon;
    }

    public String getBigImage() {
        return bigImage;
    }

    public String getLocation() {
        return location;
    }

    public String getCategory() {
        return category;
    }

    public int getViewCount() {
        return viewCount;
    }


    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getSecondsMustBeSpend() {
        return secondsMustBeSpend;
    }

}
