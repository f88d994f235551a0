package serverconfig.great.app.serverconfig.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import serverconfig.great.app.serverconfig.ServerConfigManager;
import serverconfig.great.app.serverconfig.model.service.WebViewOfferService;

public class WebViewOfferResponse {
    @SerializedName("webviewoffer")
    public List<WebViewOffer> webViewOffers;


    /**
     * Returns null for malformed JSON or one without the webviewoffer list; check for null before
     * calling save.
     */
    public static WebViewOfferResponse parse(String json) {
        Gson gson = new GsonBuilder().create();
        try {
            WebViewOfferResponse response = gson.fromJson(json, WebViewOfferResponse.class);
            return response != null && response.webViewOffers != null ? response : null;
        } catch (JsonSyntaxException e) {
            // malformed response is treated as missing
        }
        return null;
    }

    /**
     * Stores the offers first, then hands the same list to the manager.
     */
    public void save() {
        WebViewOfferService.saveOffers(webViewOffers);
        ServerConfigManager.setWebViewOffers(webViewOffers);
    }
}
