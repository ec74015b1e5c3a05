/*
 * Wraps a ze2 container of entries and encodes single values by type. writeField writes a header
 * for the tag and then dispatches on the type's ordinal to a writer call. Groups are bracketed by
 * the tag passed with 3 and 4 instead. makeImmutable walks the indexed entries, runs the registry
 * step and h() on each kv0 value, and freezes the container's two maps only when it holds no
 * entries. equals and hashCode both delegate to the container.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class FieldSet {
    public static final int EMPTY_FLAG;
    public final ze2 fields;
    public boolean immutable;

    static {
        EMPTY_FLAG = 0;
        new FieldSet(EMPTY_FLAG);
    }

    public FieldSet() {
        this.fields = ze2.f();
    }

    /**
     * The int argument is not read; the set starts empty and is frozen at once, and the second
     * makeImmutable call returns immediately because the flag is already set.
     */
    public FieldSet(int x) {
        ze2 create = ze2.f();
        this.fields = create;
        makeImmutable();
        makeImmutable();
    }

    /**
     * value must match the Java type that the ordinal's case casts to; a mismatch fails with
     * ClassCastException.
     */
    public static void writeField(yx writer, k13 type, int tag, Object value) throws IOException {
        // Groups take their own path: the tag is passed with 3 before the message writes itself
        // and with 4 after, and no header with type.b is written.
        if (type == k13.GROUP) {
            w0 message = (w0) value;
            writer.A(tag, 3);
            message.b(writer);
            writer.A(tag, 4);
            return;
        }
        // Every non-group value gets one header before its payload; an ordinal with no case ends
        // after the header alone.
        writer.A(tag, type.b);
        switch (type.ordinal()) {
            case 0: {
                double doubleValue = (double) value;
                writer.t(Double.doubleToRawLongBits(doubleValue));
                return;
            }
            case 1: {
                float floatValue = (float) value;
                writer.r(Float.floatToRawIntBits(floatValue));
                return;
            }
            case 2: {
                long longValue = (long) value;
                writer.E(longValue);
                return;
            }
            case 3: {
                long longValue = (long) value;
                writer.E(longValue);
                return;
            }
            case 4: {
                int intValue = (int) value;
                writer.v(intValue);
                return;
            }
            case 5: {
                long longValue = (long) value;
                writer.t(longValue);
                return;
            }
            case 6: {
                int intValue = (int) value;
                writer.r(intValue);
                return;
            }
            case 7: {
                // Booleans go out as a single byte, 1 for true and 0 for false.
                byte b = ((boolean) value) ? (byte) 1 : 0;
                writer.l(b);
                return;
            }
            case 8: {
                // An ur value goes to p; anything else must be a String.
                if (value instanceof ur) {
                    ur bytes = (ur) value;
                    writer.p(bytes);
                } else {
                    String text = (String) value;
                    writer.z(text);
                }
                return;
            }
            case 9: {
                w0 message = (w0) value;
                message.b(writer);
                return;
            }
            case 10: {
                w0 message = (w0) value;
                writer.C(((kv0) message).a(null));
                message.b(writer);
                return;
            }
            case 11: {
                if (value instanceof ur) {
                    ur bytes = (ur) value;
                    writer.p(bytes);
                } else {
                    // A raw byte array is preceded by its length through C, then all of its bytes
                    // from offset 0 follow.
                    byte[] array = (byte[]) value;
                    int length = array.length;
                    writer.C(length);
                    writer.m(array, 0, length);
                }
                return;
            }
            case 12: {
                int intValue = (int) value;
                writer.C(intValue);
                return;
            }
            case 13: {
                int intValue = (int) value;
                writer.v(intValue);
                return;
            }
            case 14: {
                int intValue = (int) value;
                writer.r(intValue);
                return;
            }
            case 15: {
                long longValue = (long) value;
                writer.t(longValue);
                return;
            }
            case 16: {
                // ZigZag encoding
                int intValue = (int) value;
                // For -1 this gives (-2) ^ (-1) = 1, and for 1 it gives 2 ^ 0 = 2, so small values
                // of either sign map to small unsigned numbers.
                writer.C((intValue << 1) ^ (intValue >> 31));
                return;
            }
            case 17: {
                // ZigZag encoding
                long longValue = (long) value;
                // Same mapping on 64 bits; the arithmetic shift by 63 yields all ones for
                // negatives and zero otherwise.
                writer.E((longValue << 1) ^ (longValue >> 63));
                return;
            }
            default:
                return;
        }
    }

    public final void makeImmutable() {
        if (this.immutable) {
            return;
        }
        ze2 fields = this.fields;
        int size = fields.a.size();
        // Only indices below fields.a.size() are visited; entries reached through fields.d() are
        // not walked by this loop.
        for (int i = 0; i < size; i++) {
            Map.Entry entry = fields.c(i);
            if (entry.getValue() instanceof kv0) {
                kv0 message = (kv0) entry.getValue();
                ix1 registry = ix1.c;
                registry.a(message.getClass()).b(message);
                message.h();
            }
        }
        // When the container is not yet frozen and holds any entry, indexed or from d(), z33.r()
        // is called and the method returns before immutable is set.
        if (!fields.c) {
            if (fields.a.size() > 0) {
                fields.c(0).getKey().getClass();
                z33.r();
                return;
            }
            Iterator overflowEntries = fields.d().iterator();
            if (overflowEntries.hasNext()) {
                ((Map.Entry) overflowEntries.next()).getKey().getClass();
                z33.r();
                return;
            }
        }
        if (!fields.c) {
            // Empty maps become the shared empty map and others become unmodifiable views; setting
            // c keeps this wrapping from running twice.
            fields.b = fields.b.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(fields.b);
            fields.e = fields.e.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(fields.e);
            fields.c = true;
        }
        this.immutable = true;
    }

    @Override
    public final Object clone() {
        FieldSet set = new FieldSet();
        ze2 fields = this.fields;
        // A copy comes back only when the set has no entries; a null first key raises
        // NullPointerException through throw null, and any other entry leads to z33.r() and a null
        // result.
        if (fields.a.size() <= 0) {
            Iterator overflowEntries = fields.d().iterator();
            if (!overflowEntries.hasNext()) {
                return set;
            }
            Map.Entry entry = (Map.Entry) overflowEntries.next();
            if (entry.getKey() == null) {
                entry.getValue();
                throw null;
            }
            z33.r();
            return null;
        }
        Map.Entry entry2 = fields.c(0);
        if (entry2.getKey() == null) {
            entry2.getValue();
            throw null;
        }
        z33.r();
        return null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FieldSet)) {
            return false;
        }
        FieldSet other = (FieldSet) o;
        return this.fields.equals(other.fields);
    }

    @Override
    public final int hashCode() {
        return this.fields.hashCode();
    }
}
