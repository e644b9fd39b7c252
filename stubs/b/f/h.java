package b.f;

import androidx.collection.SimpleArrayMap;

/**
 * AndroidX's SimpleArrayMap under the short name that SavedStates uses: d_3 is its size, c(i) and
 * e(i) the key and value at i.
 */
public class h<K, V> extends SimpleArrayMap<K, V> {
    public int d_3;

    public h(int capacity) {
        super(capacity);
    }

    @Override
    public V put(K key, V value) {
        V old = super.put(key, value);
        d_3 = size();
        return old;
    }

    public K c(int i) {
        return keyAt(i);
    }

    public V e(int i) {
        return valueAt(i);
    }
}
