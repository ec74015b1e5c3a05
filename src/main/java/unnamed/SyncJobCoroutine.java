/*
 * Kotlin suspend lambda that runs one SSDP discovery pass for a device scanner. Each discovered
 * answer is queued into the subnet scan along with the shared progress state, and it gets a
 * coroutine launched in the receiver scope to fetch and store its details. Cancellation propagates
 * to the caller; any other exception ends the pass quietly, and the result is Unit. create and
 * invoke follow the coroutine lambda protocol: each call builds a new instance with the same
 * captured state and the given receiver.
 */
package unnamed;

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

public final class SyncJobCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  /**
   * Set by create to the first argument of invoke; invokeSuspend treats it as the CoroutineScope
   * that runs this pass.
   */
  public Object receiver;
  public final AtomicInteger attempts;
  public final JobHandle handle;
  public final HashSet keys;
  /**
   * Concurrent set passed into every queueAddress call, because discovery callbacks may arrive
   * while fetch coroutines run.
   */
  public final ConcurrentHashMap.KeySetView completedDevices;

  public final AtomicInteger missedCount;

  public final CoroutineScope scope;

  public final String name;

  public final AtomicBoolean cancelled;

  public final JobHandle onDone;

  public final NetworkDeviceScanner owner;


  public SyncJobCoroutine(NetworkDeviceScanner networkDeviceScanner, HashSet set,
                   String str, ConcurrentHashMap.KeySetView keyset,
                   AtomicInteger atomicInteger, CoroutineScope coroutineScope,
                   JobHandle jobHandle, AtomicInteger attempts,
                   AtomicBoolean atomicBoolean, JobHandle onDone,
                   Continuation continuation) {
    super(2, continuation);
    this.owner = networkDeviceScanner;
    this.keys = set;
    this.name = str;
    this.completedDevices = keyset;
    this.missedCount = atomicInteger;
    this.scope = coroutineScope;
    this.handle = jobHandle;
    this.attempts = attempts;
    this.cancelled = atomicBoolean;
    this.onDone = onDone;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    AtomicBoolean atomicBoolean = this.cancelled;
    JobHandle jobHandle = this.onDone;
    // Captured objects are passed by reference, so every instance updates the same counters, flags
    // and sets.
    SyncJobCoroutine syncJobCoroutine = new SyncJobCoroutine(this.owner, this.keys, this.name, this.completedDevices, this.missedCount, this.scope, this.handle, this.attempts, atomicBoolean, jobHandle, continuation);
    syncJobCoroutine.receiver = obj;
    return syncJobCoroutine;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // The body runs on the new instance from create, not on this one, so this instance's receiver
    // is never changed.
    return ((SyncJobCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineScope coroutineScope = (CoroutineScope) this.receiver;
    // Rethrows if the value this coroutine was resumed with is a failure, before any discovery
    // starts.
    ResultUtils.throwOnFailure(obj);
    // CancellationException is rethrown so that cancelling the scope still reaches the caller. Any
    // other exception from discovery is swallowed, and the pass returns Unit.
    try {
      HashSet hashSet = this.keys;
      // The isActive lambda gives discovery a way to check whether the receiver scope is still
      // active.
      String str = this.name;
      // Each SSDP answer gets a name lookup and a fetch of its UPnP description.
      this.owner.discoverSsdp(hashSet, str, () -> CoroutineScopeKt.isActive(coroutineScope), (address, location, server) -> {
        // queueAddress gets the captured scope field, while the fetch below is launched in the
        // receiver scope; these are separate values.
        SubnetScan.queueAddress(this.name, this.completedDevices, this.missedCount, this.scope, this.owner,
                this.handle, this.attempts, this.cancelled, address);
        CoroutineLauncher.launch(coroutineScope, null, null,
                new FetchAndStoreCoroutine(this.onDone, this.owner, address, location, server, null), 3);
        // The callback returns Unit right after launching, so it does not wait for the fetch to
        // finish.
        return Unit.INSTANCE;
      });
    } catch (CancellationException e) {
      throw e;
    } catch (Exception ignored) {
    }
    return Unit.INSTANCE;
  }

}
