/*
 * Builds one DAO per entity for a single session. Each DaoConfig from DaoMaster's shared map is
 * cloned and given its own identity scope, and a DAO is built on that copy with this session. Each
 * DAO is then registered against its entity class so that the base session's generic calls can
 * find it. Sessions built from the same map therefore keep separate identity caches while sharing
 * table metadata.
 */
package serverconfig.great.app.serverconfig.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig adRuleConfig;
    private final DaoConfig customAdConfig;
    private final DaoConfig fbAdSpaceConfig;
    private final DaoConfig locationConfig;
    private final DaoConfig offerConfig;
    private final DaoConfig serverConfigConfig;
    private final DaoConfig webViewOfferConfig;

    private final AdRuleDao adRuleDao;
    private final CustomAdDao customAdDao;
    private final FbAdSpaceDao fbAdSpaceDao;
    private final LocationDao locationDao;
    private final OfferDao offerDao;
    private final ServerConfigDao serverConfigDao;
    private final WebViewOfferDao webViewOfferDao;

    /**
     * daoConfigMap must hold an entry for each of the seven DAO classes used below; a missing one
     * makes get return null and clone throw a NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // A clone is scoped rather than the map's own config, so this session's identity cache
        // stays separate from that of any other session built from the same map.
        adRuleConfig = daoConfigMap.get(AdRuleDao.class).clone();
        adRuleConfig.initIdentityScope(type);

        customAdConfig = daoConfigMap.get(CustomAdDao.class).clone();
        customAdConfig.initIdentityScope(type);

        fbAdSpaceConfig = daoConfigMap.get(FbAdSpaceDao.class).clone();
        fbAdSpaceConfig.initIdentityScope(type);

        locationConfig = daoConfigMap.get(LocationDao.class).clone();
        locationConfig.initIdentityScope(type);

        offerConfig = daoConfigMap.get(OfferDao.class).clone();
        offerConfig.initIdentityScope(type);

        serverConfigConfig = daoConfigMap.get(ServerConfigDao.class).clone();
        serverConfigConfig.initIdentityScope(type);

        webViewOfferConfig = daoConfigMap.get(WebViewOfferDao.class).clone();
        webViewOfferConfig.initIdentityScope(type);

        // The DAOs are created only after every config has been cloned and scoped, so each one
        // works on this session's copy and holds a reference back to this session.
        adRuleDao = new AdRuleDao(adRuleConfig, this);
        customAdDao = new CustomAdDao(customAdConfig, this);
        fbAdSpaceDao = new FbAdSpaceDao(fbAdSpaceConfig, this);
        locationDao = new LocationDao(locationConfig, this);
        offerDao = new OfferDao(offerConfig, this);
        serverConfigDao = new ServerConfigDao(serverConfigConfig, this);
        webViewOfferDao = new WebViewOfferDao(webViewOfferConfig, this);

        // These mappings let AbstractDaoSession's generic insert, load and delete calls find the
        // right DAO by entity class. Several pairs differ in name, for example PromoApp with
        // CustomAdDao and AdNetworkSettings with AdRuleDao.
        registerDao(AdNetworkSettings.class, adRuleDao);
        registerDao(PromoApp.class, customAdDao);
        registerDao(FbAdSpace.class, fbAdSpaceDao);
        registerDao(Location.class, locationDao);
        registerDao(Offer.class, offerDao);
        registerDao(ServerConfig.class, serverConfigDao);
        registerDao(WebViewOffer.class, webViewOfferDao);
    }

    public AdRuleDao getAdRuleDao() {
        return adRuleDao;
    }

    public CustomAdDao getCustomAdDao() {
        return customAdDao;
    }

    public FbAdSpaceDao getFbAdSpaceDao() {
        return fbAdSpaceDao;
    }

    public LocationDao getLocationDao() {
        return locationDao;
    }

    public OfferDao getOfferDao() {
        return offerDao;
    }

    public ServerConfigDao getServerConfigDao() {
        return serverConfigDao;
    }

    public WebViewOfferDao getWebViewOfferDao() {
        return webViewOfferDao;
    }

}
