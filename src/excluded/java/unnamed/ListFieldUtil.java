/*
 * Makes a message's list field writable in place by copy-on-write through raw field access at the
 * given offset.
 */
package unnamed;

public final class ListFieldUtil {
    public static ProtoList ensureMutable(long offset, Object message) {
        ProtoList list = (ProtoList) UnsafeAccess.getObject(offset, message);
        if (!((ProtoListBase) list).isMutable) {
            int size = list.size();
            // Capacity is 10 for an empty list and double the size otherwise, so 3 elements give a
            // copy with room for 6.
            if (size == 0) {
                size = 10;
            } else {
                size <<= 1;
            }
            ProtoList mutableCopy = ((CopyableProtoList) list).mutableCopyWithCapacity(size);
            // Storing the copy back means later calls find a mutable list and return it unchanged.
            UnsafeAccess.putObject(offset, message, mutableCopy);
            return mutableCopy;
        }
        return list;
    }
}
