/*
 * Multi-role adapter in which a byte kind and an Object payload stand in for many small callback
 * classes. Each constructor sets kind and, usually, the payload; each interface method then casts
 * payload to the one type it needs, so a method works only on an instance built with a matching
 * payload and throws ClassCastException otherwise. runRequest, onLocationResult and toString also
 * branch on kind: 21 is an upload step, 23 a location result and 25 a consent map. Roles cover
 * consent tracking, APK availability caching, HTTP request startup, location delivery, module
 * refresh, layout measurement and UI callbacks.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.location.LocationResult;
import com.obdevia.deviceinfo.tools.ScreenTimeActivity;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.chromium.support_lib_boundary.WebViewStartUpCallbackBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewStartUpResultBoundaryInterface;

public final class ObjectWrapper implements ValueProvider, ChildBoundsCallback, SlotValue, ChannelOpener, ItemSource, ViewCommand, WebViewStartUpCallbackBoundaryInterface, ReferenceSink, AdLoadListener, SuccessListener, CheckedTask, InstanceFactory, ValueConsumer, QueryListener, CompletionListener {
    /**
     * Fixed at construction; read by the switch statements to choose between roles that share a
     * method.
     */
    public final byte kind;
    /**
     * Not final because setProductDetails replaces it after construction; it is null for the
     * (byte, boolean) constructor.
     */
    public Object payload;

    public ObjectWrapper(WrappedTarget target) {
        kind = 7;
        // Calling getClass serves as a null check, throwing NullPointerException before a null
        // target can be stored.
        target.getClass();
        payload = target;
    }

    public ObjectWrapper(CpuRefreshController controller, ListenerTag listenerTag) {
        kind = 15;
        payload = controller;
    }

    /**
     * On API 30 and above the view is wrapped in ViewHelperApi30 with its view field set again
     * explicitly; older releases get a TypedAdapter instead.
     */
    public ObjectWrapper(View view) {
        kind = 6;
        if (Build.VERSION.SDK_INT >= 30) {
            ViewHelperApi30 helper = new ViewHelperApi30(view, (byte) 7);
            helper.view = view;
            payload = helper;
            return;
        }
        payload = new TypedAdapter(view, (byte) 7);
    }

    /**
     * Kind 16 starts the SparseIntArray cache that resolveApkStatus needs and kind 25 the
     * ConsentType map that the consent methods need; every other kind gets an empty ArrayList.
     */
    public ObjectWrapper(byte b) {
        kind = b;
        switch (b) {
            case 16:
                Object obj = ServicesAvailability.defaultInstance;
                payload = new SparseIntArray();
                return;
            case 25:
                payload = new EnumMap(ConsentType.class);
                return;
            default:
                payload = new ArrayList();
                return;
        }
    }

    public ObjectWrapper(float[] fArr) {
        kind = 4;
        fArr.getClass();
        payload = fArr;
    }

    /**
     * Only obj2 is stored as the payload.
     */
    public ObjectWrapper(Object obj, Object obj2, byte b) {
        kind = b;
        payload = obj2;
    }

    public ObjectWrapper(Object obj, byte b) {
        kind = b;
        payload = obj;
    }

    /**
     * Leaves payload null, so any method that casts and dereferences it would throw
     * NullPointerException until a value is assigned.
     */
    public ObjectWrapper(byte b, boolean z) {
        kind = b;
    }

    public ObjectWrapper(PayloadSource source) {
        kind = 27;
        payload = source.payload;
    }

    /**
     * Copies the entries into a new map, so later changes to the caller's map do not reach this
     * wrapper and the reverse.
     */
    public ObjectWrapper(EnumMap enumMap) {
        kind = 25;
        EnumMap enumMap2 = new EnumMap(ConsentType.class);
        payload = enumMap2;
        enumMap2.putAll(enumMap);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * The Void result is discarded; success only completes the task reached through the payload's
     * ValueBox.
     */
    @Override
    public final void onSuccess(Object obj) {
        Void result = (Void) obj;
        ((TaskSource) ((ValueBox) this.payload).value).task.complete();
    }

    /**
     * getStatSize returns -1 for descriptors that are not regular files, such as pipes or sockets.
     * In that case the descriptor is closed, z33.k receives the message, and null is returned if
     * control comes back.
     */
    @Override
    public final FileChannel openFileChannel() throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) this.payload;
        if (parcelFileDescriptor.getStatSize() != -1) {
            // The channel comes from an auto-closing stream, so closing that stream also closes
            // the descriptor.
            return new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor).getChannel();
        }
        parcelFileDescriptor.close();
        z33.k("Not a file: ".concat(String.valueOf(parcelFileDescriptor)));
        return null;
    }

    @Override
    public final Object getItem() {
        return ((ItemHolder) this.payload).item;
    }

    /**
     * The target is one page before the given pager's current item, but the move goes to the pager
     * held by the payload, and only while its r field is true; the method reports true either way.
     */
    @Override
    public final boolean scrollToPreviousPage(View view) {
        ViewPager2 viewPager2 = (ViewPager2) view;
        DataSourceHolder dataSourceHolder = (DataSourceHolder) this.payload;
        int currentItem = viewPager2.getCurrentItem() - 1;
        ViewPager2 viewPager22 = (ViewPager2) dataSourceHolder.pager;
        if (viewPager22.r) {
            viewPager22.d(currentItem);
        }
        return true;
    }

    @Override
    public final void setPendingValue(PendingResult pendingResult) {
        ((AtomicReference) this.payload).set(pendingResult);
    }

    /**
     * Rejects an empty list, then collects the product types, leaving out play_pass_subs. More
     * than one distinct type is rejected without changing the payload; for example inapp plus subs
     * is rejected, while subs plus play_pass_subs is accepted and stored as a ProductLists copy.
     */
    public final void setProductDetails(ArrayList arrayList) {
        if (arrayList.isEmpty()) {
            z33.k("Product list cannot be empty.");
            return;
        }
        HashSet hashSet = new HashSet();
        Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            ProductEntry productEntry = (ProductEntry) iterator.next();
            if (!"play_pass_subs".equals(productEntry.productType)) {
                hashSet.add(productEntry.productType);
            }
        }
        if (hashSet.size() > 1) {
            z33.k("All products should be of the same product type.");
        } else {
            this.payload = ProductLists.copyOf(arrayList);
        }
    }

    /**
     * Availability codes are cached per minimum APK version in the kind 16 SparseIntArray, with -1
     * meaning absent. A miss first looks for any cached higher version with status 0 and reuses 0,
     * and only otherwise asks the availability checker; the result is stored either way. Example:
     * with the cache holding 20 mapped to 0, a request for 15 returns 0 without calling the
     * checker.
     */
    public final int resolveApkStatus(Context context, ApkVersionSource source) {
        PackageUtils.checkNotNull(context);
        PackageUtils.checkNotNull(source);
        int minApkVersion = source.getMinApkVersion();
        SparseIntArray sparseIntArray = (SparseIntArray) this.payload;
        int i;
        synchronized (sparseIntArray) {
            i = sparseIntArray.get(minApkVersion, -1);
        }
        if (i != -1) {
            return i;
        }
        // The lookup and the fill are separate synchronized blocks, so two threads can miss
        // together and both compute a value; the later put wins.
        SparseIntArray sparseIntArray2 = (SparseIntArray) this.payload;
        synchronized (sparseIntArray2) {
            // A newer cached version that is available means this one is too.
            int i2 = -1;
            for (int i4 = 0; i4 < sparseIntArray2.size(); i4++) {
                int keyAt = sparseIntArray2.keyAt(i4);
                if (keyAt > minApkVersion && sparseIntArray2.get(keyAt) == 0) {
                    i2 = 0;
                    break;
                }
            }
            if (i2 == -1) {
                i2 = ServicesAvailability.checker.checkAvailability(context, minApkVersion);
            }
            sparseIntArray2.put(minApkVersion, i2);
            return i2;
        }
    }

    /**
     * Launches a DeviceInfoLoader for the fragment on a main-context scope before logging the
     * failure details.
     */
    @Override
    public final void onAdFailedToLoad(AdFailure adFailure) {
        IoDispatcher ioDispatcher = zd0.a;
        CoroutineLauncher.launch(GeneralUtils.createScope(MainContext.instance), null, null, new DeviceInfoLoader((DashboardFragment) this.payload, null, (byte) 9), 3);
        Log.d("Ads", "AD FAILED: ".concat(String.valueOf(adFailure.getDetails())));
    }

    /**
     * The layout manager's extent minus its end padding; for example an extent of 500 with 20 of
     * padding gives 480.
     */
    @Override
    public final int getScrollRange() {
        ItemLayoutManager layoutManager = (ItemLayoutManager) this.payload;
        return layoutManager.extent - layoutManager.getEndPadding();
    }

    /**
     * Subtracts both the item decoration inset and the top margin from the raw top; for example
     * top 100, inset 8 and margin 4 give 88.
     */
    @Override
    public final int getDecoratedTop(View view) {
        return (view.getTop() - ((ItemLayoutParams) view.getLayoutParams()).decorInsets.top) - ((ItemLayoutParams) view.getLayoutParams()).topMargin;
    }

    /**
     * Each call asks the wrapped SlotValue again and returns a new wrapper around what it gives.
     */
    @Override
    public final Object get() {
        SlotContent slotContent = (SlotContent) ((SlotValue) this.payload).get();
        return new SlotContentWrapper(slotContent);
    }

    /**
     * Kind 21 reads the next chunk from the data provider into the sink's buffer and then
     * schedules an UploadStep on the sink's executor. Every other kind opens a fresh HTTP
     * connection for the u74 payload, applying headers and method, and then either hands off to
     * the body upload path or connects and schedules header delivery.
     */
    @Override
    public final void runRequest() {
        try {
            boolean z;
            switch (kind) {
                case 21:
                    BaseUploadSink baseUploadSink = (BaseUploadSink) this.payload;
                    ByteBuffer byteBuffer = baseUploadSink.buffer;
                    baseUploadSink.dataProvider.read(baseUploadSink, byteBuffer);
                    baseUploadSink.executor.execute(new UploadStep(baseUploadSink, (byte) 1));
                    return;
                default:
                    u74 urlRequestBase = (u74) this.payload;
                    // When f holds 8 the request stops here without opening a connection.
                    if (urlRequestBase.f.get() == 8) {
                        return;
                    }
                    URL url = new URL(urlRequestBase.m);
                    // Any connection left from an earlier run is disconnected and cleared first,
                    // so q only ever refers to the connection for the current URL m.
                    if (urlRequestBase.q != null) {
                        urlRequestBase.q.disconnect();
                        urlRequestBase.q = null;
                    }
                    // When v is not -1 the connection must go through the network whose handle
                    // equals v; if no current network has that handle, NetworkNotFoundException is
                    // thrown instead of falling back to the default route.
                    if (urlRequestBase.v != -1) {
                        Network network = null;
                        for (Network network2 : ((ConnectivityManager) urlRequestBase.s.g.getSystemService("connectivity")).getAllNetworks()) {
                            if (network2.getNetworkHandle() == urlRequestBase.v) {
                                network = network2;
                                break;
                            }
                        }
                        if (network == null) {
                            throw new NetworkNotFoundException();
                        }
                        urlRequestBase.q = (HttpURLConnection) network.openConnection(url);
                    } else {
                        urlRequestBase.q = (HttpURLConnection) url.openConnection();
                    }
                    // Automatic redirects are turned off, so a redirect status arrives as an
                    // ordinary response and nothing here follows it.
                    urlRequestBase.q.setInstanceFollowRedirects(false);
                    TreeMap treeMap = urlRequestBase.d;
                    // A User-Agent already in the header map takes precedence; otherwise c is
                    // added. The TreeMap then applies the headers in key order.
                    if (!treeMap.containsKey("User-Agent")) {
                        treeMap.put("User-Agent", urlRequestBase.c);
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) treeMap.entrySet()) {
                        urlRequestBase.q.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
                    }
                    urlRequestBase.q.setRequestMethod(urlRequestBase.i);
                    SinkBodyWrapper sinkBodyWrapper = urlRequestBase.j;
                    // With a body, the UploadOutputSink owns the rest of the startup: it is stored
                    // in r and gets a start ReadCallback whose flag is true only when e holds
                    // exactly one entry, and this method returns without calling connect.
                    if (sinkBodyWrapper != null) {
                        UploadOutputSink outputSink = new UploadOutputSink(urlRequestBase, urlRequestBase.k, urlRequestBase.b, urlRequestBase.q, sinkBodyWrapper);
                        urlRequestBase.r = outputSink;
                        if (urlRequestBase.e.size() == 1) {
                            z = true;
                        } else {
                            z = false;
                        }
                        outputSink.post(new ReadCallback(outputSink, z, (byte) 11), "start");
                        return;
                    }
                    // l is set before connect and again after it returns, so a failure in connect
                    // leaves the first value in place.
                    urlRequestBase.l = 10;
                    urlRequestBase.q.connect();
                    urlRequestBase.l = 13;
                    TypedAdapter adapter = new TypedAdapter(urlRequestBase, (byte) 28);
                    urlRequestBase.c(new TracedRunnable(urlRequestBase, adapter, (byte) 18), "fireGetHeaders");
                    return;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * True only when the Play Store package reports a version code of at least 80837300; any
     * failure to read package info is logged as a warning, after the logger is initialized, and
     * yields false.
     */
    public final boolean isPlayStoreVersionSupported() {
        ServiceOwner serviceOwner = (ServiceOwner) this.payload;
        int i;
        try {
            i = PackageLookup.forContext(serviceOwner.context).getPackageInfo(128, "com.android.vending").versionCode;
        } catch (Exception e) {
            ServiceLogger logger = serviceOwner.logger;
            ServiceOwner.ensureInitialized(logger);
            logger.warnings.log(e, "Failed to retrieve Play Store version for Install Referrer");
            return false;
        }
        if (i >= 80837300) {
            return true;
        }
        return false;
    }

    /**
     * Maps numeric codes to consent sources: -30 TCF, -20 and 0 API, -10 MANIFEST, 30
     * INITIALIZATION, and any other value UNSET, so 5 stores UNSET. An existing entry for the type
     * is overwritten.
     */
    public final void putStatusFromCode(ConsentType consentType, int i) {
        ConsentSource consentSource;
        if (i == -30) {
            consentSource = ConsentSource.TCF;
        } else if (i == -20) {
            consentSource = ConsentSource.API;
        } else if (i != -10) {
            if (i != 0) {
                if (i != 30) {
                    consentSource = ConsentSource.UNSET;
                } else {
                    consentSource = ConsentSource.INITIALIZATION;
                }
            } else {
                consentSource = ConsentSource.API;
            }
        } else {
            consentSource = ConsentSource.MANIFEST;
        }
        ((EnumMap) this.payload).put(consentType, consentSource);
    }

    /**
     * The shared serial executor must be non-null before it is paired with the payload's
     * TypedAdapter in a new AdapterTask.
     */
    @Override
    public final Object createFactory() {
        p50 serialExecutor = SharedExecutors.serial;
        BundleFactory.checkNotNull(serialExecutor);
        return new AdapterTask((TypedAdapter) this.payload, serialExecutor);
    }

    /**
     * Kind 23 delivers a location and then removes the GetCurrentLocation listener. Every other
     * kind parses the payload bytes as a module message and may ask the handler's target to
     * refresh.
     */
    @Override
    public final void onLocationResult(Object obj) {
        switch (kind) {
            case 23:
                LocationCallbackHolder holder = (LocationCallbackHolder) obj;
                Location location = null;
                List locations = ((LocationResult) this.payload).d;
                // The newest fix is taken as the last entry in the list; an empty list delivers
                // null.
                int size = locations.size();
                if (size != 0) {
                    location = (Location) locations.get(size - 1);
                }
                holder.taskSource.setResult(location);
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    LocationClient client = holder.client;
                    // Unregistering uses a ListenerTag built from the same holder and tag name; a
                    // RemoteException from it is ignored after the result has already been set.
                    PackageUtils.checkNotEmpty("GetCurrentLocation", "Listener type must not be empty");
                    client.unregister(new ListenerTag(holder, "GetCurrentLocation"), false, new TaskSource());
                } catch (RemoteException unused) {
                }
                return;
            default:
                ModuleEventHandler handler = (ModuleEventHandler) obj;
                ModuleMessage message;
                try {
                    byte[] bArr = (byte[]) this.payload;
                    ParserRegistry registry = ParserRegistry.defaultRegistry;
                    int defaults = ParserDefaults.value;
                    message = ModuleMessage.parse(bArr, ParserRegistry.emptyRegistry);
                } catch (MessageParseException unused) {
                    return;
                }
                boolean notified = false;
                // For each listener the message's module names are looked up in the shared loader
                // registry, and names with no entry are skipped. Only a loader that is not active
                // marks the batch as changed; active loaders can have a finished controller
                // released but do not count as a change.
                for (ModuleListener listener : (CopyOnWriteArrayList<ModuleListener>) handler.listenerSource.listeners) {
                    Collection names = message.getModuleNames();
                    listener.getClass();
                    ValueBox instances = ModuleLoader.instances;
                    instances.getClass();
                    boolean changed = false;
                    if (names != null && !names.isEmpty()) {
                        for (String name : (Collection<String>) names) {
                            LoaderEntry loaderEntry = (LoaderEntry) ((ConcurrentHashMap) instances.value).get(name);
                            if (loaderEntry != null) {
                                ModuleLoader loader = loaderEntry.loader;
                                boolean inactive;
                                if (!loader.active) {
                                    inactive = true;
                                } else {
                                    CpuRefreshController controller = loader.controller;
                                    // A controller is released when it is stopped, has status 3,
                                    // or the loader's condition is met. The same test is repeated
                                    // while holding the loader's lock, so another thread that has
                                    // already released it is not counted a second time in
                                    // resetCount.
                                    if (controller != null && (controller.stopped || ((ControllerState) controller.state).status == 3 || loader.condition.isMet())) {
                                        synchronized (loader) {
                                            CpuRefreshController current = loader.controller;
                                            if (current != null && (current.stopped || ((ControllerState) current.state).status == 3 || loader.condition.isMet())) {
                                                loader.controller = null;
                                                loader.stats.resetCount.incrementAndGet();
                                            }
                                        }
                                    }
                                    inactive = false;
                                }
                                changed |= inactive;
                            }
                        }
                    }
                    // notified ensures the target is refreshed at most once per message, however
                    // many listeners see an inactive loader.
                    if (changed && !notified) {
                        handler.target.refresh();
                        notified = true;
                    }
                }
                return;
        }
    }

    /**
     * Converts the handler with sq.g into the WebView startup result interface, requiring a
     * non-null result. Blocking startup locations are always wrapped; async ones are wrapped only
     * when that feature is supported and are otherwise passed as null. Both lists and the raw
     * result go to the payload's PermissionCallback inside an fl1.
     */
    @Override
    public final void onSuccess(InvocationHandler invocationHandler) {
        ArrayList arrayList;
        List list;
        WebViewStartUpResultBoundaryInterface webViewStartUpResultBoundaryInterface = (WebViewStartUpResultBoundaryInterface) sq.g(WebViewStartUpResultBoundaryInterface.class, invocationHandler);
        Objects.requireNonNull(webViewStartUpResultBoundaryInterface);
        List<Throwable> blockingStartUpLocations = webViewStartUpResultBoundaryInterface.getBlockingStartUpLocations();
        ArrayList arrayList2 = new ArrayList();
        for (Throwable location : blockingStartUpLocations) {
            arrayList2.add(new StartUpLocation(location));
        }
        if (FeatureFlags.asyncStartUpLocations.isSupported()) {
            List<Throwable> asyncStartUpLocations = webViewStartUpResultBoundaryInterface.getAsyncStartUpLocations();
            ArrayList arrayList3 = new ArrayList();
            for (Throwable location2 : asyncStartUpLocations) {
                arrayList3.add(new StartUpLocation(location2));
            }
            list = arrayList3;
            arrayList = arrayList2;
        } else {
            list = null;
            arrayList = arrayList2;
        }
        fl1 startUpInfo = new fl1(arrayList, list, webViewStartUpResultBoundaryInterface, (byte) 12);
        ((PermissionCallback) this.payload).deliver(startUpInfo);
    }

    /**
     * Starts a DeviceProbeTask for the fragment and the given event on a main-context scope;
     * nothing else happens here.
     */
    @Override
    public final void requestAd(ads_mobile_sdk.y42 event) {
        IoDispatcher ioDispatcher = zd0.a;
        CoroutineLauncher.launch(GeneralUtils.createScope(MainContext.instance), null, null, new DeviceProbeTask((DashboardFragment) this.payload, event, null, (byte) 18), 3);
    }

    /**
     * Adds the decoration inset and bottom margin to the raw bottom; for example bottom 200, inset
     * 6 and margin 4 give 210.
     */
    @Override
    public final int getDecoratedBottom(View view) {
        return view.getBottom() + ((ItemLayoutParams) view.getLayoutParams()).decorInsets.bottom + ((ItemLayoutParams) view.getLayoutParams()).bottomMargin;
    }

    public final void putStatus(ConsentType consentType, ConsentSource consentSource) {
        ((EnumMap) this.payload).put(consentType, consentSource);
    }

    /**
     * For kind 25 the result is "1" followed by one code per ConsentType in enum declaration
     * order, with missing types written as the UNSET code. For two types with only the first set
     * to TCF, that gives "1", the TCF code, then the UNSET code.
     */
    @Override
    public final String toString() {
        switch (kind) {
            case 25:
                StringBuilder sb = new StringBuilder("1");
                for (ConsentType consentType : ConsentType.values()) {
                    ConsentSource consentSource = (ConsentSource) ((EnumMap) this.payload).get(consentType);
                    if (consentSource == null) {
                        consentSource = ConsentSource.UNSET;
                    }
                    sb.append(consentSource.code);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Returns whatever view the layout manager holds at index i.
     */
    @Override
    public final View findViewAt(int i) {
        return ((ItemLayoutManager) this.payload).getViewAt(i);
    }

    /**
     * The count reported is the layout manager's start padding value.
     */
    @Override
    public final int getCount() {
        return ((ItemLayoutManager) this.payload).getStartPadding();
    }

    /**
     * A null query or a missing adapter leaves the list unchanged. An empty query restores a copy
     * of every item; otherwise only items whose label StringTrimmer.containsText accepts are kept.
     * A new list is always passed, so updateItems never receives allItems itself.
     */
    @Override
    public final void filterByQuery(String str) {
        ArrayList arrayList;
        if (str != null) {
            ScreenTimeAdapter screenTimeAdapter = ((ScreenTimeActivity) this.payload).usageAdapter;
            if (screenTimeAdapter != null) {
                ArrayList allItems = screenTimeAdapter.allItems;
                if (str.length() == 0) {
                    screenTimeAdapter.updateItems(new ArrayList(allItems));
                    return;
                }
                ArrayList arrayList2 = new ArrayList();
                for (Object item : allItems) {
                    if (StringTrimmer.containsText(((AppUsageEntry) item).label, str, true)) {
                        arrayList2.add(item);
                    }
                }
                arrayList = new ArrayList(arrayList2);
                screenTimeAdapter.updateItems(arrayList);
            }
        }
    }

    /**
     * Only failures are forwarded: the task gets the response's exception as its error, and a
     * failed response without one throws NullPointerException. Success completes nothing here.
     */
    @Override
    public final void onComplete(ApiResponse response) {
        if (!response.isSuccessful()) {
            TaskSource taskSource = (TaskSource) this.payload;
            Exception exception = response.getException();
            Objects.requireNonNull(exception);
            taskSource.setError(exception);
        }
    }
}
