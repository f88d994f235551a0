/*
 * Maps a geo-IP JSON answer onto a country code and name with Gson. parse returns null for text
 * that is not valid JSON instead of throwing, and any key the answer lacks leaves its field null.
 */
package serverconfig.great.app.serverconfig.model.country;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * The answer of ip-api.com/json: fields map the JSON keys country and countryCode.
 */
public class IpApiResponse {
    @SerializedName("countryCode")
    public String countryCode;

    @SerializedName("country")
    public String countryName;

    public static IpApiResponse parse(String str){
        Gson gson = new GsonBuilder().create();
        try {
            return gson.fromJson(str, IpApiResponse.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
