/*
 * Generated message type with two strings and two nested messages, whose per-operation behavior is
 * chosen by a numeric code in invokeMethod.
 */
package unnamed;

public final class ProtoMessage2
        extends GeneratedMessageBase2 {

    private static final ProtoMessage2 DEFAULT_INSTANCE = new ProtoMessage2();

    static {
        // The shared default instance is registered with the base class when the class is loaded.
        GeneratedMessageBase2.registerDefault(ProtoMessage2.class, DEFAULT_INSTANCE);
    }

    private int bitField;
    private String name = "";
    private String label = "";
    private ConfigProto config;
    private PayloadProto payload;

    @Override
    public final Object invokeMethod(int methodToInvoke) {
        // Code 1 returns 1 as a byte, 3 builds a MessageInfo2 from the default instance, 4 a new
        // empty message, 5 a builder over the default, and 6 the default itself.
        switch (methodToInvoke) {
            case 1:
                return (byte) 1;
            case 3: {
                Object[] objects = {
                        "",
                        "",
                        "",
                        "",
                        "",
                };
                String info =
                        "";
                return new MessageInfo2(
                        DEFAULT_INSTANCE, info, objects);
            }
            case 4:
                return new ProtoMessage2();
            case 5:
                return new ProtoMessage2Builder(
                        DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                // Any other code ends in a NullPointerException.
                throw null;
        }
    }
}
