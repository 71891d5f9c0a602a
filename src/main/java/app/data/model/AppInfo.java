/*
 * Holds four strings that are set once by the constructor. They match the apps table's columns,
 * where iconPath is stored as iconpath.
 */
package app.data.model;

/** An app of the more-apps list: a row of the apps table. */
public class AppInfo {
    public String id;
    public String packages;
    public String title;
    public String iconPath;

    public AppInfo(String id, String packages, String title, String iconPath) {
        this.id = id;
        this.packages = packages;
        this.title = title;
        this.iconPath = iconPath;
    }
}
