package util;

/**
 * Integer settings read from system properties.
 */
public final class SystemProperties {
    /**
     * Reads name as an int within [min, max], or gives defaultValue when it is not set. Bit 4 of
     * defaults leaves min at 1 and bit 8 leaves max at Integer.MAX_VALUE.
     */
    public static int getInt(String name, int defaultValue, int min, int max, int defaults) {
        // These flags override the min and max values passed in.
        if ((defaults & 4) != 0) {
            min = 1;
        }
        if ((defaults & 8) != 0) {
            max = Integer.MAX_VALUE;
        }
        String value = System.getProperty(name);
        if (value == null) {
            // An unset property skips the range check, so defaultValue may lie outside [min, max].
            return defaultValue;
        }
        int parsed;
        try {
            // Surrounding whitespace is allowed, e.g. " 4 " reads as 4.
            parsed = Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + value + "'");
        }
        if (parsed < min || parsed > max) {
            throw new IllegalStateException("System property '" + name + "' should be in range " + min + ".." + max + ", but is '" + parsed + "'");
        }
        return parsed;
    }

    public static void checkParallelism(int parallelism) {
        // Zero and negatives are rejected. No upper bound is checked here.
        if (parallelism < 1) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
        }
    }
}
