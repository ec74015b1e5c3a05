/*
 * Message type whose dynamicMethod answers numbered requests: 1 returns byte 1, 3 a RawMessageInfo
 * built from the default instance and a field-info array, 4 a new empty instance, 5 a
 * DelegatingWrapper around the shared default, and 6 the default itself; any other number throws
 * NullPointerException.
 */
package unnamed;

public final class ProtoRecord extends MessageLiteBase {
    private static final ProtoRecord DEFAULT_INSTANCE = new ProtoRecord();
    private int count;
    private int status;
    private ProtoDetails details;


    @Override
    public final Object dynamicMethod(int method) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 3:
                Object[] fieldInfo = new Object[]{"", "", EnumVerifiers.ENUM_VERIFIER, ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", fieldInfo);
            case 4:
                return new ProtoRecord();
            case 5:
                return new DelegatingWrapper(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    static {
        // Static initializers run in text order, so DEFAULT_INSTANCE already exists when it is
        // registered here.
        MessageLiteBase.registerDefaultInstance(ProtoRecord.class, DEFAULT_INSTANCE);
    }
}
