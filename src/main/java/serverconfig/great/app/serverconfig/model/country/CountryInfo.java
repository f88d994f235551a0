/*
 * Holds a country code and name mapped from the JSON keys country_code and country_name, and
 * builds one from such JSON with Gson.
 */
package serverconfig.great.app.serverconfig.model.country;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class CountryInfo {
    @SerializedName("country_code")
    public String countryCode;

    @SerializedName("country_name")
    public String countryName;

    public static CountryInfo parse(String str){
        Gson gson = new GsonBuilder().create();
        try {
            return gson.fromJson(str, CountryInfo.class);
        } catch (JsonSyntaxException e) {
            // Malformed JSON yields null, so callers must check for it.
            return null;
        }
    }
}
