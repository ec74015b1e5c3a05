/*
 * Message class on ProtoLiteBase with two int fields, version as field 1 and keySize as field 2. A
 * single DEFAULT_INSTANCE is registered when the class loads and backs both newBuilder and
 * parseFrom. dynamicMethod answers the base class by case number with an initialization flag, a
 * schema, a new instance, a builder, the default instance or the lazily created parser.
 */
package unnamed;

public final class KeyFormat extends ProtoLiteBase {
    private static final KeyFormat DEFAULT_INSTANCE = new KeyFormat();

    public static final int VERSION_FIELD_NUMBER = 1;
    private int version_;
    public final int getVersion() {
        return version_;
    }

    public static final int KEY_SIZE_FIELD_NUMBER = 2;
    private int keySize_;

    public final void setKeySize(int keySize) {this.keySize_ = keySize;}
    public final int getKeySize() {
        return keySize_;
    }

    public static KeyFormatBuilder newBuilder() {
        return (KeyFormatBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static KeyFormat parseFrom(
            ByteData data,
            ExtensionLookup extensionRegistry)
            {
        return (KeyFormat) ProtoLiteBase.parseMessage(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Cases are chosen by the value yc3.q returns; case 1 and any unlisted value end in throw
        // null.
        switch (yc3.q(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 2:
                // Field names are given in schema order, matching field numbers 1 and 2.
                Object[] objects = new Object[] {
                        "version_",
                        "keySize_",
                };
                String info =
                        "";
                return new SchemaInfo(DEFAULT_INSTANCE, info, objects);
            case 3:
                return new KeyFormat();
            case 4:
                return new KeyFormatBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER, so concurrent first calls still
                // create a single parser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (KeyFormat.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
        throw null;
    }

    private static volatile MessageParser PARSER;

    static {
        // Registration at class load makes the default instance available before any parse or
        // builder call.
        ProtoLiteBase.registerDefaultInstance(KeyFormat.class, DEFAULT_INSTANCE);
    }
}
