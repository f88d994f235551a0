/*
 * Sets up the greenDAO schema at version 11 for seven entity tables. createAllTables creates each
 * table through its DAO, and OpenHelper runs it when a new database file is created. The DaoMaster
 * constructor registers the same seven DAO classes so that newSession can hand their
 * configurations to a DaoSession. A new entity must be added both to createAllTables and to the
 * constructor, or it will lack either its table or its configuration.
 */
package serverconfig.great.app.serverconfig.model;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 11): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Both the open helper and AbstractDaoMaster are given this value, so raising it sends
     * existing databases through the helper's upgrade path.
     */
    public static final int SCHEMA_VERSION = 11;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AdRuleDao.createTable(db, ifNotExists);
        CustomAdDao.createTable(db, ifNotExists);
        FbAdSpaceDao.createTable(db, ifNotExists);
        LocationDao.createTable(db, ifNotExists);
        OfferDao.createTable(db, ifNotExists);
        ServerConfigDao.createTable(db, ifNotExists);
        WebViewOfferDao.createTable(db, ifNotExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false is fine here because onCreate runs only for a newly created database,
            // where no table exists yet.
            createAllTables(db, false);
        }
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AdRuleDao.class);
        registerDaoClass(CustomAdDao.class);
        registerDaoClass(FbAdSpaceDao.class);
        registerDaoClass(LocationDao.class);
        registerDaoClass(OfferDao.class);
        registerDaoClass(ServerConfigDao.class);
        registerDaoClass(WebViewOfferDao.class);
    }
    
    /** Opens the database at SCHEMA_VERSION; a subclass decides how older versions upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
    }

    /**
     * A Session identity scope means that loading the same row twice within one session returns
     * the same object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
