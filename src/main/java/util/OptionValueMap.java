/*
 * Keeps keys and values in two parallel lists sorted by key hash, so index i of each list belongs
 * to the same entry. Lookups run a linear equals search, and put inserts at the key's hash
 * position. Every change zeroes a cached hashCode, which is rebuilt on demand. entrySet builds a
 * fresh copy, and AbstractMap's equals, toString and iteration all go through it.
 */
package util;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Map kept in key hash order with access by index; the hash is cached until the map changes.
 */
public final class OptionValueMap<K, V> extends AbstractMap<K, V> {
    /**
     * keys and vals must always change together at the same index. keyAt and valueAt throw
     * IndexOutOfBoundsException outside 0 to size()-1.
     */
    private final ArrayList<K> keys = new ArrayList<>();
    private final ArrayList<V> vals = new ArrayList<>();
    /**
     * 0 means the hash has not been computed yet.
     */
    private int hashCode;

    public K keyAt(int index) {
        return this.keys.get(index);
    }

    public V valueAt(int index) {
        return this.vals.get(index);
    }

    @Override
    public int size() {
        return this.keys.size();
    }

    @Override
    public boolean containsKey(Object key) {
        return this.keys.contains(key);
    }

    @Override
    public V get(Object key) {
        int index = this.keys.indexOf(key);
        return index < 0 ? null : this.vals.get(index);
    }

    @Override
    public V put(K key, V value) {
        // Cleared even when only an existing key's value is replaced, because the entry hash
        // depends on the value too.
        this.hashCode = 0;
        int index = this.keys.indexOf(key);
        // An existing key keeps its position, and its old value is returned.
        if (index >= 0) {
            return this.vals.set(index, value);
        }
        int hash = key == null ? 0 : key.hashCode();
        index = 0;
        // Walks past every key whose hash is not greater, with a null key counting as 0. With
        // hashes 5 and 9 stored, a key hashing to 7 lands at index 1. Another key hashing to 9
        // goes after the first 9, so equal hashes stay in insertion order.
        while (index < this.keys.size() && (this.keys.get(index) == null ? 0 : this.keys.get(index).hashCode()) <= hash) {
            index++;
        }
        this.keys.add(index, key);
        this.vals.add(index, value);
        return null;
    }

    @Override
    public V remove(Object key) {
        int index = this.keys.indexOf(key);
        // A missing key returns null and leaves the cached hash untouched.
        if (index < 0) {
            return null;
        }
        this.hashCode = 0;
        this.keys.remove(index);
        return this.vals.remove(index);
    }

    @Override
    public void clear() {
        this.hashCode = 0;
        this.keys.clear();
        this.vals.clear();
    }

    /* A snapshot of the entries, in index order. */
    @Override
    public Set<Entry<K, V>> entrySet() {
        // Changes to the returned set never reach the map, and SimpleImmutableEntry rejects
        // setValue, so all updates must go through put and remove.
        Set<Entry<K, V>> entries = new LinkedHashSet<>();
        for (int i = 0; i < this.keys.size(); i++) {
            entries.add(new SimpleImmutableEntry<>(this.keys.get(i), this.vals.get(i)));
        }
        return entries;
    }

    @Override
    public int hashCode() {
        // A map whose real hash is 0, such as an empty one, is recomputed on every call, because 0
        // also marks the cache as empty.
        if (this.hashCode == 0) {
            this.hashCode = super.hashCode();
        }
        return this.hashCode;
    }
}
