package listeners;

import album.AlbumListener;

/** The grid picker's side of album taps (see AlbumListener). */
public interface OnAlbumListener extends AlbumListener {
}
