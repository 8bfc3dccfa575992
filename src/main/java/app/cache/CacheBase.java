package app.cache;

/**
 * A doubly linked list of entries from head to tail; subclasses say how a key is found.
 */
public abstract class CacheBase<K, V> {
    public Entry<K, V> head;
    public Entry<K, V> tail;
    public int size;

    /**
     * Must return null for an absent key, because remove relies on that null.
     */
    public abstract Entry<K, V> get(K key);

    /**
     * Unlinks the key's entry and returns its value, or null when the key is absent.
     */
    public V remove(K key) {
        Entry<K, V> entry = get(key);
        if (entry == null) {
            return null;
        }
        if (entry.previous != null) {
            entry.previous.next = entry.next;
        } else {
            // Removing the head promotes its successor. With a single entry, head and tail both
            // end up null.
            head = entry.next;
        }
        if (entry.next != null) {
            entry.next.previous = entry.previous;
        } else {
            tail = entry.previous;
        }
        // Cleared links keep a removed entry from reaching back into the list.
        entry.next = null;
        entry.previous = null;
        --size;
        return entry.value;
    }

    public static class Entry<K, V> {
        public final K key;
        public final V value;
        public Entry<K, V> next;
        public Entry<K, V> previous;

        public Entry(K key, V value) {
            this.key = key;
            this.value = value;
        }
    }
}
