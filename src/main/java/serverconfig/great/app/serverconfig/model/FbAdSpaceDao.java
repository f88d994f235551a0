package serverconfig.great.app.serverconfig.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "FB_AD_SPACE".
*/
public class FbAdSpaceDao extends org.greenrobot.greendao.a_2 {

    public static final String TABLENAME = "FB_AD_SPACE";

    /**
     * Properties of entity FbAdSpace.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * id is a primitive long on _id, so it is never null and is always bound.
         */
        public final static org.greenrobot.greendao.f id = new org.greenrobot.greendao.f(0, long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.f adSpaceId = new org.greenrobot.greendao.f(1, long.class, "adSpaceId", false, "AD_SPACE_ID");
        public final static org.greenrobot.greendao.f space = new org.greenrobot.greendao.f(2, String.class, "space", false, "SPACE");
        public final static org.greenrobot.greendao.f percentage = new org.greenrobot.greendao.f(3, float.class, "percentage", false, "PERCENTAGE");
    }


    public FbAdSpaceDao(org.greenrobot.greendao.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public Object a(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }

    @Override
    protected Object a(Object entity, long rowId) {
        return updateKeyAfterInsert((FbAdSpace) entity, rowId);
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (FbAdSpace) entity);
    }

    @Override
    protected void a(org.greenrobot.greendao.a.c stmt, Object entity) {
        bindValues(stmt, (FbAdSpace) entity);
    }

    @Override
    public Object b(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.a.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY NOT NULL. Because id is always bound, an id of 0 inserts row
        // 0 rather than letting SQLite choose one.
        db.a("CREATE TABLE " + constraint + "\"FB_AD_SPACE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"AD_SPACE_ID\" INTEGER NOT NULL ," + // 1: adSpaceId
                "\"SPACE\" TEXT," + // 2: space
                "\"PERCENTAGE\" REAL NOT NULL );"); // 3: percentage
        // Add Indexes
        db.a("CREATE UNIQUE INDEX " + constraint + "IDX_FB_AD_SPACE__id ON FB_AD_SPACE" +
                " (\"_id\" ASC);");
    }

    protected final void bindValues(SQLiteStatement stmt, FbAdSpace entity) {
        stmt.clearBindings();
        // A second entity with the same id fails the primary key.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getAdSpaceId());
 
        String space = entity.getSpace();
        if (space != null) {
            stmt.bindString(3, space);
        }
        // The float widens to double, so 0.1f is stored as 0.10000000149011612. getFloat in
        // readEntity narrows it back to 0.1f.
        stmt.bindDouble(4, entity.getPercentage());
    }

    protected final void bindValues(org.greenrobot.greendao.a.c stmt, FbAdSpace entity) {
        stmt.c();
        stmt.a(1, entity.getId());
        stmt.a(2, entity.getAdSpaceId());
 
        String space = entity.getSpace();
        if (space != null) {
            stmt.a(3, space);
        }
        stmt.a(4, entity.getPercentage());
    }

    public Long readKey(Cursor cursor, int offset) {
        // No null check is needed because the column is NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    public FbAdSpace readEntity(Cursor cursor, int offset) {
        FbAdSpace entity = new FbAdSpace( //
            cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // adSpaceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // space
            cursor.getFloat(offset + 3) // percentage
        );
        return entity;
    }
    
    protected final Long updateKeyAfterInsert(FbAdSpace entity, long rowId) {
        // Writes back the rowid, which equals the id that was bound.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */    
    @Override
    protected final boolean h() {
        return true;
    }
    
}
