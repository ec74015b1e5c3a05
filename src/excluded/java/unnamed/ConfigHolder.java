package unnamed;

public final class ConfigHolder {
    public final GeneratedMessageLite config;

    // Forces initialization of the shared state these classes hold.
    static {
        SharedRegistry registry = SharedRegistry.INSTANCE;
        int level = ProtoRuntime.LEVEL;
    }

    public ConfigHolder(GeneratedMessageLite generatedMessageLite) {
        this.config = generatedMessageLite;
    }
}
