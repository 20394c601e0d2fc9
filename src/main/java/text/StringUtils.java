package text;

/**
 * String joining as the compiled Kotlin templates do it (null reads "null").
 */
public final class StringUtils {
    public static String concat(String first, String second) {
        return String.valueOf(first) + second;
    }
}
