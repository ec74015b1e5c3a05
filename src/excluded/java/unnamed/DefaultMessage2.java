/*
 * Message type with one shared default instance, built and registered with ProtoMessageBase when
 * the class loads; dispatchMethod answers requests chosen by an integer code.
 */
package unnamed;

public final class DefaultMessage2 extends ProtoMessageBase {
    private static final DefaultMessage2 defaultInstance;
    private boolean firstFlag;
    private boolean secondFlag;
    private int bitField0;

    static {
        DefaultMessage2 defaultMessage2 = new DefaultMessage2();
        defaultInstance = defaultMessage2;
        ProtoMessageBase.registerDefaultInstance(DefaultMessage2.class, defaultMessage2);
    }

    @Override
    public final Object dispatchMethod(int i) {
        // Codes are shifted down by one. Code 1 gives Byte 1, 3 the MessageInfo2, 4 a new
        // instance, 5 a MessageFactory and 6 the default instance; any other code, e.g. 2, raises
        // NullPointerException through throw null.
        int ordinal = i - 1;
        if (ordinal != 0) {
            if (ordinal == 2) {
                return new MessageInfo2(defaultInstance, "", new Object[]{"", "", ""});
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
            return new DefaultMessage2();
        }
        return Byte.valueOf((byte) 1);
    }
}
