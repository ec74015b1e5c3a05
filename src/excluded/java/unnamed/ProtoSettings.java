/*
 * Message type that dispatches on a method number in dynamicMethod: 1 gives byte 1, 3 builds a
 * RawMessageInfo from the default instance and a three-entry parameter array, 4 a fresh instance,
 * 5 a DelegatingWrapper of the default, and 6 the default; other numbers throw
 * NullPointerException.
 */
package unnamed;

public final class ProtoSettings extends MessageLiteBase {
    private static final ProtoSettings DEFAULT_INSTANCE = new ProtoSettings();
    private boolean enabled;
    private int flags;
    private SettingValue settings;


    @Override
    public final Object dynamicMethod(int method) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 3:
                Object[] codecInitParams = {"", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", codecInitParams);
            case 4:
                return new ProtoSettings();
            case 5:
                return new DelegatingWrapper(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    static {
        // Registration happens at class load, after the default instance field above has been set.
        MessageLiteBase.registerDefaultInstance(ProtoSettings.class, DEFAULT_INSTANCE);
    }
}
