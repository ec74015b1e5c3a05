/*
 * Listener that clears the shared state's pending flag under that state's own lock whenever an
 * event arrives; the state is either passed in directly or taken from the component registry's
 * lazy provider.
 */
package unnamed;

import android.content.Context;

public final class StateHolder implements StateEventListener {
    public static volatile StateHolder instance;
    public static final BillingItem lock = new BillingItem((byte) 6);
    public final SharedState state;

    public StateHolder(SharedState state){
        this.state = state;
    }

    public StateHolder(Context context){
        SharedState sharedState = (SharedState) ((LazyProvider) ComponentRegistry.get(context).stateProvider).get();
        // getClass() only forces a NullPointerException if the provider returned null.
        sharedState.getClass();
        state = sharedState;
    }

    @Override
    public final void onEvent(StateEvent event){
        SharedState state = this.state;
        synchronized (state.lock) {
            state.pending = false;
        }
    }
}
