/*
 * greenDAO mapping between Location objects and the LOCATION table: a long ID plus nullable URL
 * and CODE text. ID is not declared as a primary key, so the DAO uses a Void key, and its key
 * methods return only null or false. createTable adds a unique index so that two rows cannot share
 * an ID. bindValues and both readEntity methods use the same column order as the Property
 * ordinals.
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
 * DAO for table "LOCATION".
*/
public class LocationDao extends AbstractDao<Location, Void> {

    public static final String TABLENAME = "LOCATION";

    /**
     * Properties of entity Location.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        public final static Property id = new Property(0, long.class, "id", false, "ID");
        public final static Property url = new Property(1, String.class, "url", false, "URL");
        public final static Property code = new Property(2, String.class, "code", false, "CODE");
    }


    public LocationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists false, either statement fails when the table or the index already
        // exists.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCATION\" (" + //
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"CODE\" TEXT);"); // 2: code
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_LOCATION_ID ON LOCATION" +
                " (\"ID\" ASC);");
    }

    protected final void bindValues(SQLiteStatement stmt, Location entity) {
        // Clearing first keeps a null url or code from inheriting the previous entity's binding,
        // so it is stored as NULL.
        stmt.clearBindings();
        // ID is always bound; a value already in the table makes a plain insert fail on the unique
        // index.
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

    protected final void bindValues(DatabaseStatement stmt, Location entity) {
        stmt.clearBindings();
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

    public Void readKey(Cursor cursor, int offset) {
        // This table has no single id
        return null;
    }    

    public Location readEntity(Cursor cursor, int offset) {
        Location entity = new Location( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // code
        );
        return entity;
    }
    
    /**
     * The rowid that SQLite assigned is not written into the entity.
     */
    protected final Void updateKeyAfterInsert(Location entity, long rowId) {
        // This table has no single id
        return null;
    }

    @Override
    public void readEntity(Cursor cursor, Location entity, int offset) {
        // In-place refresh using the same mapping as the constructor-based readEntity.
        entity.id = cursor.getLong(offset + 0);
        entity.url = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.code = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }

    @Override
    public Void getKey(Location entity) {
        return null;
    }

    @Override
    public boolean hasKey(Location entity) {
        // Always false, so no Location is ever treated as already keyed.
        return false;
    }

    /** @inheritdoc */    
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
