package app.data.apps;

import app.data.model.AppInfo;

import i.s.c_2;
import i.s.i_2;
import i.s.m;
import i.u.a.f.e;

/**
 * Only writes the apps table; AppsRepository reads it directly through database and a raw query.
 */
public final class AppDaoImpl implements AppDao {
    public final i_2 database;
    public final c_2 insertAdapter;
    public final m deleteAdapter;

    public AppDaoImpl(i_2 db) {
        this.database = db;
        // Binds the AppInfo fields to placeholders 1 to 4 in the column order of the INSERT below,
        // using NULL for null fields. Reordering either side puts values into the wrong columns.
        this.insertAdapter = new c_2(db) {
            @Override // i.s.c_2
            public void a(e statement, Object entity) {
                AppInfo appInfo2 = (AppInfo) entity;
                String str = appInfo2.id;
                if (str == null) {
                    statement.a.bindNull(1);
                } else {
                    statement.a.bindString(1, str);
                }
                String str2 = appInfo2.packages;
                if (str2 == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, str2);
                }
                String str3 = appInfo2.title;
                if (str3 == null) {
                    statement.a.bindNull(3);
                } else {
                    statement.a.bindString(3, str3);
                }
                String str4 = appInfo2.iconPath;
                if (str4 == null) {
                    statement.a.bindNull(4);
                } else {
                    statement.a.bindString(4, str4);
                }
            }

            @Override // i.s.m
            public String c() {
                // OR REPLACE makes a row that conflicts with an existing one replace it instead of
                // failing.
                return "INSERT OR REPLACE INTO `apps`(`id`,`packages`,`title`,`iconpath`) VALUES (?,?,?,?)";
            }
        };
        this.deleteAdapter = new m(db) {
            @Override // i.s.m
            public String c() {
                // Removes every row; ParseAppsTask runs it before inserting a freshly parsed list.
                return "DELETE FROM apps";
            }
        };
    }
}
