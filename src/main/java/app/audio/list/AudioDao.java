/*
 * Declares a single operation, removeFavorite, which takes an AudioList.
 */
package app.audio.list;

import app.audio.model.AudioList;

public interface AudioDao {
    void removeFavorite(AudioList audio);
}
