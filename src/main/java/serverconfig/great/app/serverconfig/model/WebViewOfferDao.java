/*
 * Stores WebViewOffer entities, each a URL and an integer count, in the WEB_VIEW_OFFER table
 * through greenDAO. createTable builds the table plus a unique index on URL, bindValues writes the
 * two columns, and readEntity reads them back starting at a cursor offset. There is no primary
 * key, so the key type is Void, keys read as null and hasKey returns false.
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
 * DAO for table "WEB_VIEW_OFFER".
*/
public class WebViewOfferDao extends AbstractDao<WebViewOffer, Void> {

    public static final String TABLENAME = "WEB_VIEW_OFFER";

    /**
     * Properties of entity WebViewOffer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Url is ordinal 0, bound at index 1 and read at offset + 0; Times is ordinal 1, bound at
         * index 2 and read at offset + 1.
         */
        public final static Property Url = new Property(0, String.class, "url", false, "URL");
        public final static Property Times = new Property(1, int.class, "times", false, "TIMES");
    }


    public WebViewOfferDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index allows one row per URL: a plain insert of a URL already present fails,
        // insert-or-replace swaps in the new row, and several NULL URLs may coexist.
        db.execSQL("CREATE TABLE " + constraint + "\"WEB_VIEW_OFFER\" (" + //
                "\"URL\" TEXT," + // 0: url
                "\"TIMES\" INTEGER NOT NULL );"); // 1: times
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_WEB_VIEW_OFFER_URL ON WEB_VIEW_OFFER" +
                " (\"URL\" ASC);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WebViewOffer entity) {
        // Clearing first makes a skipped null URL bind as NULL instead of an earlier value; times
        // is NOT NULL and always bound.
        stmt.clearBindings();
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
        stmt.bindLong(2, entity.getTimes());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WebViewOffer entity) {
        stmt.clearBindings();
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
        stmt.bindLong(2, entity.getTimes());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public WebViewOffer readEntity(Cursor cursor, int offset) {
        WebViewOffer entity = new WebViewOffer( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // url
            cursor.getInt(offset + 1) // times
        );
        return entity;
    }
    
    /**
     * The SQLite row id is dropped because the entity has no key field to hold it.
     */
    @Override
    protected final Void updateKeyAfterInsert(WebViewOffer entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public void readEntity(Cursor cursor, WebViewOffer entity, int offset) {
        entity.url = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.times = cursor.getInt(offset + 1);
    }

    @Override
    public Void getKey(WebViewOffer entity) {
        return null;
    }

    @Override
    public boolean hasKey(WebViewOffer entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
