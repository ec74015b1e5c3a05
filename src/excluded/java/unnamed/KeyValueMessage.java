/*
 * Message in the lite protocol-buffer style, holding an integer version as field 1 and a byte
 * payload as field 2. A single default instance is created and registered with ProtoLiteBase when
 * the class loads. That instance backs parseFrom, newBuilder, parser() and getDefaultInstance.
 * dynamicMethod returns the per-type object chosen by the ordinal of its argument: message info, a
 * new instance, a builder, the default instance or the shared parser.
 */
package unnamed;

public final class KeyValueMessage extends ProtoLiteBase {
    private static final KeyValueMessage DEFAULT_INSTANCE;
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    private static volatile MessageParser PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private int version_;
    /**
     * Starts as ByteData.EMPTY rather than null, so getKeyValue on a fresh or default message
     * returns an empty value.
     */
    private ByteData keyValue_ = ByteData.EMPTY;

    static {
        KeyValueMessage keyValueMessage = new KeyValueMessage();
        DEFAULT_INSTANCE = keyValueMessage;
        ProtoLiteBase.registerDefaultInstance(KeyValueMessage.class, keyValueMessage);
    }

    public static KeyValueMessage parseFrom(ByteData data, ExtensionRegistry registry) {
        return (KeyValueMessage) ProtoLiteBase.parseMessage(DEFAULT_INSTANCE, data, registry);
    }

    public static MessageParser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static KeyValueMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getVersion() {
        return version_;
    }

    public final ByteData getKeyValue() {
        return keyValue_;
    }

    public final void setKeyValue(LiteralByteData value) {
        keyValue_ = value;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Ordinal 1 has no case and falls to default, like any other unlisted ordinal. The default
        // branch throws a NullPointerException.
        switch (MethodOrdinals.ordinal(method)) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfoTable(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case 3:
                return new KeyValueMessage();
            case 4:
                return new KeyValueMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                // Double-checked locking: the volatile PARSER is read again inside the class lock.
                // Concurrent first calls therefore create one parser, and later calls skip the
                // lock.
                if (parser == null) {
                    synchronized (KeyValueMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public static KeyValueMessageBuilder newBuilder() {
        return (KeyValueMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }
}
