package serverconfig.great.app.serverconfig.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import serverconfig.great.app.serverconfig.ServerConfigManager;
import serverconfig.great.app.serverconfig.model.service.LocationService;
import serverconfig.great.app.serverconfig.model.service.OfferService;
import serverconfig.great.app.serverconfig.geo.DebugLog;
import serverconfig.great.app.serverconfig.geo.TimeStore;

public class OfferResponse {
    @SerializedName("offer")
    public List<OfferDto> offers;

    public List<Offer> offerList;

    /**
     * Builds offerList and, as a side effect, replaces each offer's stored locations during
     * parsing, before save is ever called. Returns null on malformed JSON, an empty body or one
     * without the offer list.
     */
    public static OfferResponse parse(String json) {
        Gson gson = new GsonBuilder().create();
        try {
            OfferResponse response = gson.fromJson(json, OfferResponse.class);
            if (response == null || response.offers == null) {
                return null;
            }
            response.offerList = new ArrayList<>();
            for (OfferDto dto : response.offers) {
                //copy from offer dto to offer
                Offer offer = new Offer();
                offer.url = dto.url;
                offer.title = dto.title;
                offer.description = dto.description;
                offer.icon = dto.icon;
                offer.bigImage = dto.bigImage;
                offer.buttonText = dto.buttonText;
                offer.category = dto.category;
                offer.secondsMustBeSpend = dto.secondsMustBeSpend;
                offer.location = dto.location;

                // A null or empty list still calls replaceLocations, passing null for this URL.
                if(dto.locations != null && dto.locations.size() > 0) {
                    //we use new locations list init from server
                    List<Location> locationList = new ArrayList<>();
                    for (String code : dto.locations) {
                        //create new location
                        Location location = new Location();
                        // Location ids come from the TimeStore session counter, not from the
                        // server.
                        location.id = TimeStore.getInstance().nextSessionCount();
                        location.url = dto.url;
                        location.code = code;

                        locationList.add(location);
                    }

                    //replace locations
                    LocationService.replaceLocations(locationList, dto.url);
                } else {
                    //update locations by offer url
                    LocationService.replaceLocations(null, dto.url);
                }

                response.offerList.add(offer);
            }
            return response;
        } catch (JsonSyntaxException e) {
            DebugLog.logError(e);
        }
        return null;
    }

    /**
     * Merges into stored offers first, then hands the same list to the manager. Only valid on a
     * response from parse, because offerList is set there.
     */
    public void save() {
        OfferService.mergeOffers(offerList);
        ServerConfigManager.setOffers(offerList);
    }
}
