/*
 * Stores locations per URL. replaceLocations deletes every row whose url equals customUrl, then
 * inserts the new list in one transaction, and findLocations reads back the rows for that URL.
 */
package serverconfig.great.app.serverconfig.model.service;

import java.util.List;

import serverconfig.great.app.serverconfig.ServerConfigManager;
import serverconfig.great.app.serverconfig.model.LocationDao;
import serverconfig.great.app.serverconfig.model.Location;

public class LocationService {
    public static void replaceLocations(List<Location> locations, String customUrl){
        ServerConfigManager.getDaoSession().getLocationDao().queryBuilder().where(LocationDao.Properties.url.eq(customUrl)).buildDelete().executeDeleteWithoutDetachingEntities();
        // A null list only clears that URL's rows.
        if(locations != null)
            ServerConfigManager.getDaoSession().getLocationDao().insertInTx(locations);
    }

    public static List<Location> findLocations(String customUrl){
        return ServerConfigManager.getDaoSession().getLocationDao().queryBuilder().where(LocationDao.Properties.url.eq(customUrl)).list();
    }
}
