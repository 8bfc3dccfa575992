/*
 * Checks LruCache's linked order and index. put appends new keys at the tail and, for a repeated
 * key, returns the stored value and keeps it. remove unlinks entries at the head, in the middle
 * and at the tail.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class LruCacheTest {
    @Test
    public void putAppendsAndKeepsTheFirstValueOfAKey() {
        LruCache<String, Integer> cache = new LruCache<>();
        assertNull(cache.put("a", 1));
        assertNull(cache.put("b", 2));
        // The second put of "a" returns 1 and leaves 1 stored, so size stays 2.
        assertEquals(Integer.valueOf(1), cache.put("a", 9));
        assertEquals(2, cache.size);
        assertEquals("a", cache.head.key);
        assertEquals("b", cache.tail.key);
        assertSame(cache.tail, cache.head.next);
        assertEquals(Integer.valueOf(1), cache.get("a").value);
    }

    @Test
    public void removeUnlinksHeadMiddleAndTailAndDropsTheIndex() {
        LruCache<String, Integer> cache = new LruCache<>();
        cache.put("a", 1);
        cache.put("b", 2);
        cache.put("c", 3);
        cache.put("d", 4);
        // Removing the middle "b" from a, b, c, d links a and c to each other.
        assertEquals(Integer.valueOf(2), cache.remove("b"));
        assertSame(cache.get("c"), cache.head.next);
        assertSame(cache.head, cache.get("c").previous);
        assertEquals(Integer.valueOf(1), cache.remove("a"));
        assertEquals("c", cache.head.key);
        assertNull(cache.head.previous);
        // Once a and d are gone, c is both head and tail, and d has also left the index, so
        // removing it again gives null.
        assertEquals(Integer.valueOf(4), cache.remove("d"));
        assertSame(cache.head, cache.tail);
        assertNull(cache.tail.next);
        assertNull(cache.get("d"));
        assertNull(cache.remove("d"));
        assertEquals(1, cache.size);
    }
}
