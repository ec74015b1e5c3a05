/*
 * Lite protobuf message with one registered default instance. The runtime calls s as its dispatch
 * point for message info, new instances, a builder, the default instance and a value from m.
 */
package unnamed;

public final class SettingsProto extends GeneratedMessageLite {
    private static final SettingsProto DEFAULT_INSTANCE;
    private int bitField0;
    private boolean enabled;
    private String value_ = "";
    private ProtoList items = EmptyProtoList.EMPTY_LIST;

    static {
        SettingsProto instance = new SettingsProto();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(SettingsProto.class, instance);
    }

    @Override
    public final Object s(int method) {
        // The switch is on method - 1, so method 5 reaches case 4 and returns a builder seeded
        // with the default instance. Unknown values return null.
        switch (method - 1) {
            case 2:
                Object[] args = {"", "", "", SettingsEntry.class, ""};
                SettingsProto defaultInst = DEFAULT_INSTANCE;
                String proto = "";
                return new RawMessageInfo(defaultInst, proto, args);
            case 3:
                return new SettingsProto();
            case 4:
                return new DefaultInstanceBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return m(SettingsProto.class);
            default:
                return null;
        }
    }

    public final String getValue() {
        return this.value_;
    }
}
