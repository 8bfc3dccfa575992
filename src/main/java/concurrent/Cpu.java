/*
 * Reads the JVM's processor count once, when the class loads.
 */
package concurrent;

public final class Cpu {
    public static final int availableProcessors = Runtime.getRuntime().availableProcessors();
}
