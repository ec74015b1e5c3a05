package unnamed;

public final class ProtoMessage5 extends GeneratedMessageBase2 {
    private static final ProtoMessage5 DEFAULT_INSTANCE;

    static {
        ProtoMessage5 protoMessage5 = new ProtoMessage5();
        DEFAULT_INSTANCE = protoMessage5;
        GeneratedMessageBase2.registerDefaultInstance(ProtoMessage5.class, protoMessage5);
    }

    @Override // unnamed.GeneratedMessageBase2
    public final Object dynamicMethod(int i) {
        int i1 = i - 1;
        if (i1 != 0) {
            if (i1 != 2) {
                if (i1 == 3) {
                    return new ProtoMessage5();
                }
                if (i1 == 4) {
                    return new DelegatingWrapper(DEFAULT_INSTANCE);
                }
                if (i1 == 5) {
                    return DEFAULT_INSTANCE;
                }
                throw null;
            }
            return new MessageInfo2(DEFAULT_INSTANCE, "\u0004\0", null);
        }
        return (byte) 1;
    }
}
