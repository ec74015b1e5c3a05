/*
 * A growable list of primitive floats: values is the backing array and size the count of used
 * slots, so slots at or past size hold leftovers. add grows the array when it is full, get checks
 * the index against size, and equals, hashCode and toString look only at the first size entries.
 */
package unnamed;

import java.util.Arrays;

public final class jm1 {
    public int size;
    public float[] values;

    public jm1(int initialCapacity) {
        // Capacity 0 shares EmptyArrays.FLOATS, so the first add must allocate a new array.
        this.values = initialCapacity == 0 ? EmptyArrays.FLOATS : new float[initialCapacity];
    }

    public static String format(jm1 list, int flags) {
        // Flag bit 2 drops the opening bracket and bit 4 the closing one; toString passes 25,
        // which has both bits clear, so a list of 1 and 2.5 prints "[1.0, 2.5]".
        String str = (flags & 2) != 0 ? "" : "[";
        String str2 = (flags & 4) != 0 ? "" : "]";
        list.getClass();
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence) str);
        float[] fArr = list.values;
        int i = list.size;
        for (int i2 = 0; i2 < i; i2++) {
            float f = fArr[i2];
            if (i2 != 0) {
                sb.append((CharSequence) ", ");
            }
            if (i2 != -1) {
                sb.append(f);
            } else {
                sb.append((CharSequence) "...");
                break;
            }
        }
        sb.append((CharSequence) str2);
        return sb.toString();
    }

    public final void add(float f) {
        int i = this.size + 1;
        float[] fArr = this.values;
        if (fArr.length < i) {
            // Growth is by half: a full array of 4 becomes 6, a length of 1 becomes max(2, 1) = 2,
            // and a length of 0 becomes 1.
            float[] copyOf = Arrays.copyOf(fArr, Math.max(i, (fArr.length * 3) / 2));
            this.values = copyOf;
            fArr = copyOf;
        }
        int i2 = this.size;
        fArr[i2] = f;
        this.size = i2 + 1;
    }

    public final float get(int i) {
        if (i < 0 || i >= this.size) {
            Checks.fail("Index must be between 0 and size");
            // Reached only if Checks.fail returns.
            return 0.0f;
        }
        return this.values[i];
    }

    public final boolean equals(Object obj) {
        if (obj instanceof jm1) {
            jm1 floatList = (jm1) obj;
            if (floatList.size != this.size) {
                return false;
            }
            float[] fArr = this.values;
            float[] fArr2 = floatList.values;
            // Both sizes match here, so only the range built from 0 and size is compared, stopping
            // at the first difference; when first exceeds last the lists are equal.
            IntBounds bounds = MathUtils.range(0, this.size);
            int i = bounds.first;
            int i2 = bounds.last;
            if (i > i2) {
                return true;
            }
            // Float == is used, so NaN never matches itself while 0.0f and -0.0f match.
            while (fArr[i] == fArr2[i]) {
                if (i == i2) {
                    return true;
                }
                i++;
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        float[] fArr = this.values;
        int i = this.size;
        int i2 = 0;
        for (int i3 = 0; i3 < i; i3++) {
            // Each element's hash is multiplied by 31 and summed, so order does not change the
            // result: lists 1, 2 and 2, 1 hash alike.
            i2 += Float.hashCode(fArr[i3]) * 31;
        }
        return i2;
    }

    public final String toString() {
        return format(this, 25);
    }
}
