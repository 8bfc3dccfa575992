/*
 * Checks how PreferencesStore.bind hands bindArgs to a BindTarget. Each value must reach the call
 * for its type at its position plus one, and an unsupported type must stop binding with an
 * IllegalArgumentException.
 */
package app.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.binding.BindTarget;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PreferencesStoreTest {
    /**
     * Each bind call is logged as text, in call order.
     */
    private final List<String> bound = new ArrayList<>();
    private final BindTarget target = new BindTarget() {
        public void bindNull(int index) { bound.add(index + " null"); }
        public void bindBlob(int index, byte[] value) { bound.add(index + " blob " + value.length); }
        public void bindDouble(int index, double value) { bound.add(index + " double " + value); }
        public void bindLong(int index, long value) { bound.add(index + " long " + value); }
        public void bindString(int index, String value) { bound.add(index + " string " + value); }
    };

    @Test
    public void eachTypeReachesItsBindingAtItsOneBasedIndex() {
        PreferencesStore store = new PreferencesStore("args");
        store.bindArgs = new Object[]{null, new byte[3], 1.5f, 2.5, 7L, 8, (short) 9, (byte) 10, "s", true, false};
        store.bind(target);
        // Float 1.5 widens to double; int, short and byte go to bindLong; true and false become 1
        // and 0.
        assertEquals(List.of("1 null", "2 blob 3", "3 double 1.5", "4 double 2.5", "5 long 7", "6 long 8",
                "7 long 9", "8 long 10", "9 string s", "10 long 1", "11 long 0"), bound);
    }

    @Test
    public void anUnsupportedTypeStopsBindingWithItsMessage() {
        PreferencesStore store = new PreferencesStore("args");
        Object odd = new Object();
        store.bindArgs = new Object[]{"first", odd};
        try {
            store.bind(target);
            throw new AssertionError("bound an Object");
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().startsWith("Cannot bind " + odd + " at index 2 Supported types:"));
        }
        // Only the value before the bad one was bound, so binding stops at the first unsupported
        // type.
        assertEquals(List.of("1 string first"), bound);
    }
}
