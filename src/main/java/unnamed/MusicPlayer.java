/*
 * Holds the album it was built with and hands it out unchanged.
 */
package unnamed;

public class MusicPlayer {
    private final Album album;

    public MusicPlayer(Album album) {
        this.album = album;
    }

    public Album getAlbum() {
        return this.album;
    }
}
