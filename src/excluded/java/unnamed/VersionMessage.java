/*
 * Lite protobuf message holding one int field, version, with field number 1. A shared default
 * instance is created and registered with the base class when the class loads. parseFrom hands
 * that default instance to the base parser. dynamicMethod answers the base class's numbered
 * requests: initialization state, schema info, a new instance, a builder, the default instance, or
 * a parser created lazily.
 */
package unnamed;

public final class VersionMessage extends
    ProtoLiteBase {
  public static final int VERSION_FIELD_NUMBER = 1;
  private int version_;
  public final int getVersion() {
    return version_;
  }
  public static VersionMessage parseFrom(
      ByteData data,
      ExtensionSet extensionRegistry)
      {
    return (VersionMessage) ProtoLiteBase.parseMessage(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  @Override
  public final Object dynamicMethod(
      int methodToInvoke) {
    int methodIndex = MethodIds.ordinal(methodToInvoke);
    switch (methodIndex) {
      case 0:
        // Reports the initialized state as 1.
        return (byte) 1;
      case 2:
        // The field-name list must stay in step with the fields declared in this class.
        return new LiteMessageInfo(
            DEFAULT_INSTANCE,
            "",
            new Object[] {
              "version_",
            });
      case 3:
        return new VersionMessage();
      case 4:
        return new LiteBuilder(DEFAULT_INSTANCE, (byte) 1);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        {
          // lazily created parser, shared by all callers
          MessageParser parser = PARSER;
          if (parser == null) {
            // The second read inside the lock keeps two threads from each installing a parser;
            // PARSER is volatile, so the first read without the lock sees a fully built parser.
            synchronized (VersionMessage.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new DefaultMessageParser();
                PARSER = parser;
              }
            }
          }
          return parser;
        }
      default:
        // Any index not handled above, including 1, ends in the NullPointerException that throw
        // null raises.
        throw null;
    }
  }

  private static final VersionMessage DEFAULT_INSTANCE;
  static {
    VersionMessage defaultInstance = new VersionMessage();
    DEFAULT_INSTANCE = defaultInstance;
    ProtoLiteBase.registerDefaultInstance(
        VersionMessage.class, defaultInstance);
  }
  public static VersionMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  private static volatile MessageParser PARSER;
}
