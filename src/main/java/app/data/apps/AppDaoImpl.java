/*
 * Holds the Room database and two prepared statements for the apps table. One is an insert adapter
 * that writes AppInfo rows, replacing a row on conflict. The other is a shared statement that
 * empties the table. Other code casts AppDao to this class and drives these fields directly inside
 * transactions it opens itself.
 */
package app.data.apps;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.model.AppInfo;

public final class AppDaoImpl implements AppDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<AppInfo> insertAdapter;
    public final SharedSQLiteStatement deleteAdapter;

    public AppDaoImpl(RoomDatabase db) {
        this.database = db;
        // Binds the four AppInfo fields to placeholders 1 to 4 in the column order of the INSERT
        // below. A null field is bound as SQL NULL rather than left out, so all four columns are
        // set on each row.
        this.insertAdapter = new EntityInsertionAdapter<AppInfo>(db) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, AppInfo appInfo) {
                String id = appInfo.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                String packages = appInfo.packages;
                if (packages == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, packages);
                }
                String title = appInfo.title;
                if (title == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, title);
                }
                String iconPath = appInfo.iconPath;
                if (iconPath == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, iconPath);
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // OR REPLACE makes a row that clashes with an existing one on a unique or primary
                // key overwrite it instead of aborting the insert.
                return "INSERT OR REPLACE INTO `apps`(`id`,`packages`,`title`,`iconpath`) VALUES (?,?,?,?)";
            }
        };
        // A reusable statement that deletes every row of the apps table; callers acquire() it and
        // must release() it after use.
        this.deleteAdapter = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM apps";
            }
        };
    }
}
