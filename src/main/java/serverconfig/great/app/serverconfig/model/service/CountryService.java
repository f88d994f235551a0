package serverconfig.great.app.serverconfig.model.service;

import java.util.List;

import serverconfig.great.app.serverconfig.ServerConfigManager;
import serverconfig.great.app.serverconfig.model.PromoApp;

/**
 * Countries are held as PromoApp entries; saving and reading both go through getCustomAdDao, so
 * they must stay on the same DAO.
 */
public class CountryService {
    public static void saveCountries(List<PromoApp> countries){
        ServerConfigManager.getDaoSession().getCustomAdDao().deleteAll();
        ServerConfigManager.getDaoSession().getCustomAdDao().insertInTx(countries);
    }

    public static List<PromoApp> getCountries(){
        return ServerConfigManager.getDaoSession().getCustomAdDao().queryBuilder().list();
    }
}
