/*
 * Wraps a generated message by handing it unchanged to the BaseWrapper constructor.
 */
package unnamed;

public final class ArgsHolder extends BaseWrapper {
    public ArgsHolder(GeneratedMessageBase message) {
        super(message);
    }
}
