package ratio;

/**
 * A width:height pair for cropping; 10:10 stands for free-form in the crop screen.
 */
public class AspectRatio {
    public final int width;
    public final int height;

    public AspectRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** width / height */
    public float getRatio() {
        return (float) width / height;
    }
}
