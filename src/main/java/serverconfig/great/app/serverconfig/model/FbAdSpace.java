/*
 * Holds one ad space entry from ServerConfig's fb_ad_spaces list, filled by Gson, together with a
 * separate local id that has its own setter.
 */
package serverconfig.great.app.serverconfig.model;

import com.google.gson.annotations.SerializedName;

public class FbAdSpace {

    @SerializedName("adSpaceId")
    public long adSpaceId = 1;

    @SerializedName("space")
    public String space;

    @SerializedName("percentage")
    public float percentage;

    private long id;

    public FbAdSpace(long id, long adSpaceId, String space, float percentage) {
        this.id = id;
        this.adSpaceId = adSpaceId;
        this.space = space;
        this.percentage = percentage;
    }

    public FbAdSpace() {

    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getAdSpaceId() {
        return adSpaceId;
    }

    public String getSpace() {
        return space;
    }

    public float getPercentage() {
        return percentage;
    }

}
