/*
 * put and getOrDefault both run a binary search over the sorted prefix; put replaces the value on
 * a hit and otherwise shifts the tail right to insert at the point the search reports.
 */
package collection;

import java.util.Arrays;

/**
 * Values by int key, with the keys kept sorted in the first size slots of keys.
 */
public final class IntSparseArray<T> {
    public int[] keys;
    public Object[] values;
    public int size;

    public IntSparseArray() {
        this(10);
    }

    public IntSparseArray(int capacity) {
        this.keys = new int[capacity];
        this.values = new Object[capacity];
    }

    public void put(int key, T value) {
        int index = Arrays.binarySearch(keys, 0, size, key);
        if (index >= 0) {
            values[index] = value;
            return;
        }
        // On a miss binarySearch returns minus the insertion point minus one, so ~index is that
        // point; for keys 3 and 7, key 5 gives -2 and then 1.
        index = ~index;
        if (size == keys.length) {
            // Growing to 2n+1 also grows a zero capacity: 0 becomes 1, 10 becomes 21.
            keys = Arrays.copyOf(keys, size * 2 + 1);
            values = Arrays.copyOf(values, size * 2 + 1);
        }
        System.arraycopy(keys, index, keys, index + 1, size - index);
        System.arraycopy(values, index, values, index + 1, size - index);
        keys[index] = key;
        values[index] = value;
        size++;
    }

    public T get(int key) {
        return getOrDefault(key, null);
    }

    @SuppressWarnings("unchecked")
    public T getOrDefault(int key, T defaultValue) {
        int index = Arrays.binarySearch(keys, 0, size, key);
        // A missing key gives the default; a stored null comes back as null.
        return index >= 0 ? (T) values[index] : defaultValue;
    }
}
