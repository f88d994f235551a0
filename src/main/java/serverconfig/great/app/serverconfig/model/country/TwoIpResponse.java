/*
 * Same shape as the other geo-IP answer, but the code is read from the country_code key. parse
 * swaps a JsonSyntaxException for null, so callers must check for null before reading either
 * field.
 */
package serverconfig.great.app.serverconfig.model.country;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * The answer of api.2ip.ua/geo.json: fields map the JSON keys country and country_code.
 */
public class TwoIpResponse {
    @SerializedName("country_code")
    public String countryCode;

    @SerializedName("country")
    public String countryName;

    public static TwoIpResponse parse(String str){
        Gson gson = new GsonBuilder().create();
        try {
            return gson.fromJson(str, TwoIpResponse.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
