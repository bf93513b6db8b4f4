package collect;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Element counts kept in first-insertion order: keys[i] occurs values[i] times. */
public class CountMap {
    public int size;
    public Object[] keys;
    public int[] values;
    private final Map<Object, Integer> index = new HashMap<>();

    public void init(int expectedSize) {
        keys = new Object[Math.max(expectedSize, 1)];
        values = new int[keys.length];
        size = 0;
        index.clear();
    }

    public void ensureCapacity(int minCapacity) {
        if (minCapacity > keys.length) {
            int capacity = Math.max(minCapacity, keys.length * 2);
            keys = Arrays.copyOf(keys, capacity);
            values = Arrays.copyOf(values, capacity);
        }
    }

    /** Position of the key, or -1 when absent. */
    public int indexOf(Object key) {
        Integer i = index.get(key);
        return i == null ? -1 : i;
    }

    /** Sets the key's count; a new key is appended at the end. */
    public void put(Object key, int count) {
        int i = indexOf(key);
        if (i < 0) {
            ensureCapacity(size + 1);
            i = size++;
            keys[i] = key;
            index.put(key, i);
        }
        values[i] = count;
    }

    public CountMap copy() {
        CountMap copy = new CountMap();
        copy.init(size);
        for (int i = 0; i < size; i++) {
            copy.put(keys[i], values[i]);
        }
        return copy;
    }
}
