package serverconfig.great.app.serverconfig.model.service;

import java.util.List;

import serverconfig.great.app.serverconfig.ServerConfigManager;
import serverconfig.great.app.serverconfig.model.Offer;

public class OfferService {
    /**
     * Stored offers are read before the DAO is rewritten, so their state can be carried over.
     */
    public static void mergeOffers(List<Offer> offers){
        List<Offer> available = loadOffers();
        // Every incoming url must be non-null. Urls match ignoring case; if several stored offers
        // match, the last one wins.
        for(Offer offer : offers)
                for(Offer stored : available)
                    if(offer.url.equalsIgnoreCase(stored.url)) {
                        offer.active = stored.active;
                        offer.viewCount = stored.viewCount;
                    }

        // A full replace: stored offers absent from the new list are dropped.
        ServerConfigManager.getDaoSession().getOfferDao().deleteAll();

        ServerConfigManager.getDaoSession().getOfferDao().insertInTx(offers);
    }

    /**
     * The count is raised on the passed object first, so the save below stores the new value.
     */
    public static void countView(Offer offer){
        offer.incrementViewCount();
        saveOffer(offer);
    }

    /**
     * Listeners get the full reloaded list, not just the changed offer.
     */
    public static void saveOffer(Offer offer){
        // The list is reloaded afterwards, so the manager holds what the database returns rather
        // than the passed object.
        ServerConfigManager.getDaoSession().getOfferDao().insertOrReplace(offer);
        List<Offer> all = loadOffers();
        ServerConfigManager.onOffersChanged(all);
    }

    public static List<Offer> loadOffers(){
        return ServerConfigManager.getDaoSession().getOfferDao().queryBuilder().list();
    }
}
