/*
 * Persists ServerConfig entities in the SERVER_CONFIG table through greenDAO: createTable builds
 * the schema, the two bindValues overloads copy an entity into a prepared statement, and
 * readEntity and readKey rebuild it from a cursor row. The table has an _id primary key, so
 * updateKeyAfterInsert writes each new row id back into the entity, and getKey and hasKey report
 * it. attachEntity links each attached entity to the DaoSession. The 22 columns keep one order
 * across Properties, the CREATE statement, the bind indexes and the cursor offsets.
 */
package serverconfig.great.app.serverconfig.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SERVER_CONFIG".
*/
public class ServerConfigDao extends AbstractDao<ServerConfig, Long> {

    public static final String TABLENAME = "SERVER_CONFIG";

    /**
     * Properties of entity ServerConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is the only primary-key property and maps to the _id column, which SQLite treats as
         * the row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Constant names follow the entity accessors, while the property-name string and the
         * column keep the stored names: VersionCode points at column CUSTOM_AD_VER, is bound from
         * getVersionCode() and is read into versionCode.
         */
        public final static Property VersionCode = new Property(1, int.class, "customAdVer", false, "CUSTOM_AD_VER");
        public final static Property LastUpdated = new Property(2, long.class, "lastTimeCustomAdUpdate", false, "LAST_TIME_CUSTOM_AD_UPDATE");
        public final static Property LastShownTime = new Property(3, long.class, "lastTimeConfigUpdated", false, "LAST_TIME_CONFIG_UPDATED");
        public final static Property CustomProperty = new Property(4, String.class, "customPropery", false, "CUSTOM_PROPERY");
        public final static Property LatestVersionOnGp = new Property(5, String.class, "latestVersionOnGP", false, "LATEST_VERSION_ON_GP");
        public final static Property NewServerUrl = new Property(6, String.class, "newServerUrl", false, "NEW_SERVER_URL");
        public final static Property ShowInterstitialAds = new Property(7, boolean.class, "showInterstitialAds", false, "SHOW_INTERSTITIAL_ADS");
        public final static Property TimeNoAdsInterstitials = new Property(8, long.class, "timeNoAdsInterstitials", false, "TIME_NO_ADS_INTERSTITIALS");
        public final static Property TimeNoOffers = new Property(9, long.class, "timeNoOffers", false, "TIME_NO_OFFERS");
        public final static Property ScheduleAdTimeHaveInternet = new Property(10, long.class, "sheduleAdTimeHaveInternet", false, "SHEDULE_AD_TIME_HAVE_INTERNET");
        public final static Property ScheduleAdTimeNoInternet = new Property(11, long.class, "sheduleAdTimeNoInternet", false, "SHEDULE_AD_TIME_NO_INTERNET");
        public final static Property ScheduleAdTimeAfterPhoneCall = new Property(12, long.class, "sheduleAdTimeAfterPhoneCall", false, "SHEDULE_AD_TIME_AFTER_PHONE_CALL");
        public final static Property ScheduleNotification = new Property(13, long.class, "sheduleNotification", false, "SHEDULE_NOTIFICATION");
        public final static Property UpdateConfigTime = new Property(14, long.class, "updateConfigTime", false, "UPDATE_CONFIG_TIME");
        public final static Property NoInAppAdTime = new Property(15, long.class, "noInAppAdTime", false, "NO_IN_APP_AD_TIME");
        public final static Property SessionAmountForRate = new Property(16, int.class, "sessionAmountForRate", false, "SESSION_AMOUNT_FOR_RATE");
        public final static Property DaysPastForRate = new Property(17, int.class, "daysPastForRate", false, "DAYS_PAST_FOR_RATE");
        public final static Property FbAdSpaceId = new Property(18, String.class, "fb_ad_space", false, "FB_AD_SPACE");
        public final static Property FbAdSpaceAlt = new Property(19, String.class, "currentFbAdSpace", false, "CURRENT_FB_AD_SPACE");
        /**
         * LastSeenTime is ordinal 20 and targets column FB_AD_SPACE_ID with property name
         * "fbAdSpaceId"; queries should go through the constant, because neither that string nor
         * the column name matches the accessor that fills it, getLastSeenTime().
         */
        public final static Property LastSeenTime = new Property(20, long.class, "fbAdSpaceId", false, "FB_AD_SPACE_ID");
        /**
         * AdRulesId, ordinal 21, is the last column; a new column would take ordinal 22, bind
         * index 23 and cursor offset offset + 22 in every method below.
         */
        public final static Property AdRulesId = new Property(21, long.class, "adRuleId", false, "AD_RULE_ID");
    }

    /**
     * Kept so that attachEntity can hand this same session to each entity the DAO attaches.
     */
    private DaoSession daoSession;


    public ServerConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so it can run against
        // an existing database; without it an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id, the three strings at 4 to 6 and the two at 18 and 19 accept NULL; every
        // numeric and boolean column is NOT NULL, matching the primitive getters that always bind
        // a value.
        db.execSQL("CREATE TABLE " + constraint + "\"SERVER_CONFIG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CUSTOM_AD_VER\" INTEGER NOT NULL ," + // 1: customAdVer
                "\"LAST_TIME_CUSTOM_AD_UPDATE\" INTEGER NOT NULL ," + // 2: lastTimeCustomAdUpdate
                "\"LAST_TIME_CONFIG_UPDATED\" INTEGER NOT NULL ," + // 3: lastTimeConfigUpdated
                "\"CUSTOM_PROPERY\" TEXT," + // 4: customPropery
                "\"LATEST_VERSION_ON_GP\" TEXT," + // 5: latestVersionOnGP
                "\"NEW_SERVER_URL\" TEXT," + // 6: newServerUrl
                "\"SHOW_INTERSTITIAL_ADS\" INTEGER NOT NULL ," + // 7: showInterstitialAds
                "\"TIME_NO_ADS_INTERSTITIALS\" INTEGER NOT NULL ," + // 8: timeNoAdsInterstitials
                "\"TIME_NO_OFFERS\" INTEGER NOT NULL ," + // 9: timeNoOffers
                "\"SHEDULE_AD_TIME_HAVE_INTERNET\" INTEGER NOT NULL ," + // 10: sheduleAdTimeHaveInternet
                "\"SHEDULE_AD_TIME_NO_INTERNET\" INTEGER NOT NULL ," + // 11: sheduleAdTimeNoInternet
                "\"SHEDULE_AD_TIME_AFTER_PHONE_CALL\" INTEGER NOT NULL ," + // 12: sheduleAdTimeAfterPhoneCall
                "\"SHEDULE_NOTIFICATION\" INTEGER NOT NULL ," + // 13: sheduleNotification
                "\"UPDATE_CONFIG_TIME\" INTEGER NOT NULL ," + // 14: updateConfigTime
                "\"NO_IN_APP_AD_TIME\" INTEGER NOT NULL ," + // 15: noInAppAdTime
                "\"SESSION_AMOUNT_FOR_RATE\" INTEGER NOT NULL ," + // 16: sessionAmountForRate
                "\"DAYS_PAST_FOR_RATE\" INTEGER NOT NULL ," + // 17: daysPastForRate
                "\"FB_AD_SPACE\" TEXT," + // 18: fb_ad_space
                "\"CURRENT_FB_AD_SPACE\" TEXT," + // 19: currentFbAdSpace
                "\"FB_AD_SPACE_ID\" INTEGER NOT NULL ," + // 20: fbAdSpaceId
                "\"AD_RULE_ID\" INTEGER NOT NULL );"); // 21: adRuleId
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ServerConfig entity) {
        // Clearing matters because null values are skipped rather than bound; without it a skipped
        // index would keep an earlier value from the statement instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves index 1 as NULL, so on insert SQLite assigns the next row id, which
        // updateKeyAfterInsert then stores back; a non-null id is written as the row id itself.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getVersionCode());
        // getLastUpdated() fills LAST_TIME_CUSTOM_AD_UPDATE and getLastShownTime() fills
        // LAST_TIME_CONFIG_UPDATED, following the Properties mapping rather than the accessor
        // names.
        stmt.bindLong(3, entity.getLastUpdated());
        stmt.bindLong(4, entity.getLastShownTime());
 
        String customProperty = entity.getCustomProperty();
        if (customProperty != null) {
            stmt.bindString(5, customProperty);
        }
 
        String latestVersionOnGp = entity.getLatestVersionOnGp();
        if (latestVersionOnGp != null) {
            stmt.bindString(6, latestVersionOnGp);
        }
 
        String newServerUrl = entity.getNewServerUrl();
        if (newServerUrl != null) {
            stmt.bindString(7, newServerUrl);
        }
        // The boolean is stored as 1 or 0, matching the getShort(...) != 0 read in readEntity.
        stmt.bindLong(8, entity.isShowInterstitialAds() ? 1L: 0L);
        stmt.bindLong(9, entity.getTimeNoAdsInterstitials());
        stmt.bindLong(10, entity.getTimeNoOffers());
        stmt.bindLong(11, entity.getScheduleAdTimeHaveInternet());
        stmt.bindLong(12, entity.getScheduleAdTimeNoInternet());
        stmt.bindLong(13, entity.getScheduleAdTimeAfterPhoneCall());
        stmt.bindLong(14, entity.getScheduleNotification());
        stmt.bindLong(15, entity.getUpdateConfigTime());
        stmt.bindLong(16, entity.getNoInAppAdTime());
        stmt.bindLong(17, entity.getSessionAmountForRate());
        stmt.bindLong(18, entity.getDaysPastForRate());
 
        String fbAdSpace = entity.getFbAdSpace();
        if (fbAdSpace != null) {
            stmt.bindString(19, fbAdSpace);
        }
 
        // getFbAdSpaceAlt() fills CURRENT_FB_AD_SPACE at index 20; a null leaves it NULL.
        String currentFbAdSpace = entity.getFbAdSpaceAlt();
        if (currentFbAdSpace != null) {
            stmt.bindString(20, currentFbAdSpace);
        }
        // getLastSeenTime() fills column FB_AD_SPACE_ID at index 21 and getAdRulesId() fills
        // AD_RULE_ID at index 22.
        stmt.bindLong(21, entity.getLastSeenTime());
        stmt.bindLong(22, entity.getAdRulesId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ServerConfig entity) {
        // Same bindings for a raw SQLite statement; any change to one overload must be repeated in
        // the other with the same indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getVersionCode());
        stmt.bindLong(3, entity.getLastUpdated());
        stmt.bindLong(4, entity.getLastShownTime());
 
        String customProperty = entity.getCustomProperty();
        if (customProperty != null) {
            stmt.bindString(5, customProperty);
        }
 
        String latestVersionOnGp = entity.getLatestVersionOnGp();
        if (latestVersionOnGp != null) {
            stmt.bindString(6, latestVersionOnGp);
        }
 
        String newServerUrl = entity.getNewServerUrl();
        if (newServerUrl != null) {
            stmt.bindString(7, newServerUrl);
        }
        stmt.bindLong(8, entity.isShowInterstitialAds() ? 1L: 0L);
        stmt.bindLong(9, entity.getTimeNoAdsInterstitials());
        stmt.bindLong(10, entity.getTimeNoOffers());
        stmt.bindLong(11, entity.getScheduleAdTimeHaveInternet());
        stmt.bindLong(12, entity.getScheduleAdTimeNoInternet());
        stmt.bindLong(13, entity.getScheduleAdTimeAfterPhoneCall());
        stmt.bindLong(14, entity.getScheduleNotification());
        stmt.bindLong(15, entity.getUpdateConfigTime());
        stmt.bindLong(16, entity.getNoInAppAdTime());
        stmt.bindLong(17, entity.getSessionAmountForRate());
        stmt.bindLong(18, entity.getDaysPastForRate());
 
        String fbAdSpace = entity.getFbAdSpace();
        if (fbAdSpace != null) {
            stmt.bindString(19, fbAdSpace);
        }
 
        String currentFbAdSpace = entity.getFbAdSpaceAlt();
        if (currentFbAdSpace != null) {
            stmt.bindString(20, currentFbAdSpace);
        }
        stmt.bindLong(21, entity.getLastSeenTime());
        stmt.bindLong(22, entity.getAdRulesId());
    }

    @Override
    protected final void attachEntity(ServerConfig entity) {
        // The superclass step runs first, and then the entity receives the session, so each entity
        // this DAO attaches holds a reference to it.
        super.attachEntity(entity);
        entity.setSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only column offset + 0; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ServerConfig readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 22 consecutive columns starting at offset, so the same code
        // reads rows where these columns follow others; with offset 3, for example, adRuleId comes
        // from cursor column 24.
        ServerConfig entity = new ServerConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // customAdVer
            cursor.getLong(offset + 2), // lastTimeCustomAdUpdate
            cursor.getLong(offset + 3), // lastTimeConfigUpdated
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // customPropery
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // latestVersionOnGP
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // newServerUrl
            cursor.getShort(offset + 7) != 0, // showInterstitialAds
            cursor.getLong(offset + 8), // timeNoAdsInterstitials
            cursor.getLong(offset + 9), // timeNoOffers
            cursor.getLong(offset + 10), // sheduleAdTimeHaveInternet
            cursor.getLong(offset + 11), // sheduleAdTimeNoInternet
            cursor.getLong(offset + 12), // sheduleAdTimeAfterPhoneCall
            cursor.getLong(offset + 13), // sheduleNotification
            cursor.getLong(offset + 14), // updateConfigTime
            cursor.getLong(offset + 15), // noInAppAdTime
            cursor.getInt(offset + 16), // sessionAmountForRate
            cursor.getInt(offset + 17), // daysPastForRate
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // fb_ad_space
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // currentFbAdSpace
            cursor.getLong(offset + 20), // fbAdSpaceId
            cursor.getLong(offset + 21) // adRuleId
        );
        return entity;
    }
    
    /**
     * The row id SQLite returns for the insert is the _id value, so it becomes the entity's id and
     * is also returned as the key; inserting an entity with a null id into an empty table gives 1
     * for both.
     */
    @Override
    protected final Long updateKeyAfterInsert(ServerConfig entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public void readEntity(Cursor cursor, ServerConfig entity, int offset) {
        // Refills an existing entity in place: the id goes through setId while the other fields
        // are written directly, in the same column order as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.versionCode = cursor.getInt(offset + 1);
        entity.lastUpdated = cursor.getLong(offset + 2);
        entity.lastShownTime = cursor.getLong(offset + 3);
        entity.customProperty = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.latestVersionOnGp = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.newServerUrl = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        // Any non-zero stored value reads as true.
        entity.showInterstitialAds = cursor.getShort(offset + 7) != 0;
        entity.timeNoAdsInterstitials = cursor.getLong(offset + 8);
        entity.timeNoOffers = cursor.getLong(offset + 9);
        entity.scheduleAdTimeHaveInternet = cursor.getLong(offset + 10);
        entity.scheduleAdTimeNoInternet = cursor.getLong(offset + 11);
        entity.scheduleAdTimeAfterPhoneCall = cursor.getLong(offset + 12);
        entity.scheduleNotification = cursor.getLong(offset + 13);
        entity.updateConfigTime = cursor.getLong(offset + 14);
        entity.noInAppAdTime = cursor.getLong(offset + 15);
        entity.sessionAmountForRate = cursor.getInt(offset + 16);
        entity.daysPastForRate = cursor.getInt(offset + 17);
        entity.fbAdSpace = cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18);
        entity.fbAdSpaceAlt = cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19);
        entity.lastSeenTime = cursor.getLong(offset + 20);
        entity.adRulesId = cursor.getLong(offset + 21);
    }

    @Override
    public Long getKey(ServerConfig entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ServerConfig entity) {
        // Dereferences the entity, so a null argument throws NullPointerException; the result is
        // true only once an id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Rows have a key, so updates can address them by _id.
        return true;
    }
    
}
