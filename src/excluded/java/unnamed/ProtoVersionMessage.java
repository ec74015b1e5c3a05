/*
 * Message with a single version field, registered with GeneratedMessageBase when the class loads.
 * Builders are created from the default instance, and dynamicMethod serves the same numbered
 * requests as the other messages, with ArgsHolder as the builder type.
 */
package unnamed;

public final class ProtoVersionMessage extends GeneratedMessageBase {
    private static final ProtoVersionMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int version_;

    static {
        ProtoVersionMessage protoVersionMessage = new ProtoVersionMessage();
        DEFAULT_INSTANCE = protoVersionMessage;
        GeneratedMessageBase.registerDefaultInstance(ProtoVersionMessage.class, protoVersionMessage);
    }

    public static ArgsHolder newBuilder() {
        return (ArgsHolder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Stores one less than the given value, so 1 becomes 0, and sets bit 0 of bitField0 to mark
     * the field as present.
     */
    public static void setVersion(ProtoVersionMessage protoVersionMessage, int i) {
        protoVersionMessage.version_ = i - 1;
        protoVersionMessage.bitField0 |= 1;
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 3:
                return new ProtoVersionMessage();
            case 5:
                return DEFAULT_INSTANCE;
            case 4:
                return new ArgsHolder(DEFAULT_INSTANCE);
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", FieldTypes.VERSION_VERIFIER});
            default:
                throw null;
        }
    }
}
