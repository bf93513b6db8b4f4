package collect;

import java.util.Arrays;
import java.util.Objects;

/** Element counts kept in first-insertion order: keys[i] occurs values[i] times. */
public class CountMap {
    public int size;
    public Object[] keys;
    public int[] values;

    public void init(int expectedSize) {
        // At least one slot is allocated, so doubling in ensureCapacity never stays at zero.
        keys = new Object[Math.max(expectedSize, 1)];
        values = new int[keys.length];
        size = 0;
    }

    public void ensureCapacity(int minCapacity) {
        if (minCapacity > keys.length) {
            // Doubling keeps appends cheap on average: 4 slots grow to 8, or to minCapacity if
            // that is larger.
            int capacity = Math.max(minCapacity, keys.length * 2);
            keys = Arrays.copyOf(keys, capacity);
            values = Arrays.copyOf(values, capacity);
        }
    }

    /** Position of the key, or -1 when absent. */
    public int indexOf(Object key) {
        // A linear scan, so lookups cost O(size); Objects.equals also matches a null key.
        for (int i = 0; i < size; i++) {
            if (Objects.equals(keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    /** Sets the key's count; a new key is appended at the end. */
    public void put(Object key, int count) {
        int i = indexOf(key);
        if (i < 0) {
            ensureCapacity(size + 1);
            i = size++;
            keys[i] = key;
        }
        // A count of 0 keeps the key in its place.
        values[i] = count;
    }
}
