/*
 * An empty DAO interface; MyDatabase.appDao returns an AppDaoImpl typed as this interface.
 */
package app.data.apps;

public interface AppDao {
}
