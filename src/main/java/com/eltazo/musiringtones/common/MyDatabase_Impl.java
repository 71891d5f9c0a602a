/*
 * Supplies MyDatabase's schema and table list. The open helper creates the audio, collect and apps
 * tables at version 1, and the invalidation tracker watches those three tables, so LiveData built
 * on them refreshes after writes.
 */
package com.eltazo.musiringtones.common;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

/** The schema that Room's annotation processor would generate; Room loads this class by name. */
public final class MyDatabase_Impl extends MyDatabase {
    private static final String[] TABLES = {"audio", "collect", "apps"};

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        SupportSQLiteOpenHelper.Callback callback = new SupportSQLiteOpenHelper.Callback(1) {
            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                // audio and collect get identical columns, which lets one row type serve both.
                // AudioList.state has no column.
                for (String table : new String[] {"audio", "collect"}) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `" + table + "` (`id` TEXT NOT NULL, `title` TEXT, `duration` INTEGER NOT NULL,"
                            + " `size` INTEGER NOT NULL, `path` TEXT, `type` TEXT, `myorder` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                }
                db.execSQL("CREATE TABLE IF NOT EXISTS `apps` (`id` TEXT NOT NULL, `packages` TEXT, `title` TEXT, `iconpath` TEXT, PRIMARY KEY(`id`))");
            }

            @Override
            public void onUpgrade(@NonNull SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // onOpen stores the database and starts the tracker. Without this, LiveData from
                // createLiveData, such as FirstFragment's collect query, would not learn of
                // changes.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        };
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(callback)
                .build());
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps mean there are no shadow tables and no views.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // All the deletes run in one transaction, so a failure leaves every table as it was.
        beginTransaction();
        try {
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }
}
