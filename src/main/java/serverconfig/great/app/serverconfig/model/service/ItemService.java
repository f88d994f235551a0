package serverconfig.great.app.serverconfig.model.service;

import java.util.List;

import serverconfig.great.app.serverconfig.ServerConfigManager;
import serverconfig.great.app.serverconfig.model.Offer;

public class ItemService {
    /**
     * Stored items are read before the DAO is rewritten, so their state can be carried over.
     */
    public static void mergeItems(List<Offer> items){
        List<Offer> available = loadItems();
        // Every incoming url must be non-null. Urls match ignoring case; if several stored items
        // match, the last one wins.
        for(Offer offer : items)
                for(Offer available_ : available)
                    if(offer.url.equalsIgnoreCase(available_.url)) {
                        offer.active = available_.active;
                        offer.viewCount = available_.viewCount;
                    }

        ServerConfigManager.getDaoSession().getOfferDao().deleteAll();

        ServerConfigManager.getDaoSession().getOfferDao().insertInTx(items);
    }

    public static void deleteItem(Offer item){
        item.incrementViewCount();
        saveItem(item);
    }

    /**
     * Listeners get the full reloaded list, not just the changed item.
     */
    public static void saveItem(Offer item){
        ServerConfigManager.getDaoSession().getOfferDao().insertOrReplace(item);
        List<Offer> all = loadItems();
        ServerConfigManager.onOffersChanged(all);
    }

    public static List<Offer> loadItems(){
        return ServerConfigManager.getDaoSession().getOfferDao().queryBuilder().list();
    }
}
