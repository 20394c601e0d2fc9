package app.filters;

/**
 * Small string helpers used to build remote asset paths.
 */
public final class FilterUtils {

    /**
     * Appends each part in order, e.g. (sb, "http://h", "/data", "/lab/") gives "http://h/data/lab/".
     */
    public static StringBuilder appendPath(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }

    /** Same as appendPath, under the name the lab list uses. */
    public static StringBuilder appendAll(StringBuilder builder, String... parts) {
        return appendPath(builder, parts);
    }
}
