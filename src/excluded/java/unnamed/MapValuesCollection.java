/*
 * Live Collection view over the values of a MapBackend, which it reaches by position index. Every
 * query, removal and clear goes straight to the backend, so changes show up on both sides, while
 * add and addAll throw UnsupportedOperationException. Iteration is handed to MapValuesIterator.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

public final class MapValuesCollection implements Collection {
    public final MapBackend source;

    public MapValuesCollection(MapBackend source) {
        this.source = source;
    }

    @Override
    public final boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.source.clear();
    }

    @Override
    public final boolean contains(Object element) {
        // Any non-negative index from indexOf counts as found.
        return this.source.indexOf(element) >= 0;
    }

    @Override
    public final boolean containsAll(Collection elements) {
        // An empty argument collection gives true; the loop stops at the first element that is not
        // contained.
        Iterator iterator = elements.iterator();

        while (true) {
            if (iterator.hasNext()) {
                Object e = iterator.next();
                if (this.contains(e)) {
                    continue;
                }

                return false;
            }

            return true;
        }
    }

    @Override
    public final boolean isEmpty() {
        return this.source.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new MapValuesIterator(this.source, (byte) 1);
    }

    @Override
    public final boolean remove(Object element) {
        MapBackend backend = this.source;
        // Only the single position reported by indexOf is removed; equal values at other positions
        // stay.
        int index = backend.indexOf(element);
        if (index >= 0) {
            backend.removeAt(index);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean removeAll(Collection elements) {
        MapBackend backend = this.source;
        // size is read once, so it is lowered by hand after each removal, and i steps back so that
        // index i is tested again. For example, with values [a,b,c] and removeAll({a,b}), a is
        // removed at 0, b is then tested at 0 and removed, c is kept, and the result is true.
        int size = backend.size;
        boolean changed = false;

        for (int i = 0; i < size; ++i) {
            if (elements.contains(backend.valueAt(i))) {
                backend.removeAt(i);
                --i;
                --size;
                changed = true;
            }
        }

        return changed;
    }

    @Override
    public final boolean retainAll(Collection elements) {
        MapBackend backend = this.source;
        // Uses the same stepping as removeAll but keeps only values found in elements, so an empty
        // elements removes every value.
        int size = backend.size;
        boolean changed = false;

        for (int i = 0; i < size; ++i) {
            if (!elements.contains(backend.valueAt(i))) {
                backend.removeAt(i);
                --i;
                --size;
                changed = true;
            }
        }

        return changed;
    }

    @Override
    public final int size() {
        return this.source.size;
    }

    @Override
    public final Object[] toArray() {
        MapBackend backend = this.source;
        // Values are copied by position into a new array whose length is exactly size.
        int size = backend.size;
        Object[] result = new Object[size];
        for (int i = 0; i < size; i++) {
            result[i] = backend.valueAt(i);
        }

        return result;
    }

    @Override
    public final Object[] toArray(Object[] array) {
        MapBackend backend = this.source;
        int size = backend.size;
        Object[] result = array;
        // An array that is too small is replaced by a new one with the same component type and the
        // needed length; otherwise the caller's array is filled in place.
        if (array.length < size) {
            result = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
        }

        for (int i = 0; i < size; ++i) {
            result[i] = backend.valueAt(i);
        }

        // If room is left, the slot just after the last value is set to null to mark the end, as
        // the Collection contract asks.
        if (result.length > size) {
            result[size] = null;
        }

        return result;
    }
}
