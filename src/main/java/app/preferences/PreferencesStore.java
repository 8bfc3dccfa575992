/*
 * Keeps a static handle to the Gdx preferences file "preferences", loading it on first use from
 * getInstance or flushPreferences. As a Bindable, it also writes an Object[] held in bindArgs into
 * a BindTarget one element at a time, with positions starting at 1. getInstance puts a lazily
 * created PreferencesStore into the same bindArgs field.
 */
package app.preferences;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import app.binding.BindTarget;

public final class PreferencesStore implements Bindable {

    public final String name;
    /**
     * Shared by every instance and null until getInstance or flushPreferences loads it.
     */
    public static Preferences preferences;
    // Holds either the bind arguments (Object[]) or the shared instance
    public Object bindArgs;

    public static void flushPreferences() {
        if (preferences != null) {
            preferences.flush();
        } else {
            // When nothing is loaded yet, the file is opened first so the flush below has an
            // object to call on.
            preferences = Gdx.app.getPreferences("preferences");
        }
        preferences.flush();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void bind(BindTarget target) {

        Object[] args = (Object[]) bindArgs;
        if (args != null) {
            int argCount = args.length;
            for (int argumentIndex = 0; argumentIndex < argCount; ) {
                Object arg = args[argumentIndex];
                // The counter is incremented before use, so element 0 binds at position 1. For
                // example, {null, "a", true} gives bindNull(1), bindString(2, "a") and bindLong(3,
                // 1).
                int index = ++argumentIndex;

                if (arg == null) {
                    target.bindNull(index);
                } else if (arg instanceof byte[]) {
                    target.bindBlob(index, (byte[]) arg);
                } else if (arg instanceof Float) {
                    // Floats are widened to double, and Integer, Short and Byte below are widened
                    // to long.
                    target.bindDouble(index, ((Float) arg).floatValue());
                } else if (arg instanceof Double) {
                    target.bindDouble(index, ((Double) arg).doubleValue());
                } else if (arg instanceof Long) {
                    target.bindLong(index, ((Long) arg).longValue());
                } else if (arg instanceof Integer) {
                    target.bindLong(index, ((Integer) arg).intValue());
                } else if (arg instanceof Short) {
                    target.bindLong(index, ((Short) arg).shortValue());
                } else if (arg instanceof Byte) {
                    target.bindLong(index, ((Byte) arg).byteValue());
                } else if (arg instanceof String) {
                    target.bindString(index, (String) arg);
                } else if (arg instanceof Boolean) {
                    // Booleans are stored as 1 for true and 0 for false.
                    target.bindLong(index, ((Boolean) arg)
                            .booleanValue() ? 1L : 0L);
                } else {
                    // Any other type stops binding with IllegalArgumentException. Elements before
                    // it have already been bound.
                    throw new IllegalArgumentException("Cannot bind " + arg + " at index " + index + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                }
            }

        }
    }

    public PreferencesStore getInstance() {
        if (bindArgs == null) {
            // The first call creates and stores a new store, and later calls return that same
            // object.
            bindArgs = new PreferencesStore();
        }
        if (preferences == null) {
            preferences = Gdx.app.getPreferences("preferences");
        }
        return (PreferencesStore) bindArgs;
    }

    public PreferencesStore() {
        name = "preferences";
        bindArgs = null;
    }

    public PreferencesStore(String name) {
        this.name = name;
        bindArgs = null;
    }

    public static boolean isVolumeOn() {
        // Requires preferences to be loaded first. An unset "volume" key counts as on.
        return preferences.getBoolean("volume", true);
    }

}
