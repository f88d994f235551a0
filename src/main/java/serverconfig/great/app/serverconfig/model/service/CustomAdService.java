package serverconfig.great.app.serverconfig.model.service;

import java.util.List;

import serverconfig.great.app.serverconfig.ServerConfigManager;
import serverconfig.great.app.serverconfig.model.PromoApp;

/**
 * Custom ads are held as PromoApp entries; saving and reading both go through getCustomAdDao, so
 * they must stay on the same DAO.
 */
public class CustomAdService {
    /**
     * Replaces every stored ad, so ids the server dropped do not linger. An empty list leaves the
     * table empty. ServerConfigManager's list is not updated here.
     */
    public static void saveCustomAds(List<PromoApp> customAds){
        ServerConfigManager.getDaoSession().getCustomAdDao().deleteAll();
        ServerConfigManager.getDaoSession().getCustomAdDao().insertInTx(customAds);
    }

    public static List<PromoApp> loadCustomAds(){
        return ServerConfigManager.getDaoSession().getCustomAdDao().queryBuilder().list();
    }
}
