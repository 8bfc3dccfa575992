package app.binding;

/**
 * Receives bound values by their 1-based position.
 */
public interface BindTarget {
    /**
     * Positions start at 1, so the first value goes to index 1.
     */
    void bindNull(int index);

    void bindBlob(int index, byte[] value);

    void bindDouble(int index, double value);

    void bindLong(int index, long value);

    void bindString(int index, String value);
}
