/*
 * An async transform whose behaviour is picked by a kind byte, with two captured objects whose
 * types depend on the kind. Kind 0 treats the input as a StatusError and may notify an
 * ErrorHandler, then returns an empty immediate result. Any other kind ignores the input and
 * submits a ConnectTask to the connector's runner.
 */
package unnamed;

public final class FunctionWrapper implements AsyncTransform {

    public final byte kind;
    public final Object first;
    public final Object second;

    public FunctionWrapper(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final ListenableResult apply(Object obj) {
        byte byte0 = kind;
        Object obj1 = first;
        Object obj2 = second;
        switch (byte0) {
            case 0: {
                ErrorHandler handler = (ErrorHandler) obj1;
                RequestConfig config = (RequestConfig) obj2;
                int code = ((StatusError) obj).code;
                // Recovery is signalled only when the code is one of the listed values and the
                // config's VersionRange is enabled. The result is empty either way, so callers
                // can't tell from it whether the handler ran.
                if ((code == 29501 || code == 29537 || code == 29538 || code == 29539 || code == 29540 || code == 29541
                        || code == 29542 || code == 29543 || code == 29544 || code == 29547)
                        && ((VersionRange) config.options).enabled) {
                    handler.onRecoverableError();
                }
                return ImmediateResult.EMPTY;
            }

            default: {
                ServiceConnector connector = (ServiceConnector) obj1;
                ConnectRequest request = (ConnectRequest) obj2;
                // The runner is fetched from the provider on each call, and the future from the
                // submitted task is returned.
                return ((TaskRunner) connector.runnerProvider.get()).submit(new ConnectTask(connector, request));
            }
        }
    }
}
