/*
 * Deferred step that registers an activity-result launcher for a fragment and publishes it through
 * the shared AtomicReference; anything reading that reference sees the launcher only after
 * execute() has run.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class FragmentCreateTask extends FragmentTransactionTask {
    public final BaseFragment fragment;
    public final FragmentHolder holder;
    public final AtomicReference resultRef;
    public final ActivityResultKey handle;
    public final ResultFactory factory;

    public FragmentCreateTask(BaseFragment baseFragment, FragmentHolder fragmentHolder, AtomicReference atomicReference, ActivityResultKey activityResultKey, ResultFactory resultFactory) {
        this.fragment = baseFragment;
        this.holder = fragmentHolder;
        this.resultRef = atomicReference;
        this.handle = activityResultKey;
        this.factory = resultFactory;
    }

    @Override
    public final void execute() {
        BaseFragment baseFragment = this.fragment;
        // Builds a key unique per fragment and call. For example, who "x" with the counter at 2
        // gives "fragment_x2" and moves the counter to 3.
        String str = "fragment_" + baseFragment.who + "" + baseFragment.nextLocalRequestCode.getAndIncrement();
        BaseFragment baseFragment2 = this.holder.fragment;
        FragmentManagerImpl fragmentManagerImpl = baseFragment2.host;
        // Uses the registry of the host's activity when a host is set; otherwise it falls back to
        // requireActivity().
        CallbackRegistry activityResultRegistry = (fragmentManagerImpl != null ? fragmentManagerImpl.activity : baseFragment2.requireActivity()).activityResultRegistry;
        BaseFragment baseFragment3 = this.fragment;
        ResultLauncher launcher = activityResultRegistry.register(str, baseFragment3, this.handle, this.factory);
        this.resultRef.set(launcher);
    }
}
