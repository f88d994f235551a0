/*
 * Keeps WebView offers in the DAO. saveOffers replaces the whole set but keeps each offer's times
 * count, and saveOffer updates a single offer and sends the full list to ServerConfigManager.
 */
package serverconfig.great.app.serverconfig.model.service;

import java.util.List;

import serverconfig.great.app.serverconfig.ServerConfigManager;
import serverconfig.great.app.serverconfig.model.WebViewOffer;
import serverconfig.great.app.serverconfig.model.WebViewOfferDao;

public class WebViewOfferService {

    public static void saveOffers(List<WebViewOffer> items){
        List<WebViewOffer> available = loadOffers();
        // An incoming offer whose url matches a stored one, ignoring case, takes that row's times
        // before the old rows are wiped.
        for(WebViewOffer offer : items)
            for(WebViewOffer stored : available)
                if(offer.url.equalsIgnoreCase(stored.url))
                    offer.times = stored.times;


        ServerConfigManager.getDaoSession().getWebViewOfferDao().deleteAll();
        ServerConfigManager.getDaoSession().getWebViewOfferDao().insertInTx(items);
    }

    public static void saveOffer(WebViewOffer offer){
        ServerConfigManager.getDaoSession().getWebViewOfferDao().insertOrReplace(offer);
        // The list is reloaded after the write so the listener gets every offer.
        List<WebViewOffer> all = loadOffers();
        ServerConfigManager.onWebViewOffersChanged(all);
    }

    public static List<WebViewOffer> loadOffers(){
        return ServerConfigManager.getDaoSession().getWebViewOfferDao().queryBuilder().list();
    }

    public static WebViewOffer findOffer(String url) {
        WebViewOfferDao dao = ServerConfigManager.getDaoSession().getWebViewOfferDao();
        try {
            return dao.queryBuilder().where(WebViewOfferDao.Properties.Url.eq(url)).unique();
        }catch (Throwable e) {

        }
        // Reached when the query throws, so null means no match or a failed lookup.
        return null;
    }
}
