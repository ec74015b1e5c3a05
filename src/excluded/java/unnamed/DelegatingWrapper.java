/*
 * Message wrapper that only passes its ProtoMessageBase to MessageWrapper's constructor.
 */
package unnamed;

public final class DelegatingWrapper extends MessageWrapper {
    public DelegatingWrapper(ProtoMessageBase base) {
        super(base);
    }
}
