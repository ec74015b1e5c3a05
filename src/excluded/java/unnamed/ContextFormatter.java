/*
 * Appends key=value pairs to a shared StringBuilder after one opening "[CONTEXT " marker, quoting
 * and escaping non-numeric values. The first call adds the marker, preceded by a separator if the
 * builder already holds text. Later calls only add a space before the next pair.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;

public final class ContextFormatter {
    /**
     * Boxed numbers and booleans are written bare; Character, String and every other type go
     * through toString and are quoted.
     */
    public static final HashSet PRIMITIVE_TYPES = new HashSet(Arrays.asList(Boolean.class, Byte.class, Short.class, Integer.class, Long.class, Float.class, Double.class));
    public final StringBuilder builder;
    public boolean contextOpened = false;

    public ContextFormatter(StringBuilder sb) {
        this.builder = sb;
    }

    /**
     * Scans from i for the first control character, double quote or backslash and returns its
     * index, or -1 when none remains.
     */
    public static int findEscapeIndex(int i, String str) {
        while (i < str.length()) {
            char charAt = str.charAt(i);
            if (charAt < ' ' || charAt == '\"' || charAt == '\\') {
                return i;
            }
            i++;
        }
        return -1;
    }

    public final void appendContext(Object obj, String str) {
        if (this.contextOpened) {
            this.builder.append(' ');
        } else {
            if (this.builder.length() > 0) {
                char separator;
                StringBuilder target;
                StringBuilder current = this.builder;
                // Text longer than 1000 characters or already spanning lines gets the marker on a
                // new line; short single-line text keeps it on the same line.
                if (current.length() > 1000 || current.indexOf("\n") != -1) {
                    target = this.builder;
                    separator = '\n';
                } else {
                    target = this.builder;
                    separator = ' ';
                }
                target.append(separator);
            }
            this.builder.append("[CONTEXT ");
            this.contextOpened = true;
        }
        this.builder.append(str);
        this.builder.append('=');
        if (obj == null) {
            this.builder.append(true);
            return;
        }
        if (PRIMITIVE_TYPES.contains(obj.getClass())) {
            this.builder.append(obj);
            return;
        }
        this.builder.append('\"');
        String text = obj.toString();
        int i = 0;
        while (true) {
            // Example: for a"b the scan finds index 1, copies a, then writes a backslash and the
            // quote. It resumes at 2, and the tail copy writes b before the closing quote.
            int escapeIndex = findEscapeIndex(i, text);
            if (escapeIndex == -1) {
                break;
            }
            this.builder.append(text, i, escapeIndex);
            i = escapeIndex + 1;
            char escaped = text.charAt(escapeIndex);
            if (escaped != '\t') {
                if (escaped != '\n') {
                    if (escaped != '\r') {
                        if (escaped != '\"' && escaped != '\\') {
                            // Control characters other than tab, newline and carriage return are
                            // replaced by U+FFFD with no backslash.
                            this.builder.append((char) 65533);
                            continue;
                        }
                    } else {
                        escaped = 'r';
                    }
                } else {
                    escaped = 'n';
                }
            } else {
                escaped = 't';
            }
            this.builder.append('\\');
            this.builder.append(escaped);
        }
        this.builder.append(text, i, text.length()).append('\"');
    }
}
