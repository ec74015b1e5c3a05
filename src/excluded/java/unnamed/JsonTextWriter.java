/*
 * Renders a message as indented text. appendMessage finds the message's properties by reflection
 * over its declared methods and passes each one that holds a value to appendField. appendField
 * writes one name line and recurses into lists, maps, map entries and nested messages, adding two
 * spaces of indent per nesting level. Both methods append to a StringBuilder owned by the caller.
 * Every field starts with a newline, so the output begins with one. Unknown fields come last,
 * named by their field number.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class JsonTextWriter {
    /**
     * Shared buffer of 80 spaces, filled once when the class loads, so indenting copies chars
     * instead of looping one space at a time.
     */
    public static final char[] SPACES = new char[80];

    static {
        Arrays.fill(SPACES, ' ');
    }

    /**
     * Copies at most 80 spaces per pass. For example, count 170 appends 80, then 80, then 10. A
     * count of zero or below appends nothing.
     */
    public static void appendIndent(int count, StringBuilder builder) {
        int i = count;
        while (i > 0) {
            int len = Math.min(i, 80);
            builder.append(SPACES, 0, len);
            i -= len;
        }
    }

    // Writes one field; lists and maps are written as one entry per element.
    public static void appendField(StringBuilder builder, int indent, String name, Object value) {
        // Each element is written as its own field under the same name, so a repeated field shows
        // as repeated lines and an empty list writes nothing.
        if (value instanceof List) {
            Iterator iterator = ((List) value).iterator();
            while (iterator.hasNext()) {
                appendField(builder, indent, name, iterator.next());
            }
            return;
        }

        // Each entry goes back through appendField as a Map.Entry, so the branch further down
        // writes it as a block with key and value fields.
        if (value instanceof Map) {
            Iterator iterator2 = ((Map) value).entrySet().iterator();
            while (iterator2.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator2.next();
                appendField(builder, indent, name, entry);
            }
            return;
        }

        builder.append('\n');
        appendIndent(indent, builder);
        // An empty name is skipped because charAt(0) would throw on it. For example, "fooBar"
        // becomes "foo_bar", "URLValue" becomes "u_r_l_value", and numeric unknown-field names
        // such as "5" pass through unchanged.
        if (!name.isEmpty()) {
            // Turns the camel-case name into snake_case.
            StringBuilder sb = new StringBuilder();
            sb.append(Character.toLowerCase(name.charAt(0)));
            for (int i = 1; i < name.length(); i++) {
                char c = name.charAt(i);
                if (Character.isUpperCase(c)) {
                    sb.append("_");
                }
                sb.append(Character.toLowerCase(c));
            }
            name = sb.toString();
        }
        builder.append(name);

        // Strings are encoded to UTF-8 bytes and escaped the same way as ByteString values, so
        // both print as quoted escaped text.
        if (value instanceof String) {
            builder.append(": \"");
            String str = (String) value;
            ByteString bstr = ByteString.EMPTY;
            builder.append(StreamCopier.escape(new ByteString(str.getBytes(Charsets.UTF_8))));
            builder.append('"');
            return;
        }

        if (value instanceof ByteString) {
            builder.append(": \"");
            builder.append(StreamCopier.escape((ByteString) value));
            builder.append('"');
            return;
        }

        // A nested message opens a brace, writes its fields two spaces deeper, and closes the
        // brace on its own line at the original indent.
        if (value instanceof MessageLite) {
            builder.append(" {");
            appendMessage((MessageLite) value, builder, indent + 2);
            builder.append("\n");
            appendIndent(indent, builder);
            builder.append("}");
            return;
        }

        if (value instanceof Map.Entry) {
            builder.append(" {");
            Map.Entry entry2 = (Map.Entry) value;
            appendField(builder, indent + 2, "key", entry2.getKey());
            appendField(builder, indent + 2, "value", entry2.getValue());
            builder.append("\n");
            appendIndent(indent, builder);
            builder.append("}");
            return;
        }

        // Any other value is written with its string form. Numbers, booleans and enums print bare,
        // and null prints as "null".
        builder.append(": ");
        builder.append(value);
    }

    // Writes the fields of a message, found through its getter, setter and has-methods.
    public static void appendMessage(MessageLite message, StringBuilder builder, int indent) {
        // setMethods only needs names for the setter check. hasMethods and getMethods keep the
        // Method objects so they can be invoked. The TreeMap orders getters by name, so fields
        // print alphabetically, not in declaration order.
        Set setMethods = new HashSet();
        Map hasMethods = new HashMap();
        Map getMethods = new TreeMap();

        Method[] methods = message.getClass().getDeclaredMethods();
        for (int i = 0; i < methods.length; i++) {
            Method m = methods[i];
            // Static methods and names shorter than three characters are skipped, because the
            // later substring(3) needs at least the prefix.
            if (Modifier.isStatic(m.getModifiers()) || m.getName().length() < 3) {
                continue;
            }
            // Setters count at any visibility and with any parameters. Has- and get-methods must
            // be public and take no arguments, so they can be invoked on the message.
            if (m.getName().startsWith("set")) {
                setMethods.add(m.getName());
            } else if (Modifier.isPublic(m.getModifiers())) {
                if (m.getParameterTypes().length != 0) {
                    continue;
                }
                if (m.getName().startsWith("has")) {
                    hasMethods.put(m.getName(), m);
                } else if (m.getName().startsWith("get")) {
                    getMethods.put(m.getName(), m);
                }
            }
        }

        Iterator iterator = ((TreeMap)getMethods).entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            String propName = ((String)entry.getKey()).substring(3);
            // A public getter such as getItemsList that returns List is written under the name
            // "Items". OrBuilderList getters and a bare getList are excluded. A list never goes
            // through the default check below.
            if (propName.endsWith("List")
                    && !propName.endsWith("OrBuilderList")
                    && !propName.equals("List")) {
                Method m2 = (Method)entry.getValue();
                if (m2 != null && m2.getReturnType().equals(List.class)) {
                    appendField(builder, indent, propName.substring(0, propName.length() - 4), MessageLite.invokeGetter(m2, message));
                    continue;
                }
            }

            // Map getters are handled the same way, dropping the "Map" suffix, but only if they
            // are public and not marked Deprecated.
            if (propName.endsWith("Map")
                    && !propName.equals("Map")) {
                Method m3 = (Method)entry.getValue();
                if (m3 != null && m3.getReturnType().equals(Map.class)
                        && !((Method)m3).isAnnotationPresent(Deprecated.class)) {
                    int modifiers = ((Method)m3).getModifiers();
                    if (Modifier.isPublic(modifiers)) {
                        appendField(builder, indent, propName.substring(0, propName.length() - 3), MessageLite.invokeGetter(m3, message));
                        continue;
                    }
                }
            }

            // Properties without a matching setter are skipped. So is getFooBytes whenever getFoo
            // also exists; for example, getNameBytes is skipped next to getName, so the same
            // string is not written twice.
            if (!setMethods.contains("set" + propName)
                    || propName.endsWith("Bytes")
                    && getMethods.containsKey("get" + propName.substring(0, propName.length() - 5))) {
                continue;
            }

            Method g = (Method)entry.getValue();
            // When a has-method exists, it decides presence. Otherwise the value is written only
            // when it differs from its type's default.
            Method hasBit = (Method)hasMethods.get("has" + propName);
            if (g != null) {
                Object value = MessageLite.invokeGetter(g, message);
                boolean shouldAppend;
                if (hasBit == null) {
                    boolean isDefault;
                    // Floats and doubles are compared by raw bits, so -0.0 counts as set. A
                    // LazyMessage counts as default when it is the very object dynamicMethod(6)
                    // returns, which in the message classes here is the default instance. Enums at
                    // ordinal 0 count as default, and unlisted types are always written.
                    if (value instanceof Boolean) {
                        isDefault = !((Boolean)value).booleanValue();
                    } else if (value instanceof Integer) {
                        isDefault = ((Integer)value).intValue() == 0;
                    } else if (value instanceof Float) {
                        isDefault = Float.floatToRawIntBits(((Float)value).floatValue()) == 0;
                    } else if (value instanceof Double) {
                        isDefault = Double.doubleToRawLongBits(((Double)value).doubleValue()) == 0L;
                    } else if (value instanceof String) {
                        isDefault = value.equals("");
                    } else if (value instanceof ByteString) {
                        isDefault = value.equals(ByteString.EMPTY);
                    } else if (value instanceof LazyMessage) {
                        isDefault = value == ((MessageLite)value).dynamicMethod(6);
                    } else if (value instanceof Enum) {
                        isDefault = ((Enum)value).ordinal() == 0;
                    } else {
                        isDefault = false;
                    }
                    shouldAppend = !isDefault;
                } else {
                    shouldAppend = ((Boolean)MessageLite.invokeGetter(hasBit, message)).booleanValue();
                }
                if (shouldAppend) {
                    appendField(builder, indent, propName, value);
                }
            }
        }

        // Each unknown tag is shifted right by three to drop the wire-type bits and keep the field
        // number. For example, tag 42 is written as field 5.
        UnknownFieldSet uf = message.unknownFields;
        if (uf != null) {
            for (int i = 0; i < uf.count; i++) {
                appendField(builder, indent, String.valueOf(uf.tags[i] >>> 3), uf.values[i]);
            }
        }
    }
}
