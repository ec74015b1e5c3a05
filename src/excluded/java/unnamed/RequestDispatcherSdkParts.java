// SDK roles of the R8-merged class unnamed.RequestDispatcher (GMS client callbacks and location requests, measurement
// event listener, Room migrations, Crashlytics settings parsing, ads listeners, webkit start-up config, protobuf writers,
// WorkManager constraint controllers, logging). Nothing in the app uses them; the app's Apps-tab filter stays in
// src/main/java/unnamed/RequestDispatcher.java. The original imports and class body, moved here unchanged; not compiled.
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.SystemClock;
import android.os.WorkSource;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;

import com.google.android.gms.location.LocationRequest;
import com.obdevia.deviceinfo.SensorActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewStartUpConfigBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance serves one of many callback roles. The type byte picks the branch in switching
 * methods, and the runtime class of target must match the role in use. Every method casts target,
 * so a mismatch fails with ClassCastException.
 */
public class RequestDispatcher implements ResultCallback, EventListener, LifecycleCallback, Emitter, MenuCallback, WebViewStartUpConfigBoundaryInterface, LoadListener, Completable, AnimationListener, ScrollHandler, TouchHandler, CallbackRequest, Provider2, BundleEventListener {

    final byte type;

    final Object target;

    @Override
    public final Object createSessionState() {
        // Expects target to be an ObjectWrapper whose payload is an AppContextHolder. A new
        // SessionState is built on every call.
        Context context = ((AppContextHolder) ((ObjectWrapper) this.target).payload).context;
        return new SessionState(context);
    }


    public RequestDispatcher(ObjectWrapper objectWrapper) {
        this.type = (byte) 0;
        this.target = (SessionHolder) objectWrapper.payload;
    }

    /**
     * Links the writer back to this instance so writeGroup can pass it on as the writer for nested
     * values.
     */
    public RequestDispatcher(ArrayWriter arrayWriter) {
        this.type = (byte) 24;
        this.target = arrayWriter;
        arrayWriter.owner = this;
    }

    /**
     * Same back-link as the ArrayWriter constructor, here for writeMessage.
     */
    public RequestDispatcher(AbstractCodedWriter abstractCodedWriter) {
        this.type = (byte) 19;
        this.target = abstractCodedWriter;
        abstractCodedWriter.delegate = this;
    }

    /**
     * Type 18 gets a single-count latch, which release, onSuccess and onFailure count down. Type
     * 26 gets a HashMap. Any other type gets a LinkedHashMap, and addMigration needs that, so it
     * works only for types other than 18 and 26.
     */
    public RequestDispatcher(byte b) {
        this.type = b;
        switch (b) {
            case 18:
                this.target = new CountDownLatch(1);
                return;
            case 26:
                this.target = new HashMap();
                return;
            default:
                this.target = new LinkedHashMap();
                return;
        }
    }

    /**
     * Builds the controller list in a fixed order: three ModeFilters tagged 0, 1 and 2, then the
     * network controller last.
     */
    public RequestDispatcher(DataSourceHolder dataSourceHolder) {
        this.type = (byte) 15;
        // getClass() is a null check. A null holder throws NullPointerException here.
        dataSourceHolder.getClass();
        String str = TagConstants.TAG;
        ArrayList of = CollectionOverflow.of(new ConstraintController[]{new ModeFilter((Mode) dataSourceHolder.primary, (byte) 0), new ModeFilter((Mode) dataSourceHolder.secondary, (byte) 1), new ModeFilter((Mode) dataSourceHolder.tertiary, (byte) 2)});
        // "connectivity" is the Context.CONNECTIVITY_SERVICE name. A null result fails at the next
        // line instead of being stored.
        Object systemService = ((Context) dataSourceHolder.context).getSystemService("connectivity");
        systemService.getClass();
        of.add(new NetworkConstraintController((ConnectivityManager) systemService));
        this.target = of;
    }

