/*
 * Message type with an int and two message fields, answering runtime requests through
 * dynamicMethod; its default instance is registered at class load.
 */
package unnamed;

public final class ProtoRecord2 extends GeneratedMessageBase2 {
    private static final ProtoRecord2 DEFAULT_INSTANCE = new ProtoRecord2();
    // Field names are resolved reflectively by the message schema.
    private int zzd;
    private NestedRecord zze;
    private DefaultMessage2 zzf;

    static {
        GeneratedMessageBase2.registerDefault(ProtoRecord2.class, DEFAULT_INSTANCE);
    }

    @Override // unnamed.GeneratedMessageBase2
    public final Object dynamicMethod(int i) {
        // Code 1 gives byte 1, 3 the schema info, 4 a new empty ProtoRecord2, 5 a MessageFactory
        // on the default, 6 the default; 2 and any other code throw.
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
                    return new MessageFactory(DEFAULT_INSTANCE);
                }
                return new ProtoRecord2();
            }
            return new MessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        return (byte) 1;
    }
}
