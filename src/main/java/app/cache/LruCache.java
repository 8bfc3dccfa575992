/*
 * Keys map to entries chained in insertion order: put appends each new entry at the tail of the
 * inherited doubly linked list and indexes it in keyIndex, get reads only that index, and remove
 * clears both.
 */
package app.cache;

import java.util.HashMap;

public final class LruCache<K, V> extends CacheBase<K, V> {

   public final HashMap<K, Entry<K, V>> keyIndex;

    public LruCache() {
        keyIndex = new HashMap<K, Entry<K, V>>();
    }

    @Override
    public final V remove(K key) {
        V old = super.remove(key);
        keyIndex.remove(key);
        return old;
    }


    public final V put(K key, V value) {
        Entry<K, V> oldEntry = get(key);

        // A key already present keeps its old entry and value, and that value is returned without
        // touching the list.
        if (oldEntry != null)
            return oldEntry.value;
        Entry<K, V> newEntry = new Entry(key, value);
        ++size;

        if (tail == null) {
            head = tail = newEntry;
        } else {
            tail.next = newEntry;
            newEntry.previous = tail;
            tail = newEntry;
        }
        keyIndex.put(key, newEntry);
        return null;
    }

    @Override
    public final Entry<K, V> get(K key) {
        return keyIndex.get(key);
    }

}
