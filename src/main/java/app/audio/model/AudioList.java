/*
 * A mutable holder for one ringtone's columns. id is the table key, duration is in milliseconds as
 * durationText reads it, and path names an asset file that AudioViewModel opens.
 */
package app.audio.model;

/** A ringtone: a row of the audio table. state (no column) is 1 while the ringtone plays. */
public class AudioList {
    public String id;
    public String title;
    public int state;
    public int duration;
    public long size;
    public String path;
    public String type;
    public int myorder;

    /**
     * Leaves every field null or zero, to be filled through the setters.
     */
    public AudioList() {
    }

    /** defaults is Kotlin's default-argument mask; every caller passes the defaults itself. */
    public AudioList(String id, String title, int state, int duration, long size, String path, String type, int myorder, int defaults) {
        this.id = id;
        this.title = title;
        this.state = state;
        this.duration = duration;
        this.size = size;
        this.path = path;
        this.type = type;
        this.myorder = myorder;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setType(String type) {
        this.type = type;
    }
}
