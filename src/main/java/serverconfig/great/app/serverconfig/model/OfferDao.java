/*
 * Maps Offer entities to and from the OFFER table for greenDAO: createTable builds the schema, the
 * two bindValues overloads write an entity's fields into a prepared statement, and the two
 * readEntity methods rebuild an entity from a cursor row. The table has no primary key, so the key
 * type is Void and every key method returns null or false; rows are told apart only by the unique
 * index on URL. Properties, the CREATE statement, the bind indexes and the cursor offsets share
 * one column order, and all four must change together.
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
 * DAO for table "OFFER".
*/
public class OfferDao extends AbstractDao<Offer, Void> {

    public static final String TABLENAME = "OFFER";

    /**
     * Properties of entity Offer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property carries its ordinal, Java type, entity property name, a primary-key flag
         * (false for all here) and column name; the ordinal equals the cursor offset and is one
         * less than the bind index, e.g. ShownCount is ordinal 9, bound at index 10 and read at
         * offset + 9.
         */
        public final static Property Url = new Property(0, String.class, "url", false, "URL");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Descr = new Property(2, String.class, "descr", false, "DESCR");
        public final static Property BtnText = new Property(3, String.class, "btnText", false, "BTN_TEXT");
        public final static Property Icon = new Property(4, String.class, "icon", false, "ICON");
        public final static Property BigImage = new Property(5, String.class, "bigImage", false, "BIG_IMAGE");
        public final static Property Location = new Property(6, String.class, "location", false, "LOCATION");
        public final static Property Category = new Property(7, String.class, "category", false, "CATEGORY");
        public final static Property SecondsMustBeSpend = new Property(8, int.class, "secondsMustBeSpend", false, "SECONDS_MUST_BE_SPEND");
        public final static Property ShownCount = new Property(9, int.class, "shownCount", false, "SHOWN_COUNT");
        public final static Property IsClicked = new Property(10, boolean.class, "isClicked", false, "IS_CLICKED");
    }


    public OfferDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the same prefix guards both the table and the index, so calling this on
        // an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index on URL means a plain insert of a URL already stored fails, while an
        // insert-or-replace removes the older row; SQLite still allows several rows whose URL is
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"OFFER\" (" + //
                "\"URL\" TEXT," + // 0: url
                "\"TITLE\" TEXT," + // 1: title
                "\"DESCR\" TEXT," + // 2: descr
                "\"BTN_TEXT\" TEXT," + // 3: btnText
                "\"ICON\" TEXT," + // 4: icon
                "\"BIG_IMAGE\" TEXT," + // 5: bigImage
                "\"LOCATION\" TEXT," + // 6: location
                "\"CATEGORY\" TEXT," + // 7: category
                "\"SECONDS_MUST_BE_SPEND\" INTEGER NOT NULL ," + // 8: secondsMustBeSpend
                "\"SHOWN_COUNT\" INTEGER NOT NULL ," + // 9: shownCount
                "\"IS_CLICKED\" INTEGER NOT NULL );"); // 10: isClicked
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_OFFER_URL ON OFFER" +
                " (\"URL\" ASC);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Offer entity) {
        // Clearing first matters because null strings below are skipped rather than bound; without
        // it a skipped slot would keep a value from an earlier use of the statement instead of
        // becoming NULL.
        stmt.clearBindings();
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String descr = entity.getDescription();
        if (descr != null) {
            stmt.bindString(3, descr);
        }
 
        String btnText = entity.getButtonText();
        if (btnText != null) {
            stmt.bindString(4, btnText);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }
 
        String bigImage = entity.getBigImage();
        if (bigImage != null) {
            stmt.bindString(6, bigImage);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(7, location);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(8, category);
        }
        // The three NOT NULL columns are always bound: getViewCount() fills SHOWN_COUNT and
        // isActive() fills IS_CLICKED as 1 or 0.
        stmt.bindLong(9, entity.getSecondsMustBeSpend());
        stmt.bindLong(10, entity.getViewCount());
        stmt.bindLong(11, entity.isActive() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Offer entity) {
        // Same bindings as the DatabaseStatement overload, for a raw SQLite statement; both must
        // keep identical index order.
        stmt.clearBindings();
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String descr = entity.getDescription();
        if (descr != null) {
            stmt.bindString(3, descr);
        }
 
        String btnText = entity.getButtonText();
        if (btnText != null) {
            stmt.bindString(4, btnText);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }
 
        String bigImage = entity.getBigImage();
        if (bigImage != null) {
            stmt.bindString(6, bigImage);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(7, location);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(8, category);
        }
        stmt.bindLong(9, entity.getSecondsMustBeSpend());
        stmt.bindLong(10, entity.getViewCount());
        stmt.bindLong(11, entity.isActive() ? 1L: 0L);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is nothing to read.
        return null;
    }    

    @Override
    public Offer readEntity(Cursor cursor, int offset) {
        // offset is the column where this entity's columns start in the cursor, so the same code
        // works when they follow other columns; text columns become null when SQL NULL, and
        // IS_CLICKED is read as a short where any non-zero value means true.
        Offer entity = new Offer( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // url
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // descr
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // btnText
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // icon
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bigImage
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // location
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // category
            cursor.getInt(offset + 8), // secondsMustBeSpend
            cursor.getInt(offset + 9), // shownCount
            cursor.getShort(offset + 10) != 0 // isClicked
        );
        return entity;
    }
    
    /**
     * The SQLite row id is discarded because the entity has no key field to receive it.
     */
    @Override
    protected final Void updateKeyAfterInsert(Offer entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public void readEntity(Cursor cursor, Offer entity, int offset) {
        // Refills an existing entity in place by writing fields directly, with SHOWN_COUNT going
        // to viewCount and IS_CLICKED to active.
        entity.url = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.title = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.description = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.buttonText = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.icon = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.bigImage = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.location = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.category = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.secondsMustBeSpend = cursor.getInt(offset + 8);
        entity.viewCount = cursor.getInt(offset + 9);
        entity.active = cursor.getShort(offset + 10) != 0;
    }

    /**
     * Returning null here and false from hasKey tells greenDAO the entity has no key, so it cannot
     * be looked up by key.
     */
    @Override
    public Void getKey(Offer entity) {
        return null;
    }

    @Override
    public boolean hasKey(Offer entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
