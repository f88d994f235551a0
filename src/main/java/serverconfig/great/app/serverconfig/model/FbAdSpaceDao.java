/*
 * greenDAO mapping between FbAdSpace objects and the FB_AD_SPACE table: a caller-supplied long _id
 * primary key, a long AD_SPACE_ID, nullable SPACE text and a REAL PERCENTAGE. Because id is a
 * primitive long, it is always bound on insert, so SQLite never picks the row id.
 * updateKeyAfterInsert simply copies back the value that was bound. hasKey is not supported for
 * this entity and throws.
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
 * DAO for table "FB_AD_SPACE".
*/
public class FbAdSpaceDao extends AbstractDao<FbAdSpace, Long> {

    public static final String TABLENAME = "FB_AD_SPACE";

    /**
     * Properties of entity FbAdSpace.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        public final static Property id = new Property(0, long.class, "id", true, "_id");
        public final static Property adSpaceId = new Property(1, long.class, "adSpaceId", false, "AD_SPACE_ID");
        public final static Property space = new Property(2, String.class, "space", false, "SPACE");
        public final static Property percentage = new Property(3, float.class, "percentage", false, "PERCENTAGE");
    }


    public FbAdSpaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is the primary key, and the unique index created after the table also covers _id.
        db.execSQL("CREATE TABLE " + constraint + "\"FB_AD_SPACE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"AD_SPACE_ID\" INTEGER NOT NULL ," + // 1: adSpaceId
                "\"SPACE\" TEXT," + // 2: space
                "\"PERCENTAGE\" REAL NOT NULL );"); // 3: percentage
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_FB_AD_SPACE__id ON FB_AD_SPACE" +
                " (\"_id\" ASC);");
    }

    protected final void bindValues(SQLiteStatement stmt, FbAdSpace entity) {
        stmt.clearBindings();
        // Always bound, 0 included, so the stored _id is exactly the entity's id; inserting an id
        // already present fails on the primary key.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getAdSpaceId());
 
        String space = entity.getSpace();
        if (space != null) {
            stmt.bindString(3, space);
        }
        // The float is widened to double for the REAL column. For example, 0.1f binds as
        // 0.10000000149011612, and getFloat narrows it back to 0.1f on read.
        stmt.bindDouble(4, entity.getPercentage());
    }

    protected final void bindValues(DatabaseStatement stmt, FbAdSpace entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getAdSpaceId());
 
        String space = entity.getSpace();
        if (space != null) {
            stmt.bindString(3, space);
        }
        stmt.bindDouble(4, entity.getPercentage());
    }

    public Long readKey(Cursor cursor, int offset) {
        // No null check, because the column is NOT NULL.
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
        // rowId equals the id that bindValues bound, so this leaves the entity's value unchanged.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public void readEntity(Cursor cursor, FbAdSpace entity, int offset) {
        // In-place refresh with the same column order as the constructor-based readEntity.
        entity.setId(cursor.getLong(offset + 0));
        entity.adSpaceId = cursor.getLong(offset + 1);
        entity.space = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.percentage = cursor.getFloat(offset + 3);
    }

    @Override
    public Long getKey(FbAdSpace entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FbAdSpace entity) {
        // Any caller that asks whether an FbAdSpace has a key gets this exception instead of an
        // answer.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */    
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
