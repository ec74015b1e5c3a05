/*
 * Message type whose single default instance is built and registered with ProtoMessageBase at
 * class load; dispatchMethod returns an instance, a factory or a description, chosen by an integer
 * code.
 */
package unnamed;

public final class SettingsMessage extends ProtoMessageBase {
    private static final SettingsMessage defaultInstance;
    private FieldInfo firstInfo_;
    private FieldInfo secondInfo_;
    private int bitField0;
    private Object nameField_;
    private int countField_;
    private int flagsField_;
    private int memoizedHash = 0;
    private int versionField_;

    static {
        SettingsMessage instance = new SettingsMessage();
        defaultInstance = instance;
        ProtoMessageBase.registerDefaultInstance(SettingsMessage.class, instance);
    }

    @Override
    public final Object dispatchMethod(int i) {
        // Codes are shifted by one: 1 returns Byte 1, 4 a fresh instance, 5 a MessageFactory and 6
        // the default instance, and unknown codes raise NullPointerException through throw null.
        int ordinal = i - 1;
        if (ordinal != 0) {
            if (ordinal == 2) {
                // Code 3 returns the description: the default instance, an empty string, and an
                // array that mixes empty strings with three VERIFIER objects and the
                // ProtoMessageLite class.
                return new MessageInfo2(defaultInstance, "", new Object[]{"", "", "", "", ShapeCorner.VERIFIER, "", ProtoFieldInfo.VERIFIER, "", "", "", DeviceInfoCollector.VERIFIER, ProtoMessageLite.class});
            }
            if (ordinal != 3) {
                if (ordinal != 4) {
                    if (ordinal == 5) {
                        return defaultInstance;
                    }
                    throw null;
                }
                return new MessageFactory(defaultInstance);
            }
            return new SettingsMessage();
        }
        return Byte.valueOf((byte) 1);
    }
}
