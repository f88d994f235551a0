/*
 * greenDAO mapping between AdNetworkSettings objects and rows of the AD_RULE table: a nullable
 * Long _id primary key plus nine flags stored as INTEGER 0 or 1. Properties gives each column's
 * ordinal and name, and createTable builds the schema in that same order. bindValues writes an
 * entity into statement parameters at ordinal + 1, and both readEntity methods read cursor columns
 * at offset + ordinal. The key methods tell new entities (null id) from stored ones and copy the
 * SQLite-assigned row id back after an insert.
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
 * DAO for table "AD_RULE".
*/
public class AdRuleDao extends AbstractDao<AdNetworkSettings, Long> {

    public static final String TABLENAME = "AD_RULE";

    /**
     * Properties of entity AdNetworkSettings.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals must stay in step with the column order in createTable, the bind indexes and
         * the cursor offsets; id is the only column flagged as primary key.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property admob = new Property(1, boolean.class, "admob", false, "ADMOB");
        public final static Property facebook = new Property(2, boolean.class, "facebook", false, "FACEBOOK");
        public final static Property appodeal = new Property(3, boolean.class, "appodeal", false, "APPODEAL");
        public final static Property applovin = new Property(4, boolean.class, "applovin", false, "APPLOVIN");
        public final static Property startapp = new Property(5, boolean.class, "startapp", false, "STARTAPP");
        public final static Property webviewOffers = new Property(6, boolean.class, "webviewOffers", false, "WEBVIEW_OFFERS");
        public final static Property offers = new Property(7, boolean.class, "offers", false, "OFFERS");
        public final static Property adColony = new Property(8, boolean.class, "adColony", false, "AD_COLONY");
        public final static Property pollFish = new Property(9, boolean.class, "pollFish", false, "POLL_FISH");
    }


    public AdRuleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table; with false it fails if AD_RULE already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AD_RULE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ADMOB\" INTEGER NOT NULL ," + // 1: admob
                "\"FACEBOOK\" INTEGER NOT NULL ," + // 2: facebook
                "\"APPODEAL\" INTEGER NOT NULL ," + // 3: appodeal
                "\"APPLOVIN\" INTEGER NOT NULL ," + // 4: applovin
                "\"STARTAPP\" INTEGER NOT NULL ," + // 5: startapp
                "\"WEBVIEW_OFFERS\" INTEGER NOT NULL ," + // 6: webviewOffers
                "\"OFFERS\" INTEGER NOT NULL ," + // 7: offers
                "\"AD_COLONY\" INTEGER NOT NULL ," + // 8: adColony
                "\"POLL_FISH\" INTEGER NOT NULL );"); // 9: pollFish
    }

    /**
     * Kept identical to the DatabaseStatement overload below; the two differ only in the statement
     * type they receive.
     */
    protected final void bindValues(SQLiteStatement stmt, AdNetworkSettings entity) {
        // Clearing first matters because a null id skips binding parameter 1. That parameter then
        // stays NULL instead of holding the previous entity's id, and SQLite assigns a fresh row
        // id for the INTEGER PRIMARY KEY column.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Each flag is stored as 1 or 0; for example, admob true and facebook false bind
        // parameters 2 and 3 to 1 and 0.
        stmt.bindLong(2, entity.getAdmob() ? 1L: 0L);
        stmt.bindLong(3, entity.getFacebook() ? 1L: 0L);
        stmt.bindLong(4, entity.getAppodeal() ? 1L: 0L);
        stmt.bindLong(5, entity.getApplovin() ? 1L: 0L);
        stmt.bindLong(6, entity.getStartapp() ? 1L: 0L);
        stmt.bindLong(7, entity.getWebviewOffers() ? 1L: 0L);
        stmt.bindLong(8, entity.getOffers() ? 1L: 0L);
        stmt.bindLong(9, entity.getAdColony() ? 1L: 0L);
        stmt.bindLong(10, entity.getPollFish() ? 1L: 0L);
    }

    protected final void bindValues(DatabaseStatement stmt, AdNetworkSettings entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        stmt.bindLong(2, entity.getAdmob() ? 1L: 0L);
        stmt.bindLong(3, entity.getFacebook() ? 1L: 0L);
        stmt.bindLong(4, entity.getAppodeal() ? 1L: 0L);
        stmt.bindLong(5, entity.getApplovin() ? 1L: 0L);
        stmt.bindLong(6, entity.getStartapp() ? 1L: 0L);
        stmt.bindLong(7, entity.getWebviewOffers() ? 1L: 0L);
        stmt.bindLong(8, entity.getOffers() ? 1L: 0L);
        stmt.bindLong(9, entity.getAdColony() ? 1L: 0L);
        stmt.bindLong(10, entity.getPollFish() ? 1L: 0L);
    }

    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id reads back as null rather than 0.
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }    

    /**
     * Any non-zero stored value counts as true, so a stored 2 in ADMOB also reads back as true.
     */
    public AdNetworkSettings readEntity(Cursor cursor, int offset) {
        AdNetworkSettings entity = new AdNetworkSettings( //
            cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)), // id
            cursor.getShort(offset + 1) != 0, // admob
            cursor.getShort(offset + 2) != 0, // facebook
            cursor.getShort(offset + 3) != 0, // appodeal
            cursor.getShort(offset + 4) != 0, // applovin
            cursor.getShort(offset + 5) != 0, // startapp
            cursor.getShort(offset + 6) != 0, // webviewOffers
            cursor.getShort(offset + 7) != 0, // offers
            cursor.getShort(offset + 8) != 0, // adColony
            cursor.getShort(offset + 9) != 0 // pollFish
        );
        return entity;
    }
    
    /**
     * Called after an insert with the row id SQLite assigned, for example 7. Writing it into the
     * entity makes hasKey report true and getKey return 7 from then on.
     */
    protected final Long updateKeyAfterInsert(AdNetworkSettings entity, long rowId) {
        entity.setId(Long.valueOf(rowId));
        return rowId;
    }

    @Override
    public void readEntity(Cursor cursor, AdNetworkSettings entity, int offset) {
        // Refreshes an existing entity in place, with the same column-to-field mapping as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.admob = cursor.getShort(offset + 1) != 0;
        entity.facebook = cursor.getShort(offset + 2) != 0;
        entity.appodeal = cursor.getShort(offset + 3) != 0;
        entity.applovin = cursor.getShort(offset + 4) != 0;
        entity.startapp = cursor.getShort(offset + 5) != 0;
        entity.webviewOffers = cursor.getShort(offset + 6) != 0;
        entity.offers = cursor.getShort(offset + 7) != 0;
        entity.adColony = cursor.getShort(offset + 8) != 0;
        entity.pollFish = cursor.getShort(offset + 9) != 0;
    }

    @Override
    public Long getKey(AdNetworkSettings entity) {
        // Returns null for a null entity as well as for one not yet inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AdNetworkSettings entity) {
        // False until the entity has an id, either set by the caller or copied in by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */    
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
