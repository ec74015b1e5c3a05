/*
 * A lite protobuf message holding one repeated list of ProtoListEntry items. A single default
 * instance is built and registered when the class loads, and the message runtime reaches it,
 * builders and new instances through s.
 */
package unnamed;

import java.util.List;

public final class ProtoListMessage extends GeneratedMessageLite {
    private static final ProtoListMessage DEFAULT_INSTANCE;

    static {
        ProtoListMessage protoListMessage = new ProtoListMessage();
        DEFAULT_INSTANCE = protoListMessage;
        GeneratedMessageLite.registerDefaultInstance(ProtoListMessage.class, protoListMessage);
    }

    /**
     * The list starts as the shared empty list, so getItemsList never returns null.
     */
    private ProtoList items = EmptyProtoList.EMPTY;

    public static ProtoListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final List getItemsList() {
        return items;
    }

    // Dispatches the message's reflective operations by operation index.
    @Override
    public final Object s(int operation) {
        // The operation is shifted down by one; for example, operation 7 reaches case 6 and
        // operation 4 creates a new empty message. Codes outside the handled cases return null.
        switch (operation - 1) {
            default:
                return null;
            case 6:
                return GeneratedMessageLite.m(ProtoListMessage.class);
            case 5:
                return DEFAULT_INSTANCE;
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 3:
                return new ProtoListMessage();
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ProtoListEntry.class});
        }
    }
}
