/*
 * Coroutine body for one scan step: it runs NetworkDeviceScanner.discoverMdns with the captured
 * host set and string, a liveness check tied to its own scope, and a ScanResultHandler built from
 * the shared counters, key set, scope, job and flag. The variant byte chooses the body; the only
 * constructor sets 1, and create, invoke and invokeSuspend throw IllegalArgumentException for any
 * other value. Cancellation from discovery is rethrown, other exceptions are swallowed.
 */
package unnamed;

import java.io.Serializable;
import java.util.HashSet;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class DeviceStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Fixed at construction; selects the branch that create, invoke and invokeSuspend run.
     */
    public final byte variant;
    /**
     * Set by create to the coroutine scope whose active state the discovery callback checks.
     */
    public Object receiver;
    /**
     * These generic slots do not hold what their names say: for variant 1 uptimeDays is the
     * scanner, adbEnabled the host set, deviceSecure the string, and so on as the constructor
     * assigns.
     */
    public final Object uptimeDays;
    public final Serializable adbEnabled;
    public final Serializable deviceSecure;
    public final Serializable nfcEnabled;
    public final Object wifiConnected;
    public final Object wifiEnabled;
    public final Object context;
    public final Serializable brightness;
    public final Object screenTimeout;

    public DeviceStateCollector(NetworkDeviceScanner networkDeviceScanner, HashSet hashSet, String str, ConcurrentHashMap.KeySetView keySetView, AtomicInteger atomicInteger, CoroutineScope coroutineScope, JobHandle jobHandle, AtomicInteger atomicInteger2, AtomicBoolean atomicBoolean, Continuation continuation) {
        super(2, continuation);
        this.variant = (byte) 1;
        this.uptimeDays = networkDeviceScanner;
        this.adbEnabled = hashSet;
        this.deviceSecure = str;
        this.nfcEnabled = keySetView;
        this.wifiConnected = atomicInteger;
        this.wifiEnabled = coroutineScope;
        this.context = jobHandle;
        this.brightness = atomicInteger2;
        this.screenTimeout = atomicBoolean;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 1:
                // Each copy holds the same shared objects, so counters, key set and flag stay
                // shared across runs.
                DeviceStateCollector deviceStateCollector2 = new DeviceStateCollector((NetworkDeviceScanner) this.uptimeDays, (HashSet) this.adbEnabled, (String) this.deviceSecure, (ConcurrentHashMap.KeySetView) this.nfcEnabled, (AtomicInteger) this.wifiConnected, (CoroutineScope) this.wifiEnabled, (JobHandle) this.context, (AtomicInteger) this.brightness, (AtomicBoolean) this.screenTimeout, continuation);
                deviceStateCollector2.receiver = obj;
                return deviceStateCollector2;
            default:
                throw new IllegalArgumentException("DeviceStateCollector variant " + this.variant);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 1:
                ((DeviceStateCollector) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("DeviceStateCollector variant " + this.variant);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 1:
                CoroutineScope coroutineScope2 = (CoroutineScope) this.receiver;
                ResultUtils.throwOnFailure(obj);
                try {
                    NetworkDeviceScanner networkDeviceScanner = (NetworkDeviceScanner) this.uptimeDays;
                    // The lambda re-reads the scope's active state on each call, letting
                    // discoverMdns stop once the scope is cancelled.
                    networkDeviceScanner.discoverMdns((HashSet) this.adbEnabled, (String) this.deviceSecure, () -> CoroutineScopeKt.isActive(coroutineScope2), new ScanResultHandler(networkDeviceScanner, (String) this.deviceSecure, (ConcurrentHashMap.KeySetView) this.nfcEnabled, (AtomicInteger) this.wifiConnected, (CoroutineScope) this.wifiEnabled, (JobHandle) this.context, (AtomicInteger) this.brightness, (AtomicBoolean) this.screenTimeout));
                    return Unit.INSTANCE;
                } catch (CancellationException e) {
                    throw e;
                } catch (Exception unused) {
                    return Unit.INSTANCE;
                }
            default:
                throw new IllegalArgumentException("DeviceStateCollector variant " + this.variant);
        }
    }
}
