/*
 * Message type whose dynamicMethod serves the runtime's numbered requests.
 */
package unnamed;

public final class FeatureFlagsMessage extends GeneratedMessageBase2 {
    private static final FeatureFlagsMessage DEFAULT_INSTANCE = new FeatureFlagsMessage();
    // Field names are resolved reflectively by the message schema.
    private int zzd;
    private int zze;
    private int zzf;
    private ProtoList zzg = ProtoLists.EMPTY;

    static {
        // Static initializers run in text order, so DEFAULT_INSTANCE is already non-null when
        // registered.
        GeneratedMessageBase2.registerDefault(FeatureFlagsMessage.class, DEFAULT_INSTANCE);
    }

    @Override // unnamed.GeneratedMessageBase2
    public final Object dynamicMethod(int i) {
        // Codes shift down by one: 1 returns byte 1, 3 the schema info, 4 a new empty message, 5 a
        // FeatureFlagsBuilder on the default, 6 the default itself; 2 and any other code throw.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new FeatureFlagsBuilder(DEFAULT_INSTANCE);
                }
                return new FeatureFlagsMessage();
            }
            ProtoFieldInfo verifier = ProtoFieldInfo.VERIFIER;
            return new MessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", verifier, "", verifier});
        }
        return (byte) 1;
    }
}
