/*
 * Protobuf-lite message class whose dynamicMethod answers the runtime's requests by number: 3
 * gives the field layout info, 4 a new empty instance, 5 a builder over the default instance, 6
 * the shared default and 7 the parser; any other number returns null.
 */
package unnamed;

public final class MessageState extends GeneratedMessageLite {
    private ProtoList itemsA = EmptyProtoList.EMPTY;
    private ProtoList itemsB = itemsA;
    private ProtoList itemsC = itemsB;
    private long updatedAt;
    private int bitField;
    /**
     * The default instance is registered when the class loads, so the runtime can find it by
     * class.
     */
    private static final MessageState DEFAULT_INSTANCE = new MessageState();

    static {
        GeneratedMessageLite.registerDefaultInstance(MessageState.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        Object fieldInfo;
        switch (methodToInvoke - 1) {
            case 2:
               fieldInfo = new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", NestedMessage.class, ""});
               return fieldInfo;
            case 3:
               return new MessageState();
            case 4:
               return new DefaultInstanceBuilder(DEFAULT_INSTANCE);
            case 5:
               return DEFAULT_INSTANCE;
            case 6:
               fieldInfo = GeneratedMessageLite.parserFor(MessageState.class);
               return fieldInfo;
            default:
               fieldInfo = null;
               return fieldInfo;
        }
     }

}