    @Override
    public final void onEvent(String source, String eventName, Bundle bundle) {
        // TextUtils.isEmpty treats null and "" alike, so both reach the logging path.
        boolean empty = TextUtils.isEmpty(source);
        ServiceClient serviceClient = (ServiceClient) this.target;
        if (empty) {
            ServiceOwner serviceOwner = (ServiceOwner) serviceClient.owner;
            serviceOwner.clock.getClass();
            // Wall-clock and elapsed-realtime stamps are both taken here and passed together to
            // one "_err" event under the "auto" origin.
            long currentTimeMillis = System.currentTimeMillis();
            serviceOwner.clock.getClass();
            serviceClient.logEvent("auto", "_err", bundle, true, true, currentTimeMillis, SystemClock.elapsedRealtime());
            return;
        }
        // Any non-empty source is reported as an illegal state and nothing is logged.
        Logger.reportIllegalState("Unexpected call on client side");
    }

    @Override
    public final void accept(Object client, Object completion) {
        // Any Throwable, checked ones included, is rethrown unchanged and unwrapped.
        try {
            switch (this.type) {
                case 17: {
                    TaskSource taskSource = (TaskSource) completion;
                    RemoteProxy service = (RequestServiceProxy) ((ServiceHolder) client).getService();
                    ParcelableRequest parcelableRequest = (ParcelableRequest) this.target;
                    // The parcel is recycled in finally, so it is released even when transact
                    // throws.
                    Parcel data = Parcel.obtain();
                    data.writeInterfaceToken(service.descriptor);
                    int marker = ParcelHelper.marker;
                    // Marks that a non-null parcelable follows
                    data.writeInt(1);
                    parcelableRequest.writeToParcel(data, 0);
                    try {
                        // One-way transaction, no reply expected
                        service.remote.transact(1, data, null, 1);
                    } finally {
                        data.recycle();
                    }
                    // Completes with null as soon as the one-way call is sent. It does not wait
                    // for the remote side.
                    taskSource.setResult(null);
                    return;
                }
                case 20: {
                    TaskSource taskSource = (TaskSource) completion;
                    LocationClient locationClient = (LocationClient) client;
                    LocationRequestBody locationRequestBody = (LocationRequestBody) this.target;
                    // Tries three routes in order: the callback feature at version 1 or above,
                    // then the current-location feature at version 2 or above, then a fallback
                    // update registration. A null feature array skips to the next route.
                    Feature[] availableFeatures = locationClient.getAvailableFeatures();
                    if (availableFeatures != null) {
                        Feature feature = null;
                        for (Feature candidate : availableFeatures) {
                            if ("location_updates_with_callback".equals(candidate.name)) {
                                feature = candidate;
                                break;
                            }
                        }
                        if (feature != null && feature.getVersion() >= 1L) {
                            RemoteProxy service = (ServiceClientImpl) locationClient.getService();
                            ResultCallbackStub callbackStub = new ResultCallbackStub(taskSource, (byte) 1);
                            LocationReceiver receiver = new LocationReceiver(4, null, callbackStub, null, null);
                            Parcel data = service.obtainData();
                            ParcelWriter.writeParcelable(data, locationRequestBody);
                            ParcelWriter.writeParcelable(data, receiver);
                            Parcel reply = service.transactAndRead(data, 92);
                            IBinder binder = reply.readStrongBinder();
                            int tokenVersion = CancelToken.version;
                            if (binder != null) {
                                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
                                if (localInterface instanceof CancelToken) {
                                    CancelToken cancelToken = (CancelToken) localInterface;
                                }
                            }
                            // The reply parcel is recycled on every path that reads it.
                            reply.recycle();
                            return;
                        }
                    }
                    Feature[] availableFeatures2 = locationClient.getAvailableFeatures();
                    if (availableFeatures2 != null) {
                        Feature feature = null;
                        for (Feature candidate : availableFeatures2) {
                            if ("get_current_location".equals(candidate.name)) {
                                feature = candidate;
                                break;
                            }
                        }
                        if (feature != null && feature.getVersion() >= 2L) {
                            RemoteProxy service = (ServiceClientImpl) locationClient.getService();
                            ResultCallbackStub callbackStub = new ResultCallbackStub(taskSource, (byte) 1);
                            Parcel data = service.obtainData();
                            ParcelWriter.writeParcelable(data, locationRequestBody);
                            data.writeStrongBinder(callbackStub);
                            Parcel reply = service.transactAndRead(data, 87);
                            IBinder binder = reply.readStrongBinder();
                            int tokenVersion = CancelToken.version;
                            if (binder != null) {
                                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
                                if (localInterface instanceof CancelToken) {
                                    CancelToken cancelToken = (CancelToken) localInterface;
                                }
                            }
                            reply.recycle();
                            return;
                        }
                    }
                    LocationCallbackAdapter locationCallbackAdapter = new LocationCallbackAdapter(locationClient, taskSource);
                    StandardPriority standardPriority = StandardPriority.INSTANCE;
                    RequestHolder requestHolder = new RequestHolder(0);
                    requestHolder.source = standardPriority;
                    PackageUtils.trace("GetCurrentLocation");
                    requestHolder.key = new LocationKey(locationCallbackAdapter, "GetCurrentLocation");
                    Objects.requireNonNull((LocationKey) requestHolder.key);
                    LocationTask locationTask = new LocationTask(locationClient, requestHolder, taskSource);
                    TaskSource taskSource3 = new TaskSource();
                    // Checks run before the LocationRequest is built. Each failure throws
                    // IllegalArgumentException before any map or binder state changes.
                    int priority = locationRequestBody.priority;
                    PackageUtils.checkArgument("intervalMillis must be greater than or equal to 0", 0L >= 0L);
                    ContextHolder.validateInterval(priority);
                    long duration = locationRequestBody.duration;
                    // Zero or negative durations are rejected.
                    PackageUtils.checkArgument("durationMillis must be greater than 0", duration > 0);
                    int granularity = locationRequestBody.granularity;
                    // Only granularity values 0, 1 and 2 pass. For example, 3 is rejected.
                    boolean granularityValid = granularity == 0 || granularity == 1 || granularity == 2;
                    Object[] objArr = new Object[1];
                    objArr[0] = Integer.valueOf(granularity);
                    if (!granularityValid) {
                        throw new IllegalArgumentException(String.format("granularity %d must be a Granularity.GRANULARITY_* constant", objArr));
                    }
                    long maxAge = locationRequestBody.maxAge;
                    boolean maxAgeValid = true;
                    // Accepts -1 or any value of 0 or more. For example, -2 is rejected.
                    if (maxAge != -1 && maxAge < 0) {
                        maxAgeValid = false;
                    }
                    PackageUtils.checkArgument("maxUpdateAgeMillis must be greater than or equal to 0, or IMPLICIT_MAX_UPDATE_AGE", maxAgeValid);
                    boolean waitForAccurate = locationRequestBody.waitForAccurate;
                    int throttle = locationRequestBody.throttle;
                    boolean throttleValid = throttle == 0 || throttle == 1 || throttle == 2;
                    Object[] objArr2 = new Object[1];
                    objArr2[0] = Integer.valueOf(throttle);
                    if (!throttleValid) {
                        throw new IllegalArgumentException(String.format("throttle behavior %d must be a ThrottleBehavior.THROTTLE_* constant", objArr2));
                    }
                    WorkSource workSource = locationRequestBody.workSource;
                    // WorkSource's copy constructor is used, so the request does not share the
                    // caller's instance.
                    WorkSource workSource2 = new WorkSource(workSource);
                    LocationRequest locationRequest = new LocationRequest(priority, 0L, 0L, 0L, Long.MAX_VALUE, duration, Integer.MAX_VALUE, 0.0f, true, maxAge, granularity, throttle, waitForAccurate, workSource2, null);
                    LocationKey locationKey = (LocationKey) requestHolder.key;
                    Objects.requireNonNull(locationKey);
                    boolean callbackSupported = false;
                    Feature[] availableFeatures3 = locationClient.getAvailableFeatures();
                    if (availableFeatures3 != null) {
                        // Stops at the first entry with a matching name. A lower version on that
                        // entry leaves callbackSupported false, even if a later entry would
                        // qualify.
                        for (Feature candidate : availableFeatures3) {
                            if ("location_updates_with_callback".equals(candidate.name)) {
                                if (candidate.getVersion() >= 1L) {
                                    callbackSupported = true;
                                }
                                break;
                            }
                        }
                    }
                    ClientMap clientMap = locationClient.map;
                    // The lookup, put and remote call all run under the map's lock. This keeps the
                    // check-then-replace step atomic and the registrations in map order.
                    synchronized (clientMap) {
                        PendingRequest existing = (PendingRequest) clientMap.get(locationKey);
                        // An existing entry for the same key is allowed only on the callback
                        // route, where it is handed to the receiver as the one being replaced.
                        if (existing != null && !callbackSupported) {
                            existing.owner.getClass();
                            throw new IllegalStateException();
                        }
                        PendingRequest pendingRequest = new PendingRequest(locationTask);
                        clientMap.put(locationKey, pendingRequest);
                        if (callbackSupported) {
                            RemoteProxy service = (ServiceClientImpl) locationClient.getService();
                            String tag = locationKey.getTag();
                            LocationReceiver receiver = new LocationReceiver(2, existing, pendingRequest, null, tag);
                            StatusCallbackStub statusCallback = new StatusCallbackStub(null, taskSource3);
                            Parcel data = service.obtainData();
                            ParcelWriter.writeParcelable(data, receiver);
                            ParcelWriter.writeParcelable(data, locationRequest);
                            data.writeStrongBinder(statusCallback);
                            service.transactOneway(data, 88);
                        } else {
                            RemoteProxy service = (ServiceClientImpl) locationClient.getService();
                            LocationRequestInternal requestInternal = new LocationRequestInternal(locationRequest, null, false, false, false, false, Long.MAX_VALUE);
                            ResultForwarder resultForwarder = new ResultForwarder(taskSource3, pendingRequest);
                            String tag = locationKey.getTag();
                            LocationRequestUpdateData updateData = new LocationRequestUpdateData(1, requestInternal, null, pendingRequest, null, resultForwarder, tag);
                            Parcel data = service.obtainData();
                            ParcelWriter.writeParcelable(data, updateData);
                            service.transactOneway(data, 59);
                        }
                    }
                    // Registration outcome in taskSource3 is linked back to taskSource through a
                    // listener on its task.
                    taskSource3.task.addOnCompleteListener(new ObjectWrapper(taskSource, (byte) 24));
                    return;
                }
                default: {
                    TaskSource taskSource = (TaskSource) completion;
                    RemoteProxy service = (RemoteServiceProxy) ((ServiceSource) client).getService();
                    CallbackState callbackState = (CallbackState) this.target;
                    // The adapter holds taskSource, so the result arrives later through the
                    // one-way call's callback, not from this method.
                    CallbackAdapter callbackAdapter = new CallbackAdapter(callbackState, taskSource);
                    Parcel data = service.obtainData();
                    BinderWriter.writeBinder(data, callbackAdapter);
                    service.transactOneway(data, 27);
                    return;
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final void release() {
        ((CountDownLatch) this.target).countDown();
    }

    /**
     * Keyed by start version, then by end version in a TreeMap, so the ends for one start stay in
     * ascending order. A repeated start and end pair replaces the earlier migration and logs a
     * warning. For example, adding 1→2 twice keeps the second one.
     */
    public final void addMigration(Migration migration) {
        // Null check. A null migration throws NullPointerException before the map is touched.
        migration.getClass();
        int i = migration.startVersion;
        int i2 = migration.endVersion;
        LinkedHashMap map = (LinkedHashMap) this.target;
        Integer valueOf = Integer.valueOf(i);
        TreeMap treeMap = (TreeMap) map.get(valueOf);
        if (treeMap == null) {
            treeMap = new TreeMap();
            map.put(valueOf, treeMap);
        }
        if (treeMap.containsKey(Integer.valueOf(i2))) {
            Log.w("ROOM", "Overriding migration " + treeMap.get(Integer.valueOf(i2)) + " with " + migration);
        }
        treeMap.put(Integer.valueOf(i2), migration);
    }

    public final SettingsData parseSettings(JSONObject jSONObject) throws JSONException {
        SettingsJsonTransform profileSettingsJsonTransform;
        // getInt throws JSONException if "settings_version" is missing or not numeric.
        int i = jSONObject.getInt("settings_version");
        // Only version 3 gets the dedicated transform. Every other version is logged and parsed
        // with the default transform.
        if (i != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + i + ". Using default settings values.", null);
            profileSettingsJsonTransform = new ProtoFieldInfo();
        } else {
            profileSettingsJsonTransform = new SettingsTransform((byte) 13);
        }
        return profileSettingsJsonTransform.parse((BillingItem) this.target, jSONObject);
    }

    @Override
    public final void onAdFailed(AdError adError) {
        // Both branches log the same message.
        switch (this.type) {
            default:
                Log.d("Ads", "AD FAILED: " + adError.getMessage());
                return;
            case 4:
                Log.d("Ads", "AD FAILED: " + adError.getMessage());
                return;
        }
    }

    @Override
    public final Iterator matchIterator(TextPattern textPattern, CharSequence charSequence) {
        return new MatchIterator(this, textPattern, charSequence);
    }

    public void disableFavicons() {
        ((WebSettingsBoundaryInterface) this.target).setDownloadFaviconsEnabled(false);
    }

    @Override
    public final Executor getBackgroundExecutor() {
        return ((StartupConfig) this.target).executor;
    }

    @Override
    public final Set getProfileNamesToLoad() {
        return ((StartupConfig) this.target).profileNames;
    }

    @Override
    public final void close2() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 21:
                ((SinkBodyWrapper) obj).close();
                return;
            default:
                ResponseDispatch responseDispatch = (ResponseDispatch) obj;
                ResponseState responseState = responseDispatch.state;
                // The compare-and-set from 1 to 4 fires onResponseStarted at most once, and only
                // from status 1. Any other status makes this a no-op.
                if (responseState.status.compareAndSet(1, 4)) {
                    responseDispatch.listener.onResponseStarted(responseState, responseState.responseCode);
                    return;
                }
                return;
        }
    }

    @Override
    public final boolean onMenuItemSelected(UsageRecord usageRecord, MenuItem menuItem) {
        // Returns false, so the selection is never reported as consumed.
        return false;
    }

    @Override
    public final void onFailure(Exception exc) {
        ((CountDownLatch) this.target).countDown();
    }

    /**
     * The level is 1-based and shifted down by one. 1 gives verboseAlt, 2 gives the info group, 4
     * gives warning, and 5 gives the debug group or error. Any other level, 3 included, falls to
     * warningWithData. In both groups withData wins over fallback.
     */
    public final void logByLevel(int i, String message, List list, boolean withData, boolean fallback) {
        ServiceOwner serviceOwner = (ServiceOwner) ((ServiceWrapper) this.target).owner;
        int i2 = i - 1;
        ServiceLogger serviceLogger = serviceOwner.logger;
        LogWriter logWriter = null;
        if (i2 == 0) {
            ServiceOwner.requireLogger(serviceLogger);
            logWriter = serviceLogger.verboseAlt;
        } else if (i2 == 1) {
            if (withData) {
                ServiceOwner.requireLogger(serviceLogger);
                logWriter = serviceLogger.infoWithData;
            } else if (!fallback) {
                ServiceOwner.requireLogger(serviceLogger);
                logWriter = serviceLogger.info;
            } else {
                ServiceOwner.requireLogger(serviceLogger);
                logWriter = serviceLogger.verbose;
            }
        } else if (i2 == 3) {
            ServiceOwner.requireLogger(serviceLogger);
            logWriter = serviceLogger.warning;
        } else if (i2 != 4) {
            ServiceOwner.requireLogger(serviceLogger);
            logWriter = serviceLogger.warningWithData;
        } else if (withData) {
            ServiceOwner.requireLogger(serviceLogger);
            logWriter = serviceLogger.debugWithData;
        } else if (!fallback) {
            ServiceOwner.requireLogger(serviceLogger);
            logWriter = serviceLogger.debug;
        } else {
            ServiceOwner.requireLogger(serviceLogger);
            logWriter = serviceLogger.error;
        }
        // Lists of 1 to 3 items go to the writer for that count. Empty lists and lists of more
        // than 3 log the message only, and the items are dropped.
        switch (list.size()) {
            case 1:
                // This overload takes the argument before the message, unlike the two- and
                // three-argument ones.
                logWriter.logWithOne(list.get(0), message);
                return;
            case 2:
                logWriter.logWithTwo(message, list.get(0), list.get(1));
                return;
            case 3:
                logWriter.logWithThree(message, list.get(0), list.get(1), list.get(2));
                return;
            default:
                logWriter.log(message);
                return;
        }
    }

    public final void writeMessage(int i, Object obj, MessageSchema messageSchema) throws IOException {
        AbstractCodedWriter abstractCodedWriter = (AbstractCodedWriter) this.target;
        MessageLite messageLite = (MessageLite) obj;
        // Wire type 2 is length-delimited: the body's size follows as a varint. It must come from
        // the same schema that writes the body, or the prefix will not match the bytes that follow.
        abstractCodedWriter.writeTagBits(i, 2);
        abstractCodedWriter.writeUInt32(messageLite.getSerializedSize(messageSchema));
        // Passes this dispatcher as the writer, so nested fields go through the same path.
        messageSchema.writeTo(messageLite, this);
    }

    public final void writeGroup(int i, Object obj, GroupSchema groupSchema) throws WriterException {
        ArrayWriter arrayWriter = (ArrayWriter) this.target;
        GroupValue groupValue = (GroupValue) obj;
        // Same tag, length and body order as writeMessage, here using the ArrayWriter target.
        arrayWriter.writeTag(i, 2);
        arrayWriter.writeLength(groupValue.getSerializedSize(groupSchema));
        groupSchema.writeTo(groupValue, this);
    }


    @Override
    public final void onConnected() {
        ((ConnectionCallbacks) this.target).onConnected();
    }

    @Override
    public final void onConnectionSuspended(int i) {
        ((ConnectionCallbacks) this.target).onConnectionSuspended(i);
    }

    @Override
    public final void onSuccess(Object obj) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final void dispatchRequest(ads_mobile_sdk.y42 request) {
        // Type 4 expects a SensorActivity target and every other type a SensorsFragment. Both
        // launch the probe task on a main-dispatcher scope.
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 4:
                IoDispatcher ioDispatcher = Dispatchers.a;
                ThreadUtilsKt.$default$launch(ScopeFactory.createScope(MainDispatchers.MAIN), null, null, new DeviceProbeTask((SensorActivity) obj, request, null, (byte) 9), 3);
                return;
            default:
                IoDispatcher ioDispatcher2 = Dispatchers.a;
                ThreadUtilsKt.$default$launch(ScopeFactory.createScope(MainDispatchers.MAIN), null, null, new DeviceProbeTask((SensorsFragment) obj, request, null, (byte) 20), 3);
                return;
        }
    }

    @Override
    public final void toggleMenu(UsageRecord usageRecord) {
        MenuPresenter menuPresenter = (MenuPresenter) this.target;
        boolean isOverflowing = menuPresenter.host.owner.isOverflowing();
        PanelCallback panelCallback = menuPresenter.callback;
        // When overflowing, the panel is closed. Otherwise it opens only if onPreparePanel returns
        // true.
        if (isOverflowing) {
            panelCallback.onPanelClosed(108, usageRecord);
        } else if (panelCallback.onPreparePanel(0, null, usageRecord)) {
            panelCallback.onMenuOpened(108, usageRecord);
        }
    }

    @Override
    public final boolean shouldRunUiThreadStartUpTasks() {
        return ((StartupConfig) this.target).uiThreadTasks;
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
