/*
 * Concatenates first, separator and second; join("a", "-", "b") gives "a-b".
 */
package app.util;

public final class Strings {
    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }
}
