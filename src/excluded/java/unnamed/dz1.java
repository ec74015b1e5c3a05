/*
 * Stores a factory, an encoded string and an object array, and decodes a leading variable-length
 * integer from the string into flags; getCardinality maps that integer to 1, 2 or 3. For example
 * chars 0xE005 then 0x0002 give 5 | (2 << 13) = 16389. An empty string, or one that ends while
 * still reading continuation chars, throws StringIndexOutOfBoundsException.
 */
package unnamed;

public final class dz1 {
    public final String encodedInfo;
    public final kv0 factory;
    public final Object[] objects;
    public final int flags;

    public dz1(kv0 prototype, String str, Object[] objArr) {
        int i;
        this.factory = prototype;
        this.encodedInfo = str;
        this.objects = objArr;
        // Chars at or above 0xD800 carry 13 bits each; the first smaller char ends the value.
        char charAt = str.charAt(0);
        if (charAt < 55296) {
            i = charAt;
        } else {
            int i2 = charAt & 8191;
            int i3 = 1;
            int i4 = 13;
            while (true) {
                int i5 = i3 + 1;
                char charAt2 = str.charAt(i3);
                if (charAt2 >= 55296) {
                    i2 = (charAt2 & 8191) << i4 | i2;
                    i4 += 13;
                    i3 = i5;
                } else {
                    i = i2 | (charAt2 << i4);
                    break;
                }
            }
        }
        this.flags = i;
    }

    /**
     * Bit 1 takes precedence and gives 1; otherwise bit 4 gives 3 and its absence gives 2. For
     * example flags 4 give 3 and flags 5 give 1.
     */
    public final int getCardinality() {
        int i = this.flags;
        if ((i & 1) != 0) {
            return 1;
        }
        return (i & 4) == 4 ? 3 : 2;
    }
}
