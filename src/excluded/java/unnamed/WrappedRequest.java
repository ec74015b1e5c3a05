/*
 * Thin subclass that passes its request straight to BaseWrapper's constructor.
 */
package unnamed;

public final class WrappedRequest extends BaseWrapper {
    public WrappedRequest(GeneratedMessageBase request) {
        super(request);
    }
}
