/*
 * Adds no behaviour of its own: the constructor forwards all sixteen arguments, unchanged and in
 * the same order, to the superclass constructor.
 */
package unnamed;

public final class AdLoaderWrapper extends ads_mobile_sdk.lr {

    public AdLoaderWrapper(ValueWrapper valueWrapper, ads_mobile_sdk.kd0 config, ads_mobile_sdk.r94 requestInfo, CoroutineScope coroutineScope, ads_mobile_sdk.ia1 tracker, ads_mobile_sdk.fn adapter, ads_mobile_sdk.s24 signals, LoaderComponent component, ads_mobile_sdk.ma3 manager, long startTime, int index, ads_mobile_sdk.l2 listener, ads_mobile_sdk.p00 policy, ads_mobile_sdk.ik3 reporter, String id, ads_mobile_sdk.is2 session) {
        super(valueWrapper, config, requestInfo, coroutineScope, tracker, adapter, signals, component, manager, startTime, index, listener, policy, reporter, id, session);
    }
}
