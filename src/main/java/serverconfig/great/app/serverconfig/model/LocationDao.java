package serverconfig.great.app.serverconfig.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "LOCATION".
*/
public class LocationDao extends org.greenrobot.greendao.a_2 {

    public static final String TABLENAME = "LOCATION";

    /**
     * Properties of entity Location.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * id maps to a plain ID column, not the _id rowid, so the DAO tracks no key for this
         * entity.
         */
        public final static org.greenrobot.greendao.f id = new org.greenrobot.greendao.f(0, long.class, "id", false, "ID");
        public final static org.greenrobot.greendao.f url = new org.greenrobot.greendao.f(1, String.class, "url", false, "URL");
        public final static org.greenrobot.greendao.f code = new org.greenrobot.greendao.f(2, String.class, "code", false, "CODE");
    }


    public LocationDao(org.greenrobot.greendao.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public Object a(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }

    @Override
    protected Object a(Object entity, long rowId) {
        return updateKeyAfterInsert((Location) entity, rowId);
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (Location) entity);
    }

    @Override
    protected void a(org.greenrobot.greendao.a.c stmt, Object entity) {
        bindValues(stmt, (Location) entity);
    }

    @Override
    public Object b(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.a.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is NOT NULL and unique only through the index created next, so a duplicate ID fails
        // the insert.
        db.a("CREATE TABLE " + constraint + "\"LOCATION\" (" + //
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"CODE\" TEXT);"); // 2: code
        // Add Indexes
        db.a("CREATE UNIQUE INDEX " + constraint + "IDX_LOCATION_ID ON LOCATION" +
                " (\"ID\" ASC);");
    }

    protected final void bindValues(SQLiteStatement stmt, Location entity) {
        // Clearing first lets a null url or code go in as NULL instead of the previous row's
        // value.
        stmt.clearBindings();
        // id is a primitive long and is always bound.
        stmt.bindLong(1, entity.getId());
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
    }

    protected final void bindValues(org.greenrobot.greendao.a.c stmt, Location entity) {
        stmt.c();
        stmt.a(1, entity.getId());
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.a(2, url);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.a(3, code);
        }
    }

    /**
     * Returns null because no column here serves as the DAO key.
     */
    public Void readKey(Cursor cursor, int offset) {
        // This table has no single id
        return null;
    }    

    public Location readEntity(Cursor cursor, int offset) {
        // A NULL url or code reads back as null. The argument order must match the Location
        // constructor.
        Location entity = new Location( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // code
        );
        return entity;
    }
    
    /**
     * The rowid SQLite assigns is dropped, since Location has no field for it.
     */
    protected final Void updateKeyAfterInsert(Location entity, long rowId) {
        // This table has no single id
        return null;
    }

    /** @inheritdoc */    
    @Override
    protected final boolean h() {
        return true;
    }
    
}
