package photos;

/** A photo in the single-photo picker: the file it was read from. */
public class Photo {
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
