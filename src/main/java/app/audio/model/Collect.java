/*
 * Adds nothing to AudioList. The separate type lets the same columns stand for rows of the collect
 * table.
 */
package app.audio.model;

/** A favorite: a row of the collect table. */
public class Collect extends AudioList {
    public Collect(String id, String title, int state, int duration, long size, String path, String type, int myorder, int defaults) {
        super(id, title, state, duration, size, path, type, myorder, defaults);
    }
}
