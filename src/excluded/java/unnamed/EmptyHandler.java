/*
 * Handler whose code is always zero and whose message handling does nothing.
 */
package unnamed;

public final class EmptyHandler {
    public final byte code;

    public EmptyHandler() {
        this.code = 0;
    }

    private final void handleMessage(Envelope message, Object input, ContextFormatter formatter) {}
}
