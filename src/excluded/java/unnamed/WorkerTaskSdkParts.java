// SDK parts of the merged WorkerTask (src/main/java/unnamed/WorkerTask.java): datatransport event
// store, Firebase component registry, Play signature checks, the consent SDK form loader and other
// library internals. Nothing in the app calls them (consent and billing are stand-ins); moved here
// unchanged, out of the build. The billing product-details listener stays in WorkerTask.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.os.Build;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.os.Trace;
import android.text.TextUtils;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.firebase.FirebaseCommonRegistrar;
import com.obdevia.deviceinfo.SplashActivity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One class for several callback interfaces: the type byte picks the branch, and target and
 * payload must be the objects that branch casts them to.
 */
final class WorkerTaskSdkParts implements GuardedWork, ResultTransformer, CompleterResolver, ProductResultListener, EventDispatcher, TaskCompleteListener, LoadAction {
    public final byte type;
    public final Object target;
    public final Object payload;

    /**
     * A target or payload that does not match the type chosen here fails with ClassCastException
     * only when the callback runs, not at construction.
     */
    public WorkerTaskSdkParts(Object target, Object payload, byte type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The holder argument is never stored. Type 7 reaches only loadConsentForm, which casts target
     * to SplashActivity and payload to PermissionCallback.
     */
    public WorkerTaskSdkParts(StateHolder holder, SplashActivity activity, PermissionCallback callback) {
        this.type = 7;
        this.target = activity;
        this.payload = callback;
    }

    @Override
    public final Object executeTask() {
        byte b = this.type;
        Object obj = this.payload;
        // Every branch here expects a ComponentHolder as target.
        ComponentHolder holder = (ComponentHolder) this.target;
        switch (b) {
            case 11:
                ArrayList arrayList = (ArrayList) obj;
                EventStore eventStore = (EventStore) holder.primaryStore;
                eventStore.getClass();
                // An empty id list runs no statement at all.
                if (arrayList.iterator().hasNext()) {
                    String concat = "DELETE FROM events WHERE _id in ".concat(EventStore.toInClause(arrayList));
                    eventStore.getDatabase().compileStatement(concat).execute();
                }
                return null;
            default:
                // Payload maps a key to a drop count. Each entry is recorded against
                // secondaryStore, with the Integer count widened to long.
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) obj).entrySet()) {
                    EventStore droppedStore = (EventStore) holder.secondaryStore;
                    long intValue = (long) ((Integer) entry.getValue()).intValue();
                    String str = (String) entry.getKey();
                    droppedStore.recordDropped(intValue, DropReason.INVALID_PAYLOD, str);
                }
                return null;
        }
    }

    @Override
    public final Object runFuture(FutureCompleter completer) {
        // The returned string only labels the future. The completer itself is settled later by the
        // callback or in the catch blocks.
        byte b = this.type;
        String str = "evaluateJavascript Future";
        switch (b) {
            case 2:
                LazyViewModel viewModel = (LazyViewModel) this.target;
                String script = (String) this.payload;
                EvaluationCallback callback = new EvaluationCallback(viewModel, completer);
                try {
                    ((IsolateServiceProxy) ((IsolateService) viewModel.isolateStub)).evaluateJavascript(script, callback);
                    synchronized (viewModel.lock) {
                        ((Set) viewModel.pendingCompleters).add(completer);
                    }
                } catch (DeadObjectException e) {
                    // A dead remote process fails this future instead of throwing. Any other
                    // failure is reported and then rethrown to the caller.
                    completer.setException(viewModel.handleException(e).toException());
                } catch (RemoteException e) {
                    viewModel.handleException(e);
                    throw new RuntimeException(e);
                } catch (RuntimeException e) {
                    viewModel.handleException(e);
                    throw e;
                }
                return str;
            case 3:
                LazyViewModel streamViewModel = (LazyViewModel) this.target;
                byte[] scriptBytes = (byte[]) this.payload;
                StreamEvaluationCallback streamCallback = new StreamEvaluationCallback(streamViewModel, completer);
                try {
                    Executor executor = ((JsSandbox) streamViewModel.sandbox).service.executor;
                    // The script bytes are written into the pipe on the sandbox executor while the
                    // service reads the other end.
                    ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
                    ParcelFileDescriptor readSide = pipe[0];
                    ParcelFileDescriptor writeSide = pipe[1];
                    ParcelFileDescriptor.AutoCloseOutputStream autoCloseOutputStream = new ParcelFileDescriptor.AutoCloseOutputStream(writeSide);
                    try {
                        executor.execute(new DispatchRunnable(scriptBytes, autoCloseOutputStream, (byte) 26));
                    } catch (RejectedExecutionException e) {
                        try {
                            autoCloseOutputStream.close();
                        } catch (IOException ignored) {
                        }
                        throw e;
                    }
                    // The declared length equals the script byte count. Try-with-resources closes
                    // this process's read descriptor once the call returns.
                    try (AssetFileDescriptor assetFileDescriptor = new AssetFileDescriptor(readSide, 0L, scriptBytes.length)) {
                        try {
                            ((IsolateServiceProxy) ((IsolateService) streamViewModel.isolateStub)).evaluateJavascriptWithFd(assetFileDescriptor, streamCallback);
                            synchronized (streamViewModel.lock) {
                                ((Set) streamViewModel.pendingCompleters).add(completer);
                            }
                        } catch (DeadObjectException e) {
                            completer.setException(streamViewModel.handleException(e).toException());
                        } catch (RemoteException e) {
                            streamViewModel.handleException(e);
                            throw new RuntimeException(e);
                        } catch (RuntimeException e) {
                            streamViewModel.handleException(e);
                            throw e;
                        }
                    }
                    return str;
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            case 4:
                Context context = (Context) this.target;
                Intent intent = (Intent) this.payload;
                SandboxConnection connection = new SandboxConnection(context, completer);
                AtomicBoolean atomicBoolean = JsSandboxManager.canBind;
                // canBind is a process-wide one-shot gate: only the caller that flips it from true
                // to false may bind. It is set back to true only on a bind failure below.
                if (atomicBoolean.compareAndSet(true, false)) {
                    try {
                        if (context.bindService(intent, connection, -2147483647)) {
                            // After a successful bind, the DispatchRunnable is run on the main
                            // executor if the future is cancelled.
                            Executor mainExecutor = context.getMainExecutor();
                            DispatchRunnable dispatchRunnable = new DispatchRunnable(context, connection, (byte) 18);
                            ListenableResult cancellationFuture = completer.cancellationFuture;
                            if (cancellationFuture != null) {
                                cancellationFuture.addListener(dispatchRunnable, mainExecutor);
                            }
                        } else {
                            // On failure the connection is unbound and the gate reopened, so a
                            // later request can try again.
                            context.unbindService(connection);
                            atomicBoolean.set(true);
                            completer.setException(new RuntimeException("bindService() returned false ".concat(String.valueOf(intent))));
                        }
                    } catch (SecurityException e) {
                        context.unbindService(connection);
                        atomicBoolean.set(true);
                        completer.setException(e);
                    }
                } else {
                    // A second request while a binding holds the gate fails at once and leaves the
                    // existing connection untouched.
                    completer.setException(new IllegalStateException("Binding to already bound service"));
                }
                return "JavaScriptSandbox Future";
            case 6:
                Executor foregroundExecutor = (Executor) this.target;
                ForegroundUpdate update = (ForegroundUpdate) this.payload;
                // The cancel listener sets this flag on whatever thread cancels. GuardedCompletion
                // is given the same flag together with the completer.
                AtomicBoolean foregroundCancelled = new AtomicBoolean(false);
                CancelFlagRunnable foregroundCancel = new CancelFlagRunnable(foregroundCancelled, (byte) 0);
                InlineExecutor inlineExecutor = InlineExecutor.INSTANCE;
                ListenableResult foregroundCancellation = completer.cancellationFuture;
                if (foregroundCancellation != null) {
                    foregroundCancellation.addListener(foregroundCancel, inlineExecutor);
                }
                // The update runs on the caller's executor. The returned string only labels the
                // future.
                foregroundExecutor.execute(new GuardedCompletion(foregroundCancelled, completer, update, (byte) 4));
                return "setForegroundAsync";
            case 13:
                Executor workExecutor = (Executor) this.target;
                Supplier0 supplier = (Supplier0) this.payload;
                // Same cancel-flag pattern as the foreground case, with the supplier's work run on
                // workExecutor.
                AtomicBoolean workCancelled = new AtomicBoolean(false);
                CancelFlagRunnable workCancel = new CancelFlagRunnable(workCancelled, (byte) 1);
                InlineExecutor workInlineExecutor = InlineExecutor.INSTANCE;
                ListenableResult workCancellation = completer.cancellationFuture;
                if (workCancellation != null) {
                    workCancellation.addListener(workCancel, workInlineExecutor);
                }
                workExecutor.execute(new GuardedCompletion(workCancelled, completer, supplier, (byte) 8));
                return UnitResult.INSTANCE;
            default:
                Context appContext = (Context) this.target;
                ads_mobile_sdk.ab signatureSource = (ads_mobile_sdk.ab) this.payload;
                // Below API 31 no verification happens: the future completes with an empty string.
                if (Build.VERSION.SDK_INT < 31) {
                    completer.set("");
                    str = "";
                } else {
                    try {
                        String packageName = appContext.getPackageName();
                        CertificateFactory instance = CertificateFactory.getInstance("X.509");
                        // The first non-empty value wins: the source's string, else the embedded
                        // hex certificate. If both were empty, str stays "".
                        String[] strArr = {signatureSource.R(),
                                "308204433082032ba003020102020900c2e08746644a308d300d06092a864886f70d01010405003074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f6964301e170d3038303832313233313333345a170d3336303130373233313333345a3074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f696430820120300d06092a864886f70d01010105000382010d00308201080282010100ab562e00d83ba208ae0a966f124e29da11f2ab56d08f58e2cca91303e9b754d372f640a71b1dcb130967624e4656a7776a92193db2e5bfb724a91e77188b0e6a47a43b33d9609b77183145ccdf7b2e586674c9e1565b1f4c6a5955bff251a63dabf9c55c27222252e875e4f8154a645f897168c0b1bfc612eabf785769bb34aa7984dc7e2ea2764cae8307d8c17154d7ee5f64a51a44a602c249054157dc02cd5f5c0e55fbef8519fbe327f0b1511692c5a06f19d18385f5c4dbc2d6b93f68cc2979c70e18ab93866b3bd5db8999552a0e3b4c99df58fb918bedc182ba35e003c1b4b10dd244a8ee24fffd333872ab5221985edab0fc0d0b145b6aa192858e79020103a381d93081d6301d0603551d0e04160414c77d8cc2211756259a7fd382df6be398e4d786a53081a60603551d2304819e30819b8014c77d8cc2211756259a7fd382df6be398e4d786a5a178a4763074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f6964820900c2e08746644a308d300c0603551d13040530030101ff300d06092a864886f70d010104050003820101006dd252ceef85302c360aaace939bcff2cca904bb5d7a1661f8ae46b2994204d0ff4a68c7ed1a531ec4595a623ce60763b167297a7ae35712c407f208f0cb109429124d7b106219c084ca3eb3f9ad5fb871ef92269a8be28bf16d44c8d9a08e6cb2f005bb3fe2cb96447e868e731076ad45b33f6009ea19c161e62641aa99271dfd5228c5c587875ddb7f452758d661f6cc0cccb7352e424cc4365c523532f7325137593c4ae341f4db41edda0d0b1071a7c440f0fe9ea01cb627ca674369d084bd2fd911ff06cdbf2cfa10dc0f893ae35762919048c7efc64c7144178342f70581c9de573af55b390dd7fdb9418631895d5f759f30112687ff621410c069308a"};
                        int i = 0;
                        while (true) {
                            if (i >= 2) {
                                str = "";
                                break;
                            }
                            str = strArr[i];
                            if (!TextUtils.isEmpty(str)) {
                                break;
                            }
                            i++;
                        }
                        byte[] decoded = HexEncoding.BASE16.lowerCase().decode(str);
                        ArrayList certificates = new ArrayList();
                        certificates.add(instance.generateCertificate(new ByteArrayInputStream(decoded)));
                        // On any build type other than "user", a second certificate is added, so a
                        // package matching either one is accepted there.
                        if (!Build.TYPE.equals("user")) {
                            String[] strArr2 = {signatureSource.B(),
                                    "308204a830820390a003020102020900d585b86c7dd34ef5300d06092a864886f70d0101040500308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d301e170d3038303431353233333635365a170d3335303930313233333635365a308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d30820120300d06092a864886f70d01010105000382010d00308201080282010100d6ce2e080abfe2314dd18db3cfd3185cb43d33fa0c74e1bdb6d1db8913f62c5c39df56f846813d65bec0f3ca426b07c5a8ed5a3990c167e76bc999b927894b8f0b22001994a92915e572c56d2a301ba36fc5fc113ad6cb9e7435a16d23ab7dfaeee165e4df1f0a8dbda70a869d516c4e9d051196ca7c0c557f175bc375f948c56aae86089ba44f8aa6a4dd9a7dbf2c0a352282ad06b8cc185eb15579eef86d080b1d6189c0f9af98b1c2ebd107ea45abdb68a3c7838a5e5488c76c53d40b121de7bbd30e620c188ae1aa61dbbc87dd3c645f2f55f3d4c375ec4070a93f7151d83670c16a971abe5ef2d11890e1b8aef3298cf066bf9e6ce144ac9ae86d1c1b0f020103a381fc3081f9301d0603551d0e041604148d1cc5be954c433c61863a15b04cbc03f24fe0b23081c90603551d230481c13081be80148d1cc5be954c433c61863a15b04cbc03f24fe0b2a1819aa48197308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d820900d585b86c7dd34ef5300c0603551d13040530030101ff300d06092a864886f70d0101040500038201010019d30cf105fb78923f4c0d7dd223233d40967acfce00081d5bd7c6e9d6ed206b0e11209506416ca244939913d26b4aa0e0f524cad2bb5c6e4ca1016a15916ea1ec5dc95a5e3a010036f49248d5109bbf2e1e618186673a3be56daf0b77b1c229e3c255e3e84c905d2387efba09cbf13b202b4e5a22c93263484a23d2fc29fa9f1939759733afd8aa160f4296c2d0163e8182859c6643e9c1962fa0c18333335bc090ff9a6b22ded1ad444229a539a94eefadabd065ced24b3e51e5dd7b66787bef12fe97fba484c423fb4ff8cc494c02f0f5051612ff6529393e8e46eac5bb21f277c151aa5f2aa627d1e89da70ab6033569de3b9897bfff7ca9da3e1243f60b"};
                            int i2 = 0;
                            while (true) {
                                if (i2 < 2) {
                                    str = strArr2[i2];
                                    if (!TextUtils.isEmpty(str)) {
                                        break;
                                    }
                                    i2++;
                                } else {
                                    str = "";
                                    break;
                                }
                            }
                            byte[] decoded2 = HexEncoding.BASE16.lowerCase().decode(str);
                            certificates.add(instance.generateCertificate(new ByteArrayInputStream(decoded2)));
                        }
                        // The outcome reaches the future through CompleterCallback. This method
                        // returns before verification finishes.
                        SignatureVerifier.verifyPackage(appContext.getPackageManager(), packageName, certificates, new CompleterCallback(completer));
                        str = "";
                    } catch (PackageManager.NameNotFoundException | CertificateException | NoClassDefFoundError e) {
                        completer.set("");
                        str = "";
                    }
                }
                return str;
        }
    }

    @Override
    public final void loadConsentForm() {
        SplashActivity activity = (SplashActivity) this.target;
        PermissionCallback callback = (PermissionCallback) this.payload;
        ConsentCallbackAdapter adapter = new ConsentCallbackAdapter(callback);
        ComponentHolder components = ComponentHolder.from(activity);
        // If consent is already satisfied, success is reported with null and no form is loaded.
        if (((ConsentState) ((CachedProvider) components.consentState).get()).isSatisfied()) {
            adapter.onResult(null);
            return;
        }
        ((Queue) ((RequestTracker) ((CachedProvider) components.requestTracker).get()).timestamps.get()).add(Long.valueOf(System.currentTimeMillis()));
        FormLoader formLoader = (FormLoader) ((CachedProvider) components.consentLoader).get();
        // Form loading must start on the main thread. This is checked again inside the loader.
        ThreadChecks.ensureMainThread();
        BoundCallback successCallback = new BoundCallback(activity, adapter, (byte) 12);
        RewindCallback failureCallback = new RewindCallback(adapter, (byte) 24);
        formLoader.getClass();
        ThreadChecks.ensureMainThread();
        PreparedForm preparedForm = (PreparedForm) formLoader.pendingForm.get();
        // Without a prepared form, the failure callback receives error code 3 and no controller is
        // built.
        if (preparedForm == null) {
            failureCallback.onFailure(new ConsentFormException(3, "No available form can be built.").toFormError());
            return;
        }
        ComponentHolder formComponents = (ComponentHolder) ((ObjectWrapper) formLoader.componentProvider.get()).value;
        BufferValue appFactory = (BufferValue) formComponents.applicationFactory;
        CachedProvider appProvider = CachedProvider.of(new RewindCallback(appFactory, (byte) 25));
        BufferValue formFactory = new BufferValue(preparedForm);
        ListFieldUtil delegateHolder = new ListFieldUtil();
        BufferValue appFactory2 = (BufferValue) formComponents.applicationFactory;
        CachedProvider executorProvider = (CachedProvider) formComponents.executorProvider;
        SettingsStore settingsStore = (SettingsStore) formComponents.secondaryStore;
        CachedProvider primaryStore = (CachedProvider) formComponents.primaryStore;
        DependencyContainer container = new DependencyContainer(appFactory2, appProvider, executorProvider, settingsStore, delegateHolder, primaryStore);
        BoundCallback containerCallback = new BoundCallback(appProvider, container, (byte) 13);
        CachedProvider formProvider = CachedProvider.of(new FormFactory(appFactory2, (CachedProvider) formComponents.formProvider, appProvider, primaryStore, formFactory, containerCallback, (CachedProvider) formComponents.requestTracker));
        // The delegate may be assigned only once. A second assignment goes to
        // Checks.failAlreadySet instead of loading.
        if (((CachedProvider) delegateHolder.delegate) == null) {
            delegateHolder.delegate = formProvider;
            FormController controller = (FormController) delegateHolder.get();
            // The flag is set before load() so the controller sees the request already marked.
            controller.loadRequested = true;
            controller.load(successCallback, failureCallback);
            return;
        }
        Checks.failAlreadySet();
    }

    @Override
    public final Object transform(DependencyContainer in) {
        byte b = this.type;
        Object obj = this.payload;
        String name = (String) this.target;
        switch (b) {
            // The factory call is wrapped in a trace section named by target. finally ends the
            // section even when the factory throws.
            case 1:
                ComponentDefinition definition = (ComponentDefinition) obj;
                try {
                    Trace.beginSection(name);
                    return definition.factory.transform(in);
                } finally {
                    Trace.endSection();
                }
            default:
                AttributeExtractor extractor = (AttributeExtractor) obj;
                Context context = (Context) in.get(Context.class);
                byte kind = extractor.kind;
                String value = "";
                VersionEntry versionEntry;
                // extractor.kind selects the attribute. value stays "" whenever the information is
                // unavailable.
                switch (kind) {
                    case 14:
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            value = String.valueOf(applicationInfo.targetSdkVersion);
                        }
                        versionEntry = new VersionEntry(name, value);
                        break;
                    case 15:
                        ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                        if (applicationInfo2 != null) {
                            value = String.valueOf(applicationInfo2.minSdkVersion);
                        }
                        versionEntry = new VersionEntry(name, value);
                        break;
                    case 16:
                        // Checked in order tv, watch, auto, embedded, and the first match wins. A
                        // device with none of these features reports "".
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            value = "tv";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            value = "watch";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            value = "auto";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            value = "embedded";
                        }
                        versionEntry = new VersionEntry(name, value);
                        break;
                    default:
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        // A null installer, such as for a sideloaded install, leaves the value "".
                        if (installerPackageName != null) {
                            value = FirebaseCommonRegistrar.a(installerPackageName);
                        }
                        versionEntry = new VersionEntry(name, value);
                        break;
                }
                return versionEntry;
        }
    }

    public final Object resolveClass(ResolverRequest request) {
        RegistryConfig registry = (RegistryConfig) this.target;
        KindSelector selector = (KindSelector) this.payload;
        ValueBase value = request.value;
        // The default class serves kind 3. Any kind outside 0..3 maps to FallbackService.
        Class cls = QuaternaryService.class;
        switch (selector.kind) {
            case 0:
                cls = PrimaryService.class;
                break;
            case 1:
                cls = SecondaryService.class;
                break;
            case 2:
                cls = TertiaryService.class;
                break;
            case 3:
                break;
            default:
                cls = FallbackService.class;
                break;
        }
        return registry.resolve(value, cls);
    }

    @Override
    public final void dispatchToBoth(DispatchEvent event) {
        EventDispatcher first = (EventDispatcher) this.target;
        EventDispatcher second = (EventDispatcher) this.payload;
        // Dispatch order is first then second. An exception from first means second never sees the
        // event.
        first.dispatchToBoth(event);
        second.dispatchToBoth(event);
    }

    @Override
    public final void onComplete(TaskFuture task) {
        switch (this.type) {
            case 10:
                Activity activity = (Activity) this.target;
                BoundCallback callback = (BoundCallback) this.payload;
                task.getClass();
                // Nothing happens unless the task succeeded and the activity is neither finishing
                // nor destroyed.
                if (task.isSuccessful() && !activity.isFinishing() && !activity.isDestroyed()) {
                    TaskFuture taskFuture;
                    ReviewData reviewData = (ReviewData) task.getResult();
                    // With skipFlow no activity is launched, and an already completed task stands
                    // in for the flow result.
                    if (((ReviewDataImpl) reviewData).skipFlow) {
                        taskFuture = RowFactory.forResult(null);
                    } else {
                        Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                        intent.putExtra("confirmation_intent", ((ReviewDataImpl) reviewData).confirmationIntent);
                        intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                        TaskSource taskSource = new TaskSource();
                        // The result receiver posts on the handler held in callback.payload.
                        Handler handler = (Handler) callback.payload;
                        intent.putExtra("result_receiver", new ResultReceiverBridge(handler, taskSource));
                        activity.startActivity(intent);
                        taskFuture = taskSource.task;
                    }
                    // The same completion listener is attached whichever path produced the task.
                    taskFuture.addOnCompleteListener(new ExecutorTask(activity, (byte) 27));
                    return;
                }
                return;
            default:
                ads_mobile_sdk.pk3 owner = (ads_mobile_sdk.pk3) this.target;
                TaskSource pendingSource = (TaskSource) this.payload;
                // The completed source is removed while holding owner.f's monitor.
                synchronized (owner.f) {
                    owner.e.remove(pendingSource);
                }
                return;
        }
    }
}
