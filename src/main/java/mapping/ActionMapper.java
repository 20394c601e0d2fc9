package mapping;

/**
 * Tool and action values are numbered from 1 (as the adapters store them); the click handlers
 * switch on their 0-based position. For example the collage tool "Crop" (20) is case 19.
 */
public final class ActionMapper {

    public static int indexOf(int action) {
        return action - 1;
    }

    public static int toAction(int type) {
        return type - 1;
    }

    public static int toIndex(int action) {
        return action - 1;
    }

    /** Rotation values 1, 2, 3 become 0 (rotate 90), 1 (vertical flip), 2 (horizontal flip). */
    public static int mapRotation(int rotation) {
        return rotation - 1;
    }
}
