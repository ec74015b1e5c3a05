/*
 * Network constraint controller. b reports whether a worker's constraints need network or
 * content-URI triggers. a wraps a suspend lambda over the given constraints and this controller
 * into a js with suspend strategy and an empty context.
 */
package unnamed;

import android.net.ConnectivityManager;

public final class NetworkConstraintController implements ConstraintController {
    public final ConnectivityManager connectivityManager;

    public NetworkConstraintController(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public final js a(NetworkConstraints constraints) {
        constraints.getClass();
        BranchingSuspendLambda coroutine = new BranchingSuspendLambda(constraints, this, null, (byte) 5);
        Strategy strategy = Strategy.SUSPEND;
        CoroutineContexts context = CoroutineContexts.EMPTY;
        return new js(coroutine, context, -2, strategy);
    }

    @Override
    public final boolean b(WorkerParams params) {
        NetworkConstraints constraints = params.constraints;
        // True when a content-URI trigger list exists or any network type other than NOT_REQUIRED
        // is required.
        return constraints.triggers.contentUris != null || constraints.requiredNetwork != NetworkType.NOT_REQUIRED;
    }
}
