/*
 * Builder bound to a GeneratedMessageBase2 message, inheriting all behavior from
 * MessageBuilderBase.
 */
package unnamed;

public final class MessageBuilder2 extends MessageBuilderBase {

    public MessageBuilder2(GeneratedMessageBase2 message) {
        super(message);
    }
}
