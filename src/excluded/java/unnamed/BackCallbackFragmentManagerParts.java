package unnamed;

// Members of the merged BackCallback (src/main/java/unnamed/BackCallback.java) that are a copy of
// androidx.fragment FragmentManager's predictive-back callback (kind 1). The real FragmentManager
// registers its own callback, so nothing in the app calls these; moved here unchanged, out of the build.
abstract class BackCallbackFragmentManagerParts {
    public byte kind;
    public Object target;

    public void handleOnBackPressedKind1(int index) {
        switch (kind) {
    // handleOnBackPressed, kind 1 (FragmentManager internals):
        case 1: {
                FragmentManagerImpl fm = (FragmentManagerImpl) target;
                if (FragmentManagerImpl.isLoggingEnabled(3)) {
                    Log.d("FragmentManager", "handleOnBackPressed. PREDICTIVE_BACK = true fragment manager " + fm);
                }
                final BackPressedCallbackBase backCallback = fm.j;
                final ArrayList listeners = fm.n;
                fm.i = true;
                fm.A(true);
                fm.i = false;
                if (fm.h != null) {
                    if (!listeners.isEmpty()) {
                        final Set fragments = new LinkedHashSet<>(FragmentManagerImpl.G(fm.h));
                        int size = listeners.size();
                        int i1 = 0;
                        while (i1 < size) {
                            Object listener = listeners.get(i1);
                            i1++;
                            if (listener != null) {
                                Logger.fail();
                                return;
                            }
                            final Iterator iterator = fragments.iterator();
                            if (iterator.hasNext()) {
                                final BaseFragment fragment = (BaseFragment) iterator.next();
                                throw null;
                            }
                        }
                    }
                    final ArrayList records = fm.h.ops;
                    int size = records.size();
                    int i1 = 0;
                    while (i1 < size) {
                        Object record = records.get(i1);
                        i1++;
                        final BaseFragment fragment = ((LifecycleRecord) record).fragment;
                        if (fragment != null) {
                            fragment.transitioning = false;
                        }
                    }
                    for (EffectsController controller : (HashSet<EffectsController>) fm.g(new ArrayList<>(Collections.singletonList(fm.h)), 0, 1)) {
                        final ArrayList c = controller.pendingOperations;
                        if (FragmentManagerImpl.isLoggingEnabled(3)) {
                            Log.d("FragmentManager", "SpecialEffectsController: Completing Back ");
                        }
                        controller.markCompleted(c);
                        controller.executeOperations(c);
                    }
                    final ArrayList records2 = fm.h.ops;
                    int size1 = records2.size();
                    while (index < size1) {
                        Object record = records2.get(index);
                        index++;
                        final BaseFragment fragment = ((LifecycleRecord) record).fragment;
                        if (fragment != null && fragment.container == null) {
                            fm.h(fragment).updateState();
                        }
                    }
                    fm.h = null;
                    fm.i0();
                    if (FragmentManagerImpl.isLoggingEnabled(3)) {
                        Log.d("FragmentManager", "Op is being set to null");
                        Log.d("FragmentManager",
                                "OnBackPressedCallback enabled=" + backCallback.isEnabled() + " for  FragmentManager " + fm);
                    }
                } else if (backCallback.isEnabled()) {
                    if (FragmentManagerImpl.isLoggingEnabled(3)) {
                        Log.d("FragmentManager", "Calling popBackStackImmediate via onBackPressed callback");
                    }
                    fm.popBackStackImmediate();
                } else {
                    if (FragmentManagerImpl.isLoggingEnabled(3)) {
                        Log.d("FragmentManager", "Calling onBackPressed via onBackPressed callback");
                    }
                    fm.g.onBackPressed();
                }
                return;
            }
    @Override
    public final void handleOnBackCancelled() {
        switch (this.kind) {
        case 0:
        default:
            return;
        case 1:
            FragmentManagerImpl fm = (FragmentManagerImpl) this.target;
            if (FragmentManagerImpl.isLoggingEnabled(3)) {
                Log.d("FragmentManager", "handleOnBackCancelled. PREDICTIVE_BACK = true fragment manager " + fm);
            }
            fm.d();
            return;
        }
    }

    @Override
    public final void handleOnBackProgressed(BackEventData backEvent) {
        switch (kind) {
        case 0:
        default:
            return;
        case 1:
            FragmentManagerImpl fm = (FragmentManagerImpl) this.target;
            if (FragmentManagerImpl.isLoggingEnabled(2)) {
                Log.v("FragmentManager", "handleOnBackProgressed. PREDICTIVE_BACK = true fragment manager " + fm);
            }
            if (fm.h != null) {
                for (final EffectsController controller : (HashSet<EffectsController>) fm.g(new ArrayList<>(Collections.singletonList(fm.h)), 0, 1)) {
                    controller.getClass();
                    if (FragmentManagerImpl.isLoggingEnabled(2)) {
                        Log.v("FragmentManager", "SpecialEffectsController: Processing Progress " + backEvent.progress);
                    }
                    final ArrayList c = controller.pendingOperations;
                    final ArrayList list = new ArrayList<>();
                    int size = c.size();
                    int i = 0;
                    while (i < size) {
                        Object next = c.get(i);
                        i++;
                        CollectionsExt.addAll(((EffectOperation) next).effects, list);
                    }
                    final List distinct = CollectionJoiner.toList((Iterable) CollectionJoiner.toSet(list));
                    int size1 = distinct.size();
                    for (int i1 = 0; i1 < size1; i1++) {
                        ((OperationEffect) distinct.get(i1)).onProgress(backEvent, controller.containerView);
                    }
                }
                final Iterator iterator = fm.n.iterator();
                if (iterator.hasNext()) {
                    throw MathUtils.asThrowable(iterator);
                }
            }
            return;
        }
    }

    @Override
    public final void handleOnBackStarted(BackEventData backEvent) {
        switch (kind) {
        case 0:
        default:
            return;
        case 1:
            FragmentManagerImpl fm = (FragmentManagerImpl) this.target;
            if (FragmentManagerImpl.isLoggingEnabled(3)) {
                Log.d("FragmentManager", "handleOnBackStarted. PREDICTIVE_BACK = true fragment manager " + fm);
            }
            fm.x();
            StartBackAction action = new StartBackAction(fm);
            fm.y(action, false);
            return;
        }

    }
}
