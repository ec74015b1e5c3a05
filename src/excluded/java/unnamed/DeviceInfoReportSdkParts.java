package unnamed;

import android.app.Activity;
import android.app.ApplicationExitInfo;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.RouteInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.BaseBundle;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.util.Size;
import com.obdevia.deviceinfo.MainActivity;
import com.obdevia.deviceinfo.R;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Firebase Crashlytics parts of the merged DeviceInfoReport (report events, exit info, component
// registry, key material), moved out of src/main/java/unnamed/DeviceInfoReport.java: SDK internals,
// not in the build. The device report builder stays in DeviceInfoReport.
final class DeviceInfoReportSdkParts implements ComponentSource, ComponentProvider {
    public Object host, sections, sectionFilter, locale, supportedText, notSupportedText, unknownText;

    /**
     * Returned by getSetProvider when no set is registered, so that method never returns null.
     */
    public static final Marker EMPTY = new Marker((byte) 0);
    /**
     * Returns a copy of the event with the current log text and the merged custom and internal
     * keys attached. Event-specific keys override stored keys of the same name.
     */
    public static EventData addLogsAndCustomKeys(EventData event, PairSource logFileManager, ResultTransformer userMetadata, Map eventKeys) {
        EventBuilder builder = event.toBuilder();
        String logs = ((LogStore) logFileManager.logStore).getLogAsString();
        // A null log leaves the builder's log as it was. The message is written only when verbose
        // logging (level 2) is enabled for the tag.
        if (logs != null) {
            builder.log = new EventLog(logs);
        } else if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", "No log data to include with this event.", null);
        }
        KeysMap customKeys = (KeysMap) userMetadata.customKeys;
        Map mergedKeys;
        if (eventKeys.isEmpty()) {
            // Stored keys are copied while holding the store's lock so the map cannot change
            // during the copy. Everything after works on that snapshot.
            KeyValueStore store = (KeyValueStore) ((AtomicMarkableReference) customKeys.reference).getReference();
            synchronized (store) {
                mergedKeys = Collections.unmodifiableMap(new HashMap<>(store.entries));
            }
        } else {
            KeyValueStore store = (KeyValueStore) ((AtomicMarkableReference) customKeys.reference).getReference();
            Map currentKeys;
            synchronized (store) {
                currentKeys = Collections.unmodifiableMap(new HashMap<>(store.entries));
            }
            HashMap combined = new HashMap<>(currentKeys);
            int ignored = 0;
            for (Map.Entry entry : (Set<Map.Entry>) eventKeys.entrySet()) {
                // Both key and value go through KeyValueStore.sanitize with 1024 as the limit
                // before merging.
                String key = KeyValueStore.sanitize(1024, (String) entry.getKey());
                // The merged map is capped at 64 entries. Once it is full, new names are counted
                // and dropped, but a name already present is still overwritten. Example: 60 stored
                // keys plus 6 new ones keeps 4 and ignores 2.
                if (combined.size() >= 64 && !combined.containsKey(key)) {
                    ignored++;
                    continue;
                }
                combined.put(key, KeyValueStore.sanitize(1024, (String) entry.getValue()));
            }
            if (ignored > 0) {
                Log.w("FirebaseCrashlytics",
                        "Ignored " + ignored + " keys when adding event specific keys. Maximum allowable: 1024", null);
            }
            mergedKeys = Collections.unmodifiableMap(combined);
        }
        // toCustomAttributes returns null when a key or value is null, after reporting through
        // Checks.nullValue.
        List customAttributes = toCustomAttributes(mergedKeys);
        KeyValueStore internalStore = (KeyValueStore) ((AtomicMarkableReference) ((KeysMap) userMetadata.internalKeys).reference).getReference();
        Map internalKeys;
        synchronized (internalStore) {
            internalKeys = Collections.unmodifiableMap(new HashMap<>(internalStore.entries));
        }
        List internalAttributes = toCustomAttributes(internalKeys);
        // The app part is rebuilt only when there is at least one attribute of either kind;
        // otherwise the event's app is left as it was. When it is rebuilt, both lists are
        // replaced, even if one of them is empty.
        if (!customAttributes.isEmpty() || !internalAttributes.isEmpty()) {
            ApplicationBuilder appBuilder = event.app.toBuilder();
            appBuilder.customAttributes = customAttributes;
            appBuilder.internalKeys = internalAttributes;
            builder.app = appBuilder.build();
        }
        return builder.build();
    }

    /**
     * Converts the stored rollout assignments into report rollouts and attaches them. With no
     * assignments the original event is returned unchanged. A null variantId, rolloutId or
     * parameterKey in any assignment makes the whole call return null after Checks.nullValue.
     */
    public static EventRecord addRollouts(EventData event, ResultTransformer userMetadata) {
        RolloutList rolloutsState = (RolloutList) userMetadata.rolloutsState;
        List assignments;
        // The list is copied while holding the state's lock, so the loop iterates a stable
        // snapshot.
        synchronized (rolloutsState) {
            assignments = Collections.unmodifiableList(new ArrayList<>((ArrayList) rolloutsState.rollouts));
        }
        ArrayList rollouts = new ArrayList<>();
        int i = 0;
        while (i < assignments.size()) {
            RolloutAssignment assignment = (RolloutAssignment) assignments.get(i);
            RolloutBuilder builder = new RolloutBuilder();
            RolloutAssignmentImpl values = (RolloutAssignmentImpl) assignment;
            String variantId = values.variantId;
            if (variantId == null) {
                Checks.nullValue("Null variantId");
                return null;
            }
            String rolloutId = values.rolloutId;
            if (rolloutId == null) {
                Checks.nullValue("Null rolloutId");
                return null;
            }
            builder.variant = new RolloutVariant(rolloutId, variantId);
            String parameterKey = values.parameterKey;
            if (parameterKey == null) {
                Checks.nullValue("Null parameterKey");
                return null;
            }
            builder.parameterKey = parameterKey;
            builder.parameterValue = values.parameterValue;
            builder.templateVersion = values.templateVersion;
            // Bit 1 of setFlags marks templateVersion as assigned.
            builder.setFlags |= 1;
            rollouts.add(builder.build());
            i++;
        }
        if (rollouts.isEmpty()) {
            return event;
        }
        EventBuilder eventBuilder = event.toBuilder();
        eventBuilder.rollouts = new RolloutsPayload(rollouts);
        return eventBuilder.build();
    }

    /**
     * Copies an ApplicationExitInfo into an ExitInfo. A failed trace read is logged and leaves the
     * trace null. A null process name is reported through Checks.nullValue and the method returns
     * null.
     */
    public static ExitInfo toExitInfo(ApplicationExitInfo info) {
        String trace;
        try {
            InputStream traceInputStream = info.getTraceInputStream();
            if (traceInputStream != null) {
                trace = readStream(traceInputStream);
            } else {
                trace = null;
            }
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics",
                    "Could not get input trace in application exit info: " + info.toString() + " Error: " + e, null);
            trace = null;
        }
        ExitInfoBuilder builder = new ExitInfoBuilder();
        builder.importance = info.getImportance();
        // Each setFlags bit marks one primitive as assigned: 4 importance, 2 reason, 0x20
        // timestamp, 1 pid, 8 pss and 0x10 rss. A bit must be set together with its field.
        builder.setFlags |= 4;
        String processName = info.getProcessName();
        if (processName != null) {
            builder.processName = processName;
            builder.reason = info.getReason();
            builder.setFlags |= 2;
            builder.timestamp = info.getTimestamp();
            builder.setFlags |= 0x20;
            builder.pid = info.getPid();
            builder.setFlags |= 1;
            builder.pss = info.getPss();
            builder.setFlags |= 8;
            builder.rss = info.getRss();
            builder.setFlags |= 0x10;
            builder.trace = trace;
            return builder.build();
        }
        Checks.nullValue("Null processName");
        return null;
    }

    /**
     * Reads the stream to its end in 8 KB chunks and decodes the bytes as UTF-8 only once, at the
     * end. A multi-byte character split across two chunks therefore still decodes correctly.
     * Closing the buffered wrapper also closes the given stream.
     */
    public static String readStream(InputStream inputStream) throws IOException {
        String str;
        try (BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            while (true) {
                int read = bufferedInputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            str = byteArrayOutputStream.toString(StandardCharsets.UTF_8.name());
        }
        return str;
    }

    /**
     * Wires the reporting objects and stores them in the general-purpose fields. host gets the
     * data capture, sections the persistence and sectionFilter the sender. locale gets the log
     * manager, supportedText the user metadata, notSupportedText the id manager and unknownText
     * the workers. sendReports reads them back under those types.
     */
    public static DeviceInfoReport create(Context context, InstallIdProvider idManager, ResultTransformer fileStore, SettingsSource appData, PairSource logFileManager, ResultTransformer userMetadata, SavedStateOwner trimmingStrategy, SettingsSource settings, SavedStateOwner onDemandCounter, SessionSubscriber sessionsSubscriber, CoreContext coreContext, DataSourceHolder workers) {
        ReportDataCapture dataCapture = new ReportDataCapture(context, idManager, appData, trimmingStrategy, settings);
        ReportPersistence persistence = new ReportPersistence(fileStore, settings, sessionsSubscriber);
        ReportJsonSerializer serializer = ReportSender.serializer;
        // TransportRuntime has to be initialized before getInstance is called on the next line.
        TransportRuntime.initialize(context);
        Transport transport = TransportRuntime.getInstance().newFactory(new TransportDestination(ReportSender.endpoint, TransportEncodings.standard)).getTransport("FIREBASE_CRASHLYTICS_REPORT", new Encoding("json"), ReportSender.transform);
        ReportQueue queue = new ReportQueue(transport, settings.current(), onDemandCounter);
        ReportSender sender = new ReportSender(queue);
        DeviceInfoReport report = new DeviceInfoReport();
        report.host = dataCapture;
        report.sections = persistence;
        report.sectionFilter = sender;
        report.locale = logFileManager;
        report.supportedText = userMetadata;
        report.notSupportedText = idManager;
        report.unknownText = workers;
        return report;
    }

    /**
     * Converts the map to attributes sorted with AttributeComparator and returns an unmodifiable
     * list. A null key or value is reported through Checks.nullValue, and null is returned instead
     * of a partial list.
     */
    public static List toCustomAttributes(Map map) {
        ArrayList arrayList = new ArrayList(map.size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String str = (String) entry.getKey();
            if (str == null) {
                Checks.nullValue("Null key");
                return null;
            }
            String str2 = (String) entry.getValue();
            if (str2 == null) {
                Checks.nullValue("Null value");
                return null;
            }
            arrayList.add(new CustomAttribute(str, str2));
        }
        Collections.sort(arrayList, new AttributeComparator((byte) 6));
        return Collections.unmodifiableList(arrayList);
    }

    /**
     * For each non-set component in list order, maps every interface it provides to its provider
     * from the host map. The first provider of an interface is stored directly. A later one is
     * returned as a DeferredTask together with the stored entry, which must then be a
     * ComponentReading or the cast fails.
     */
    public final ArrayList processInstanceComponents(ArrayList components) {
        HashMap providers = (HashMap) this.sections;
        ArrayList result = new ArrayList();
        HashMap committed = (HashMap) this.host;
        int size = components.size();
        int i = 0;
        while (i < size) {
            Component component = (Component) components.get(i);
            i++;
            // Set components are handled by processSetComponents and skipped here.
            if (!component.isSet) {
                NxBase provider = (NxBase) committed.get(component);
                for (ComponentIssue iface : (Set<ComponentIssue>) component.providedInterfaces) {
                    if (!providers.containsKey(iface)) {
                        providers.put(iface, provider);
                        continue;
                    }
                    ComponentReading existing = (ComponentReading) (NxBase) providers.get(iface);
                    result.add(new DeferredTask(existing, provider, (byte) 6));
                }
            }
        }
        return result;
    }

    /**
     * Groups the providers of all set components by interface. An interface not yet in
     * sectionFilter gets a fresh LazySet holding the whole group. For an interface already
     * registered, each provider becomes a DeferredTask for the caller to run.
     */
    public final ArrayList processSetComponents() {
        HashMap pending = (HashMap) this.sectionFilter;
        ArrayList result = new ArrayList();
        HashMap pendingInterfaces = new HashMap();
        HashMap committed = (HashMap) this.host;
        for (Map.Entry entry : (Set<Map.Entry>) committed.entrySet()) {
            Component component = (Component) entry.getKey();
            if (component.isSet) {
                NxBase provider = (NxBase) entry.getValue();
                for (ComponentIssue iface : (Set<ComponentIssue>) component.providedInterfaces) {
                    if (!pendingInterfaces.containsKey(iface)) {
                        pendingInterfaces.put(iface, new HashSet());
                    }
                    ((Set) pendingInterfaces.get(iface)).add(provider);
                }
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) pendingInterfaces.entrySet()) {
            if (!pending.containsKey(entry.getKey())) {
                ComponentIssue iface = (ComponentIssue) entry.getKey();
                Set providers = (Set) entry.getValue();
                LazySet registration = new LazySet();
                registration.cachedSet = null;
                // The provider set is backed by a ConcurrentHashMap, so adds and iteration may
                // overlap without a ConcurrentModificationException.
                registration.providers = Collections.newSetFromMap(new ConcurrentHashMap());
                registration.providers.addAll(providers);
                pending.put(iface, registration);
                continue;
            }
            LazySet registration = (LazySet) pending.get(entry.getKey());
            for (NxBase provider : (Set<NxBase>) entry.getValue()) {
                result.add(new DeferredTask(registration, provider, (byte) 7));
            }
        }
        return result;
    }

    /**
     * Loads every stored report, fills in missing installation ids and hands each report to the
     * queue. With a non-null apiKey, only reports whose session id equals it are sent, and they
     * take the on-demand path. The returned ApiResponse completes once every per-report
     * continuation has completed.
     */
    public final ApiResponse sendReports(String apiKey, Executor executor) {
        ArrayList reports = ((ReportPersistence) this.sections).listReportFiles();
        ArrayList parsedReports = new ArrayList();
        int size = reports.size();
        int i = 0;
        while (i < size) {
            File file = (File) reports.get(i);
            i++;
            try {
                CrashReport crashReport = ReportJsonSerializer.parseReport(ReportPersistence.readFile(file));
                parsedReports.add(new ReportWithSessionId(crashReport, file.getName(), file));
            } catch (IOException e) {
                Log.w("FirebaseCrashlytics", "Could not load report file " + file + "; deleting", e);
                file.delete();
            }
        }
        ArrayList acks = new ArrayList();
        int parsedCount = parsedReports.size();
        int j = 0;
        while (j < parsedCount) {
            ReportWithSessionId report = (ReportWithSessionId) parsedReports.get(j);
            j++;
            if (apiKey != null && !apiKey.equals(report.sessionId)) {
                continue;
            }
            ReportSender sender = (ReportSender) this.sectionFilter;

            CrashReport crashReport = report.report;
            // A missing id or token triggers fetchIds(true). Both values in the report are then
            // replaced by the fetched pair, including the one that was already present.
            if (crashReport.installationId == null || crashReport.installationToken == null) {
                InstallIds installIds = ((InstallIdProvider) this.notSupportedText).fetchIds(true);
                String installationId = installIds.installationId;

                CrashReportBuilder builder = report.report.toBuilder();
                builder.installationId = installationId;
                CrashReport withId = builder.build();
                String installationToken = installIds.installationToken;
                CrashReportBuilder builder2 = withId.toBuilder();
                builder2.installationToken = installationToken;
                CrashReport withToken = builder2.build();
                String sessionId = report.sessionId;
                File file = report.file;
                report = new ReportWithSessionId(withToken, sessionId, file);
            }

            boolean onDemand = apiKey != null;
            ReportQueue reportQueue = sender.queue;
            ArrayBlockingQueue queue = reportQueue.queue;
            TaskSource task;
            // The on-demand counters, the capacity check and the dispatch all run while holding
            // the queue's monitor.
            synchronized (queue) {
                task = new TaskSource();
                if (onDemand) {
                    ((AtomicInteger) reportQueue.counter.recorded).getAndIncrement();
                    if (reportQueue.queue.size() < reportQueue.capacity) {
                        ReportLogger logger = ReportLogger.instance;
                        logger.verbose("Enqueueing report: " + report.sessionId);
                        logger.verbose("Queue size: " + reportQueue.queue.size());
                        reportQueue.executor.execute(new CallbackTask(reportQueue, report, task, (byte) 2, false));
                        logger.verbose("Closing task for report: " + report.sessionId);

                        // On-demand tasks complete right after dispatch, whether the report was
                        // queued or dropped, so the caller does not wait for delivery.
                        task.complete(report);
                    } else {
                        // A full queue drops the report and increments the dropped counter.
                        reportQueue.onQueueFull();
                        String message = "Dropping report due to queue being full: " + report.sessionId;
                        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                            Log.d("FirebaseCrashlytics", message, null);
                        }
                        ((AtomicInteger) reportQueue.counter.dropped).getAndIncrement();
                        task.complete(report);
                    }
                } else {
                    reportQueue.send(report, task);
                }
            }

            acks.add(task.task.continueWith(executor, new SendCompletion(this)));
        }

        ApiResponse futureReports = TaskUtils.whenAll(acks);
        return futureReports;
    }

    @Override
    public final synchronized NxBase getSetProvider(ComponentIssue iFace) {
        LazySet provider = (LazySet) ((HashMap) this.sectionFilter).get(iFace);
        if (provider != null) {
            return provider;
        }
        return EMPTY;
    }

    @Override
    public final ComponentReading getDeferred(ComponentIssue iFace) {
        NxBase deferred = getProvider(iFace);
        if (deferred == null) {
            return new ComponentReading(ComponentReading.EMPTY_HANDLER, ComponentReading.EMPTY_PROVIDER);
        }
        if (deferred instanceof ComponentReading) {
            return (ComponentReading) deferred;
        }
        return new ComponentReading(null, deferred);
    }

    @Override
    public final synchronized NxBase getProvider(ComponentIssue iFace) {
        AssertHelper.checkNotNull(iFace, "Null interface requested.");
        return (NxBase) ((HashMap) this.sections).get(iFace);
    }

    @Override
    public final Object get() {
        Context applicationContext = (Context) ((Holder) this.host).value;
        Supplier0 logger = (Supplier0) ((ComponentProvider) this.sections).get();
        ReportReader product = (ReportReader) ((ComponentProvider) this.sectionFilter).get();
        CoreContext coreInit = (CoreContext) ((Provider0) this.locale).get();
        Executor backgroundExecutor = (Executor) ((ComponentProvider) this.supportedText).get();
        ReportReader frameworkMetrics = (ReportReader) ((ComponentProvider) this.notSupportedText).get();
        SdkHelper publisher = new SdkHelper((byte) 18);
        SdkHelper reporter = new SdkHelper((byte) 17);
        ReportReader resources = (ReportReader) ((ComponentProvider) this.unknownText).get();
        return new ReportBuilder(applicationContext, logger, product, coreInit, backgroundExecutor, frameworkMetrics, publisher, reporter, resources);
    }

    /**
     * Checks an RSA private key assembled from the fields before building it. host holds the
     * public key parameters, sectionFilter and locale the primes p and q, sections the private
     * exponent d, supportedText and notSupportedText dP and dQ, and unknownText the CRT
     * coefficient qInv. Any missing part or failed check is reported through Checks.invalidKey and
     * the method returns null.
     */
    public final RsaKey buildPrivateKey() {
        String str2;
        KeyParams keyParams = (KeyParams) this.host;
        if (keyParams == null) {
            str2 = "Cannot build without a RSA SSA PKCS1 public key";
            Checks.invalidKey(str2);
            return null;
        } else {
            KeyPart keyPart = (KeyPart) this.sectionFilter;
            if (keyPart == null) {
                str2 = "Cannot build without prime factors";
                Checks.invalidKey(str2);
                return null;
            } else {
                KeyPart keyPart2 = (KeyPart) this.locale;
                if (keyPart2 == null) {
                    str2 = "Cannot build without prime factors";
                    Checks.invalidKey(str2);
                    return null;
                } else {
                    KeyPart keyPart3 = (KeyPart) this.sections;
                    if (keyPart3 == null) {
                        str2 = "Cannot build without private exponent";
                        Checks.invalidKey(str2);
                        return null;
                    } else {
                        KeyPart keyPart4 = (KeyPart) this.supportedText;
                        if (keyPart4 == null) {
                            str2 = "Cannot build without prime exponents";
                            Checks.invalidKey(str2);
                            return null;
                        } else {
                            KeyPart keyPart5 = (KeyPart) this.notSupportedText;
                            if (keyPart5 == null) {
                                str2 = "Cannot build without prime exponents";
                                Checks.invalidKey(str2);
                                return null;
                            } else {
                                KeyPart keyPart6 = (KeyPart) this.unknownText;
                                if (keyPart6 == null) {
                                    str2 = "Cannot build without CRT coefficient";
                                    Checks.invalidKey(str2);
                                    return null;
                                } else {
                                    BigInteger publicExponent = keyParams.parameters.publicExponent;
                                    BigInteger modulus = keyParams.modulus;
                                    BigInteger primeP = (BigInteger) keyPart.value;
                                    BigInteger primeQ = (BigInteger) keyPart2.value;
                                    BigInteger privateExponent = (BigInteger) keyPart3.value;
                                    BigInteger primeExponentP = (BigInteger) keyPart4.value;
                                    BigInteger primeExponentQ = (BigInteger) keyPart5.value;
                                    BigInteger crtCoefficient = (BigInteger) keyPart6.value;

                                    // isProbablePrime(10) lets a composite pass with probability
                                    // at most 2^-10. Both primes are tested before the modulus, so
                                    // the product check compares actual prime factors.
                                    if (!primeP.isProbablePrime(10)) {
                                        str2 = "p is not a prime";
                                        Checks.invalidKey(str2);
                                        return null;
                                    }

                                    if (!primeQ.isProbablePrime(10)) {
                                        str2 = "q is not a prime";
                                        Checks.invalidKey(str2);
                                        return null;
                                    }

                                    // p·q must equal the public key's modulus, otherwise the
                                    // private parts belong to a different key.
                                    if (!primeP.multiply(primeQ).equals(modulus)) {
                                        str2 = "Prime p times prime q is not equal to the public key's modulus";
                                        Checks.invalidKey(str2);
                                        return null;
                                    }

                                    BigInteger pMinusOne = primeP.subtract(BigInteger.ONE);
                                    BigInteger qMinusOne = primeQ.subtract(BigInteger.ONE);
                                    // lambda is lcm(p−1, q−1), computed as (p−1)/gcd·(q−1) so the
                                    // division is exact. Example: p = 5 and q = 11 give 4/2·10 =
                                    // 20, and e = 3 with d = 7 passes because 21 mod 20 = 1.
                                    BigInteger lambda = pMinusOne.divide(pMinusOne.gcd(qMinusOne)).multiply(qMinusOne);
                                    if (!publicExponent.multiply(privateExponent).mod(lambda).equals(BigInteger.ONE)) {
                                        str2 = "D is invalid.";
                                        Checks.invalidKey(str2);
                                        return null;
                                    }

                                    // dP and dQ must be inverses of e modulo p−1 and q−1. With p =
                                    // 5, q = 11 and e = 3, dP = 3 passes since 9 mod 4 = 1, and dQ
                                    // = 7 passes since 21 mod 10 = 1.
                                    if (!publicExponent.multiply(primeExponentP).mod(pMinusOne).equals(BigInteger.ONE)) {
                                        str2 = "dP is invalid.";
                                        Checks.invalidKey(str2);
                                        return null;
                                    }

                                    if (!publicExponent.multiply(primeExponentQ).mod(qMinusOne).equals(BigInteger.ONE)) {
                                        str2 = "dQ is invalid.";
                                        Checks.invalidKey(str2);
                                        return null;
                                    }

                                    // qInv must satisfy q·qInv ≡ 1 (mod p). With p = 5 and q = 11
                                    // that holds for qInv = 1, because 11 mod 5 = 1.
                                    if (!primeQ.multiply(crtCoefficient).mod(primeP).equals(BigInteger.ONE)) {
                                        str2 = "qInv is invalid.";
                                        Checks.invalidKey(str2);
                                        return null;
                                    }

                                    // The key is built from the fields themselves, so the values
                                    // checked above are the ones stored.
                                    return new RsaKey((KeyParams) this.host, (KeyPart) this.sectionFilter, (KeyPart) this.locale, (KeyPart) this.sections, (KeyPart) this.supportedText, (KeyPart) this.notSupportedText, (KeyPart) this.unknownText);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Instantiates components according to their instantiation byte: 1 always, 2 only when ok is
     * true, and other values are not touched. It then takes the pending events once under their
     * lock and clears them, so a second call finds none. Any event left over ends in the exception
     * from MathUtils.unexpected.
     */
    public final void initializeEager(HashMap components, boolean ok) {
        for (Map.Entry entry : (Set<Map.Entry>) components.entrySet()) {
            Component component = (Component) entry.getKey();
            NxBase provider = (NxBase) entry.getValue();

            byte lifecycle = component.instantiation;
            boolean shouldInstantiate = false;
            if (lifecycle == 1) {
                shouldInstantiate = true;
            } else if (lifecycle == 2) {
                if (ok) {
                    shouldInstantiate = true;
                }
            }
            if (shouldInstantiate) {
                provider.get();
            }
        }
        PendingEvents pending = (PendingEvents) this.supportedText;
        Collection events;
        synchronized (pending) {
            events = pending.events;
            if (events != null) {
                pending.events = null;
            } else {
                events = null;
            }
        }
        if (events != null) {
            Iterator iterator = events.iterator();
            if (iterator.hasNext()) {
                throw MathUtils.unexpected(iterator);
            }
        }
    }

    /**
     * Returns the first entry in list order that is accepted by the predicate and recorded at or
     * after the last modification of the session's "start-time" file; null if none qualifies. A
     * missing file has lastModified 0, in which case every entry passes the time check.
     */
    public final ApplicationExitInfo findExitInfo(String str, List list, Predicate predicate) {
        long timestamp = ((ReportPersistence) this.sections).fileStore.getSessionFile(str, "start-time").lastModified();
        for (ApplicationExitInfo info : (List<ApplicationExitInfo>) list) {
            if (info.getTimestamp() >= timestamp && predicate.test(info)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Walks the dependencies of every committed component and fills gaps before lookup. A type-2
     * dependency with no set registration gets an empty LazySet. A missing provider for type 1
     * throws DependencyException. Any other type with a missing provider gets an empty
     * ComponentReading placeholder.
     */
    public final void processDependencies() {
        HashMap providers = (HashMap) this.sections;
        HashMap setProviders = (HashMap) this.sectionFilter;
        for (Component committedComponent : (Set<Component>) ((HashMap) this.host).keySet()) {
            for (Dependency dependency : (Set<Dependency>) committedComponent.dependencies) {
                boolean optional = dependency.type == 2;
                ComponentIssue iface = dependency.target;
                // The continue means a type-2 dependency seen for the first time never reaches the
                // provider check. Once a LazySet exists for its interface, later type-2
                // dependencies fall through and add nothing, since only kinds other than 1 and 2
                // get a placeholder.
                if (optional && !setProviders.containsKey(iface)) {
                    Set set = (Set) Collections.EMPTY_SET;
                    LazySet registration = new LazySet();
                    registration.cachedSet = null;
                    registration.providers = Collections.newSetFromMap(new ConcurrentHashMap());
                    registration.providers.addAll(set);
                    setProviders.put(iface, registration);
                    continue;
                }
                if (!providers.containsKey(iface)) {
                    byte kind = dependency.type;
                    if (kind == 1) {
                        throw new DependencyException("Unsatisfied dependency for component " + committedComponent + ": " + iface, (byte) 1);
                    }
                    if (kind != 2) {
                        // The placeholder has no provider yet. processInstanceComponents later
                        // pairs it with the real provider through a DeferredTask.
                        providers.put(iface, new ComponentReading(ComponentReading.EMPTY_HANDLER, ComponentReading.EMPTY_PROVIDER));
                    }
                }
            }
        }
    }

    public DeviceInfoReportSdkParts() {}
}
