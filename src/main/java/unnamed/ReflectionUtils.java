/*
 * Collects small static helpers for building strings, combining hashes and mapping between small
 * int codes; none uses reflection or keeps state. The string helpers either append to a given
 * StringBuilder or start a new one. The hash helpers add a value's hash to a running hash and then
 * multiply. The switch helpers translate one numbered code set into another and throw
 * NullPointerException, through throw null, for codes outside their range.
 */
package unnamed;


import java.util.ArrayList;

public abstract class ReflectionUtils {
    public static void addConcatenated(String first, String second, ArrayList list) {
        list.add(new StringBuilder(first).append(second).toString());
    }
    public static void appendWithLong(StringBuilder builder, String prefix, long value, String suffix) {
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
    }
    public static void appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }
    /**
     * Maps 0 to 12 onto value plus one, and every other value to 0. For example, 12 gives 13 and
     * 13 gives 0.
     */
    public static int nextEnumValue(int value) {
        switch (value) {
            case 0: return 1;
            case 1: return 2;
            case 2: return 3;
            case 3: return 4;
            case 4: return 5;
            case 5: return 6;
            case 6: return 7;
            case 7: return 8;
            case 8: return 9;
            case 9: return 10;
            case 10: return 11;
            case 11: return 12;
            case 12: return 13;
            default: return 0;
        }
    }
    /**
     * Undoes nextEnumValue for 1 to 13 by returning value minus one as a byte. For example,
     * nextEnumValue(4) is 5 and toByteValue(5) is 4. Any other code throws NullPointerException.
     */
    public static byte toByteValue(int value) {
        switch (value) {
            case 1: return 0;
            case 2: return 1;
            case 3: return 2;
            case 4: return 3;
            case 5: return 4;
            case 6: return 5;
            case 7: return 6;
            case 8: return 7;
            case 9: return 8;
            case 10: return 9;
            case 11: return 10;
            case 12: return 11;
            case 13: return 12;
            default: throw null;
        }
    }
    /**
     * Maps 1, 2 and 3 to 0, 1 and 2, and maps 4 to -1. Any other code throws NullPointerException.
     */
    public static int toSignValue(int value) {
        switch (value) {
            case 1: return 0;
            case 2: return 1;
            case 3: return 2;
            case 4: return -1;
            default: throw null;
        }
    }
    /**
     * States 4 and 5 count as terminal, and 1, 2, 3 and 6 do not. Any other state throws
     * NullPointerException.
     */
    public static boolean isTerminalState(int state) {
        switch (state) {
            case 1:
            case 2:
            case 3:
            case 6:
                return false;
            case 4:
            case 5:
                return true;
            default: throw null;
        }
    }
    /**
     * Integer.hashCode returns the value itself. For example, value 7, hash 3 and multiplier 31
     * give (7 + 3) * 31 = 310. Overflow wraps silently.
     */
    public static int hashInt(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }
    /**
     * Long.hashCode folds the high and low 32 bits together with XOR before the running hash is
     * added.
     */
    public static int hashLong(int hash, long value, int multiplier) {
        return (Long.hashCode(value) + hash) * multiplier;
    }
    /**
     * A null value throws NullPointerException from hashCode.
     */
    public static int hashString(int hash, String value, int multiplier) {
        return (value.hashCode() + hash) * multiplier;
    }
    /**
     * Returns the exception for the caller to throw. A null value makes the getClass call throw
     * NullPointerException first.
     */
    public static ClassCastException castFailure(Object value) {
        value.getClass();
        return new ClassCastException();
    }
    /**
     * Returns the whole builder contents, including anything the caller appended earlier, not just
     * the two new parts.
     */
    public static String prefixInt(int value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
    public static String concatWithInt(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }
    public static String concat(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }
    public static String concat3(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }
    /**
     * Like prefixInt, returns the builder's full text, not just the appended pair.
     */
    public static String appendPair(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
    public static String appendTriple(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }
    /**
     * Returns the builder itself so callers can keep appending. The text reads prefix, value,
     * suffix, even though the arguments arrive in a different order.
     */
    public static StringBuilder buildWithLong(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
    public static StringBuilder buildWithInt(String first, String second, String third, int value, String suffix) {
        return new StringBuilder(first).append(second).append(third).append(value).append(suffix);
    }
    public static StringBuilder buildFive(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }
}
