package unnamed;

public final class SchemaMessage extends xt4 {
    private static final SchemaMessage DEFAULT_INSTANCE = new SchemaMessage();
    // These field names are looked up by name through the message schema.
    private int zzd;
    private int zze;
    private xm4 zzf;
    private tm4 zzg;

    static {
        xt4.k(SchemaMessage.class, DEFAULT_INSTANCE);
    }

    // Returns the schema, a new instance, a builder or the default instance for the requested operation.
    @Override
    public final Object dynamicMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", yh0.n, "", ""};
                return new kv4(DEFAULT_INSTANCE,
                        "",
                        objects);
            }
            case 3:
                return new SchemaMessage();
            case 4:
                return new om4(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
