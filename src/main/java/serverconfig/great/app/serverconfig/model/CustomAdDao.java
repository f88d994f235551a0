/*
 * greenDAO mapping between PromoApp objects and the CUSTOM_AD table: an int ID and seven nullable
 * text columns, including separate TITLE_RU and DESCR_RU fields alongside TITLE and DESCR. ID is
 * not a primary key, so the DAO is declared with a Void key, and every key method returns only
 * null or false. Only the unique index that createTable adds keeps IDs distinct. bindValues and
 * both readEntity methods share one column order, matching the Property ordinals.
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
 * DAO for table "CUSTOM_AD".
*/
public class CustomAdDao extends AbstractDao<PromoApp, Void> {

    public static final String TABLENAME = "CUSTOM_AD";

    /**
     * Properties of entity PromoApp.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * id is flagged false as primary key, which is why the DAO has no key type of its own.
         */
        public final static Property id = new Property(0, int.class, "id", false, "ID");
        public final static Property title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property descr = new Property(2, String.class, "descr", false, "DESCR");
        public final static Property titleRu = new Property(3, String.class, "titleRu", false, "TITLE_RU");
        public final static Property descrRu = new Property(4, String.class, "descrRu", false, "DESCR_RU");
        public final static Property icon = new Property(5, String.class, "icon", false, "ICON");
        public final static Property packageName = new Property(6, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property category = new Property(7, String.class, "category", false, "CATEGORY");
    }


    public CustomAdDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both statements use the same IF NOT EXISTS choice. The unique index on ID makes a plain
        // insert of a second row with an already stored ID fail with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOM_AD\" (" + //
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"DESCR\" TEXT," + // 2: descr
                "\"TITLE_RU\" TEXT," + // 3: titleRu
                "\"DESCR_RU\" TEXT," + // 4: descrRu
                "\"ICON\" TEXT," + // 5: icon
                "\"PACKAGE_NAME\" TEXT," + // 6: packageName
                "\"CATEGORY\" TEXT);"); // 7: category
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CUSTOM_AD_ID ON CUSTOM_AD" +
                " (\"ID\" ASC);");
    }

    protected final void bindValues(SQLiteStatement stmt, PromoApp entity) {
        // Clearing first leaves any null text field unbound, so it is stored as NULL rather than
        // keeping the value bound for the previous entity.
        stmt.clearBindings();
        // ID is always bound, because the column is NOT NULL and the Property declares it as int.
        stmt.bindLong(1, entity.getId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String descr = entity.getDescr();
        if (descr != null) {
            stmt.bindString(3, descr);
        }
 
        String titleRu = entity.getTitleRu();
        if (titleRu != null) {
            stmt.bindString(4, titleRu);
        }
 
        String descrRu = entity.getDescrRu();
        if (descrRu != null) {
            stmt.bindString(5, descrRu);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(6, icon);
        }
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(7, packageName);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(8, category);
        }
    }

    /**
     * Same binding as the SQLiteStatement overload above; a change to one must be made to the
     * other.
     */
    protected final void bindValues(DatabaseStatement stmt, PromoApp entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String descr = entity.getDescr();
        if (descr != null) {
            stmt.bindString(3, descr);
        }
 
        String titleRu = entity.getTitleRu();
        if (titleRu != null) {
            stmt.bindString(4, titleRu);
        }
 
        String descrRu = entity.getDescrRu();
        if (descrRu != null) {
            stmt.bindString(5, descrRu);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(6, icon);
        }
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(7, packageName);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(8, category);
        }
    }

    public Void readKey(Cursor cursor, int offset) {
        // This table has no single id
        return null;
    }    

    /**
     * NULL text columns come back as null fields, and ID is read with getInt to match its int
     * Property.
     */
    public PromoApp readEntity(Cursor cursor, int offset) {
        PromoApp entity = new PromoApp( //
            cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // descr
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // titleRu
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // descrRu
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // icon
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // packageName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // category
        );
        return entity;
    }
    
    /**
     * The rowid that SQLite assigned is not copied into the entity.
     */
    protected final Void updateKeyAfterInsert(PromoApp entity, long rowId) {
        // This table has no single id
        return null;
    }

    @Override
    public void readEntity(Cursor cursor, PromoApp entity, int offset) {
        // In-place counterpart of the readEntity above, assigning fields directly instead of
        // through the constructor.
        entity.id = cursor.getInt(offset + 0);
        entity.title = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.descr = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.titleRu = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.descrRu = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.icon = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.packageName = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.category = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
    }

    @Override
    public Void getKey(PromoApp entity) {
        // Always null: PromoApp rows carry no key that this DAO exposes.
        return null;
    }

    @Override
    public boolean hasKey(PromoApp entity) {
        // Always false, even for rows already loaded from the table.
        return false;
    }

    /** @inheritdoc */    
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
