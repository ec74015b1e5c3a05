/*
 * Insertion-ordered collection of key/value links, kept as a doubly linked list with head, tail
 * and a size counter. Lookups walk the list, so put is linear in size. Every iterator it hands out
 * is recorded in a weak map, so tracking does not keep iterators alive. equals, hashCode and
 * toString all run through these iterators.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public final class OrderedEntryMap implements Iterable {
    public final WeakHashMap iterators = new WeakHashMap<>();
    public EntryLink head;
    public EntryLink tail;
    public int size;

    /**
     * Returns the value already linked under an equal key and leaves it unchanged. Otherwise it
     * appends a new link at the tail, bumps size and returns null.
     */
    public final Object put(EntryKey key, EntryValue value) {
        EntryLink link = head;

        while (true) {
            if (link != null) {
                if (link.key.equals(key)) {
                    break;
                }
                link = link.next;
            } else {
                EntryLink newLink = new EntryLink(key, value);
                size++;
                if (tail == null) {
                    head = newLink;
                    tail = newLink;
                } else {
                    newLink.previous = tail;
                    tail.next = newLink;
                    tail = newLink;
                }
                return null;
            }
        }

        return link.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof OrderedEntryMap)) return false;

        OrderedEntryMap other = (OrderedEntryMap) obj;
        // The size check lets lists of different length fail early. Entries are then compared
        // pairwise in list order, so the same entries in another order are unequal.
        if (size != other.size) return false;

        Iterator<Map.Entry> i1 = iterator();
        Iterator<Map.Entry> i2 = other.iterator();
        while (i1.hasNext() && i2.hasNext()) {
            Map.Entry e1 = i1.next();
            Object e2 = i2.next();

            if (!(e1 == null ? e2 == null : e1.equals(e2))) return false;
        }

        return !i1.hasNext() && !i2.hasNext();
    }

    @Override
    public final int hashCode() {
        // Summing entry hashes ignores order, so lists differing only in order hash alike.
        int hash = 0;
        Iterator<Map.Entry> iter = iterator();
        while (iter.hasNext()) {
            hash += iter.next().hashCode();
        }
        return hash;
    }

    @Override
    public final Iterator iterator() {
        EntryIterator iter = new EntryIterator();
        EntryLink start = head;
        EntryLink end = tail;

        iter.expectedEnd = end;
        iter.nextLink = start;

        iterators.put(iter, Boolean.FALSE);
        return iter;
    }

    @Override
    public final String toString() {
        // For example, two entries print as "[a, b]" and an empty list prints as "[]".
        StringBuilder sb = new StringBuilder("[");
        Iterator i = iterator();

        while (i.hasNext()) {
            sb.append(i.next().toString());
            if (i.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
