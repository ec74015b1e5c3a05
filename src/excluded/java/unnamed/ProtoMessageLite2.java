/*
 * Protobuf-lite style message whose dynamicMethod answers the base class's numbered requests with
 * the default instance, a new instance, a builder wrapper or field info; the static block
 * registers the default instance when the class loads.
 */
package unnamed;

public final class ProtoMessageLite2 extends GeneratedMessageBase {
    private static final ProtoMessageLite2 DEFAULT_INSTANCE;
    private int bitField0;
    private java.lang.String description_ = "";
    private int version_;

    static {
        ProtoMessageLite2 protoMessageLite2 = new ProtoMessageLite2();
        DEFAULT_INSTANCE = protoMessageLite2;
        GeneratedMessageBase.registerDefaultInstance(ProtoMessageLite2.class, protoMessageLite2);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Codes are shifted down by one, so 1 yields the byte 1 and 6 the default instance; any
        // unlisted code throws NullPointerException through throw null.
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 3:
                return new ProtoMessageLite2();
            case 5:
                return DEFAULT_INSTANCE;
            case 4:
                return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", FieldTypes.KIND_VERIFIER, ""});
            default:
                throw null;
        }
    }
}
