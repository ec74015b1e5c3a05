/*
 * Fixed list backed by an array where only the first length slots count, so the array may be
 * longer. EMPTY is a shared zero-length instance.
 */
package unnamed;

import java.util.Objects;

public final class RegularImmutableList extends x64 {
    public static final RegularImmutableList EMPTY = new RegularImmutableList(0, new Object[0]);

    public final transient Object[] elements;

    public final transient int length;

    public RegularImmutableList(int i, Object[] objectArr) {
        super((byte) 2);
        this.elements = objectArr;
        this.length = i;
    }

    @Override
    public final int f(Object[] dst) {
        int i = length;
        System.arraycopy(this.elements, 0, dst, 0, i);
        return i;
    }

    @Override
    public final int g() {
        return length;
    }

    @Override
    public final Object get(int i) {
        // The index is checked against length, not the array size. A null slot then throws
        // NullPointerException.
        DoubleFormatter.checkElementIndex(i, this.length);
        Object obj = this.elements[i];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int q() {
        return 0;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final Object[] t() {
        return elements;
    }
}
