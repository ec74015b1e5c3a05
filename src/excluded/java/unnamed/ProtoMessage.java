/*
 * Message type with one default instance, created and registered through xt4.k at class
 * initialization; f builds objects around it.
 */
package unnamed;

public final class ProtoMessage extends xt4 {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private cu4 zzd = yt4.e;

    static {
        ProtoMessage defaultInstance = new ProtoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        xt4.k(ProtoMessage.class, defaultInstance);
    }

    @Override
    public final Object f(int method) {
        // method is shifted down by one, so 1 yields byte 1 and 6 the default instance; 2 and
        // unknown numbers throw NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2: {
                Object[] objects = {"", l12.l};
                return new kv4(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new ProtoMessage();
            case 4:
                return new wf4(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
