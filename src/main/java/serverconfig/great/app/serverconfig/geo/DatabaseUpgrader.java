/*
 * Upgrades the greenDAO database schema step by step, each step tied to a schema version and
 * either adding columns to an existing table or creating a new table. onUpgrade collects the
 * steps, sorts them by version and applies, in ascending order, each one whose version is above
 * the old version on the device. A schema change is added by writing a Migration with a version
 * above the current highest and registering it in getMigrations.
 */
package serverconfig.great.app.serverconfig.geo;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import serverconfig.great.app.serverconfig.model.AdRuleDao;
import serverconfig.great.app.serverconfig.model.CustomAdDao;
import serverconfig.great.app.serverconfig.model.DaoMaster;
import serverconfig.great.app.serverconfig.model.LocationDao;
import serverconfig.great.app.serverconfig.model.OfferDao;
import serverconfig.great.app.serverconfig.model.ServerConfigDao;
import serverconfig.great.app.serverconfig.model.WebViewOfferDao;

public class DatabaseUpgrader extends DaoMaster.DevOpenHelper {
    public DatabaseUpgrader(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onCreate(Database db) {
        super.onCreate(db);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // newVersion is not consulted: every migration above oldVersion runs. For example,
        // upgrading from version 8 runs the version 9, 10 and 11 steps in that order, and from
        // version 1 runs all ten. The inherited onUpgrade is not called, so only these steps
        // change the schema.
        for (Migration migration : getMigrations()) {
            if (oldVersion < migration.getVersion()) {
                migration.migrate(db);
            }
        }
    }

    /**
     * The list is rebuilt and sorted on each call, so the add order below does not decide the run
     * order; Collections.sort is stable, so two migrations with equal versions would keep their
     * add order.
     */
    private List<Migration> getMigrations() {
        List<Migration> migrations = new ArrayList<>();

        migrations.add(new ServerConfigTimingMigration());
        migrations.add(new CustomAdTypeMigration());
        migrations.add(new ServerConfigIntervalMigration());
        migrations.add(new OfferTableMigration());
        migrations.add(new CustomAdColumnsMigration());
        migrations.add(new ServerConfigVersionMigration());
        migrations.add(new ServerConfigEndpointMigration());
        migrations.add(new WebViewOfferTableMigration());
        migrations.add(new LocationTableMigration());
        migrations.add(new AdRuleColumnsMigration());

        Collections.sort(migrations, new Comparator<Migration>() {
            @Override
            public int compare(Migration m1, Migration m2) {
                return m1.getVersion().compareTo(m2.getVersion());
            }
        });

        return migrations;
    }


    /**
     * Because steps run in ascending order, migrate can assume the schema is already at the
     * version before its own.
     */
    private interface Migration {
        Integer getVersion();

        void migrate(Database db);
    }

    private static class ServerConfigTimingMigration implements Migration {
        @Override
        public Integer getVersion() {
            return 2;
        }

        @Override
        public void migrate(Database db) {
            // Rows that exist before the upgrade receive the DEFAULT value of each new column.
            // Column names come from the generated DAO properties so they match the entity, while
            // the table name is written as a literal.
            db.execSQL("ALTER TABLE " + "SERVER_CONFIG" +
                    " ADD COLUMN " + ServerConfigDao.Properties.LastUpdated.columnName + " LONG DEFAULT 0");
            db.execSQL("ALTER TABLE " + "SERVER_CONFIG" +
                    " ADD COLUMN " + ServerConfigDao.Properties.LastShownTime.columnName + " LONG DEFAULT 0");
            db.execSQL("ALTER TABLE " + "SERVER_CONFIG" +
                    " ADD COLUMN " + ServerConfigDao.Properties.VersionCode.columnName + " INT DEFAULT -1");
        }
    }

    private static class CustomAdTypeMigration implements Migration {
        @Override
        public Integer getVersion() {
            return 3;
        }

        @Override
        public void migrate(Database db) {
            // SQLite rejects ADD COLUMN with NOT NULL unless a default is given, so the DEFAULT
            // clause cannot be dropped here or in the similar statements below.
            db.execSQL("ALTER TABLE " + "CUSTOM_AD" +
                    " ADD COLUMN " + CustomAdDao.Properties.category.columnName + " TEXT NOT NULL DEFAULT''");
        }
    }

    private static class ServerConfigIntervalMigration implements Migration {
        @Override
        public Integer getVersion() {
            return 4;
        }

        @Override
        public void migrate(Database db) {
            db.execSQL("ALTER TABLE " + "SERVER_CONFIG" +
                    " ADD COLUMN " + ServerConfigDao.Properties.TimeNoAdsInterstitials.columnName + " LONG DEFAULT 10000000");
        }
    }

    private static class OfferTableMigration implements Migration {
        @Override
        public Integer getVersion() {
            return 5;
        }

        @Override
        public void migrate(Database db) {
            // createTable with true adds IF NOT EXISTS, so this step does not fail when the table
            // is already present; the ALTER in the same step has no such guard.
            OfferDao.createTable(db, true);
            db.execSQL("ALTER TABLE " + "SERVER_CONFIG" +
                    " ADD COLUMN " + ServerConfigDao.Properties.TimeNoOffers.columnName + " LONG DEFAULT 10000000");
        }
    }

    private static class CustomAdColumnsMigration implements Migration {
        @Override
        public Integer getVersion() {
            return 6;
        }

        @Override
        public void migrate(Database db) {
            db.execSQL("ALTER TABLE CUSTOM_AD" +
                    " ADD COLUMN " + CustomAdDao.Properties.titleRu.columnName + " TEXT NOT NULL DEFAULT''");
            db.execSQL("ALTER TABLE CUSTOM_AD" +
                    " ADD COLUMN " + CustomAdDao.Properties.descrRu.columnName + " TEXT NOT NULL DEFAULT''");
        }
    }

    private static class ServerConfigVersionMigration implements Migration {
        @Override
        public Integer getVersion() {
            return 7;
        }

        @Override
        public void migrate(Database db) {
            db.execSQL("ALTER TABLE " + "SERVER_CONFIG" +
                    " ADD COLUMN " + ServerConfigDao.Properties.LatestVersionOnGp.columnName + " TEXT NOT NULL DEFAULT'1.0'");
        }
    }

    private static class ServerConfigEndpointMigration implements Migration {
        @Override
        public Integer getVersion() {
            return 8;
        }

        @Override
        public void migrate(Database db) {
            db.execSQL("ALTER TABLE " + "SERVER_CONFIG" +
                    " ADD COLUMN " + ServerConfigDao.Properties.CustomProperty.columnName + " TEXT NOT NULL DEFAULT''");
        }
    }

    private static class WebViewOfferTableMigration implements Migration {
        @Override
        public Integer getVersion() {
            return 9;
        }

        @Override
        public void migrate(Database db) {
            // Creates only the table; no existing table is altered in this step.
            WebViewOfferDao.createTable(db, true);
        }
    }

    private static class LocationTableMigration implements Migration {
        @Override
        public Integer getVersion() {
            return 10;
        }

        @Override
        public void migrate(Database db) {
            LocationDao.createTable(db, true);
        }
    }

    private static class AdRuleColumnsMigration implements Migration {
        @Override
        public Integer getVersion() {
            return 11;
        }

        @Override
        public void migrate(Database db) {
            // SQLite stores BOOLEAN as an integer, so every rule row present before the upgrade
            // reads 1 in all six new columns.
            db.execSQL("ALTER TABLE AD_RULE" +
                    " ADD COLUMN " + AdRuleDao.Properties.applovin.columnName + " BOOLEAN DEFAULT 1");
            db.execSQL("ALTER TABLE AD_RULE" +
                    " ADD COLUMN " + AdRuleDao.Properties.adColony.columnName + " BOOLEAN DEFAULT 1");
            db.execSQL("ALTER TABLE AD_RULE" +
                    " ADD COLUMN " + AdRuleDao.Properties.offers.columnName + " BOOLEAN DEFAULT 1");
            db.execSQL("ALTER TABLE AD_RULE" +
                    " ADD COLUMN " + AdRuleDao.Properties.pollFish.columnName + " BOOLEAN DEFAULT 1");
            db.execSQL("ALTER TABLE AD_RULE" +
                    " ADD COLUMN " + AdRuleDao.Properties.startapp.columnName + " BOOLEAN DEFAULT 1");
            db.execSQL("ALTER TABLE AD_RULE" +
                    " ADD COLUMN " + AdRuleDao.Properties.webviewOffers.columnName + " BOOLEAN DEFAULT 1");
        }
    }
}
