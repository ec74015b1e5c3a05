/*
 * A base for immutable List views. Subclasses supply size and elements, and this class derives
 * equality, hashing, searching, iteration and sublists from them. Each index-based mutator throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class ReadOnlyList extends ReadOnlyCollection implements List {

    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        Collection collection = (Collection) obj;
        // Sizes are compared first, so otherIt cannot run out while ownIt still has elements.
        if (size() != collection.size()) {
            return false;
        }
        Iterator otherIt = collection.iterator();
        Iterator ownIt = iterator();
        while (ownIt.hasNext()) {
            if (!RuntimeChecks.areEqual(ownIt.next(), otherIt.next())) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        Iterator it = iterator();
        int i = 1;
        while (it.hasNext()) {
            Object next = it.next();
            // Uses the List contract's formula: start at 1, then take 31 times the running value
            // plus each element's hash, with null counting as 0. For example, [null] gives 31, so
            // the result agrees with other List implementations.
            i = (i * 31) + (next != null ? next.hashCode() : 0);
        }
        return i;
    }

    public int indexOf(Object obj) {
        int i = 0;
        for (Object next : this) {
            if (RuntimeChecks.areEqual(next, obj)) {
                return i;
            } else {
                i++;
            }
        }
        // Returns -1 when no element matches.
        return -1;
    }

    public Iterator iterator() {
        return new ReadOnlyIterator(this, (byte) 0);
    }

    public int lastIndexOf(Object obj) {
        // Walks backwards from size(). After previous() returns a match, nextIndex() is that
        // element's index; for example, [a,b,a] searched for a gives 2.
        ListIterator listIterator = listIterator(size());
        while (listIterator.hasPrevious()) {
            if (RuntimeChecks.areEqual(listIterator.previous(), obj)) {
                return listIterator.nextIndex();
            }
        }
        return -1;
    }

    public final ListIterator listIterator() {
        return new ReadOnlyListIterator(this, 0);
    }

    public final Object remove(int i) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public List subList(int fromIndex, int toIndex) {
        return new ReadOnlySubList(this, fromIndex, toIndex);
    }

    public ReadOnlyList() {
    }

    /**
     * The int argument is ignored; this constructor does the same as the no-argument one.
     */
    public ReadOnlyList(int marker) {
    }

    public final ListIterator listIterator(int i) {
        return new ReadOnlyListIterator(this, i);
    }
}
