// Types of the merged Runnable unnamed.DispatchRunnable that nothing in the app posts: library and SDK actions (event
// counters, releasables, WorkManager cancel/prune, datatransport/Firebase deferred providers and job services, Play Core
// listener registry, ads callbacks, typeface callback, a script-bytes writer, text consumers). Moved here unchanged; not
// compiled. Types 14 and 15 (donation screen) stay.
            case 0:
                ((Counter) this.target).compute((Event) this.argument);
                return;
            case 1:
                // release() sits in finally so it runs even when the action throws; the exception
                // still propagates after the release.
                Releasable releasable = (Releasable) this.target;
                Runnable action = (Runnable) this.argument;
                try {
                    action.run();
                } finally {
                    releasable.release();
                }
                return;
            case 2:
                AnimationHost host = (AnimationHost) this.target;
                ValueIndex storedDrawables = (ValueIndex) this.argument;
                AnimationCallback callback = host.dialog;
                AnimationListener viewAnimationHelper = callback.listener;
                // The listener is created on first use and stored on the callback, so later calls
                // add to the same instance.
                if (viewAnimationHelper == null) {
                    viewAnimationHelper = new ViewAnimationHelper();
                    callback.listener = viewAnimationHelper;
                }
                viewAnimationHelper.add(storedDrawables);
                return;
            case 3:
                WorkManagerHolder workManager = (WorkManagerHolder) this.target;
                String workSpecId = ((UUID) this.argument).toString();
                CommonUtils.cancelWorkById(workManager, workSpecId);
                return;
            case 4:
                WorkDatabase workDatabase = (WorkDatabase) this.target;
                WorkManagerHolder workManagerHolder = (WorkManagerHolder) this.argument;
                WorkSpecDao workSpecDao = workDatabase.w();
                workSpecDao.getClass();
                // Every id the query returns is cancelled one by one; an empty result cancels
                // nothing.
                List<String> workSpecIds = (List<String>) PackageUtils.query(workSpecDao.database, true, false, new MetricSelector((byte) 25));
                for (String id : workSpecIds) {
                    CommonUtils.cancelWorkById(workManagerHolder, id);
                }
                return;
            case 5:
                EventDispatcher dispatcher = (EventDispatcher) this.target;
                Signal signal = (Signal) this.argument;
                dispatcher.executor.execute(new EventTask(signal, dispatcher));
                return;
            case 6:
                DeferredProvider provider = (DeferredProvider) this.target;
                Deferred deferred = (Deferred) this.argument;
                if (provider.state == DeferredProvider.UNSET) {
                    Callback localCallback;
                    synchronized (provider) {
                        // The callback is read and cleared under the lock but delivered after
                        // leaving it, so delivery code does not run while the provider is locked.
                        localCallback = provider.callback;
                        provider.callback = null;
                        provider.state = deferred;
                    }
                    localCallback.deliver(deferred);
                    return;
                }
                // A second call finds the state already set and reports an illegal state instead
                // of delivering again.
                Checks.reportIllegalState("provide() can be called only once.");
                return;
            case 7:
                PendingList pendingList = (PendingList) this.target;
                Deferred supplier = (Deferred) this.argument;
                synchronized (pendingList) {
                    // Until values exists, suppliers are queued in pending; after that each
                    // supplier is read at once. Both paths run under the lock so none is lost
                    // between the check and the add.
                    if (pendingList.values == null) {
                        pendingList.pending.add(supplier);
                    } else {
                        pendingList.values.add(supplier.get());
                    }
                }
                return;
            case 8:
                List subscriptions = (List) this.target;
                Request event = (Request) this.argument;
                for (Subscription it : (List<Subscription>) subscriptions) {
                    Object key = event.key;
                    ModeFilter filter = it.filter;
                    // Each subscriber gets its own answer from its own filter: Present with the
                    // filter's index, or the shared Absent instance.
                    PresenceResult result = filter.invertBoolean(key) ? new Present(filter.getIndex()) : Absent.INSTANCE;
                    it.channel.trySend_JP2dKIU(result);
                }
                return;
            case 9:
                ((FlagStore) this.target).setFlag((String) this.argument, Boolean.FALSE);
                return;
            case 10:
                ThreadConfig threadConfig = (ThreadConfig) this.target;
                Runnable runnable = (Runnable) this.argument;
                // Priority and StrictMode policy are set on the current thread before the runnable
                // starts, so it runs under them; a null policy leaves the thread's current policy
                // in place.
                android.os.Process.setThreadPriority(threadConfig.priority);
                StrictMode.ThreadPolicy threadPolicy = threadConfig.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            case 11:
                Callable callable = (Callable) this.target;
                ActionRunnable actionRunnable = (ActionRunnable) this.argument;
                ResultSink completer = (ResultCompleter) actionRunnable.target;
                try {
                    // Only Exception is routed to setException; an Error thrown by call()
                    // propagates instead.
                    completer.setResult(callable.call());
                    return;
                } catch (Exception e) {
                    completer.setException(e);
                    return;
                }
            case 12:
                ActionRunnable actionHolder = (ActionRunnable) this.target;
                ((Sink) this.argument).accept((Payload) actionHolder.target);
                return;
            case 13:
                ((Tracker) this.target).attach((Session) this.argument);
                return;
            case 16:
                ((MessageConsumer) this.target).accept((Payload) this.argument);
                return;
            case 17:
                ResultHolder resultHolder = (ResultHolder) this.target;
                AssetFileDescriptor pfd = (AssetFileDescriptor) this.argument;
                LazyViewModel lazyViewModel = resultHolder.viewModel;
                ResultCallback resultCallback = resultHolder.callback;
                // The callback is registered before the read, and exactly one of failure or
                // success is reported afterwards.
                lazyViewModel.register(resultCallback);
                String result;
                try {
                    result = CoroutineUtil.readAssetFileBytes(pfd, false);
                } catch (IOException | UnsupportedOperationException e3) {
                    resultCallback.failure(new ErrorResult("Retrieving result failed: " + e3.getMessage(), (byte) 0));
                    return;
                } catch (DecodeException e2) {
                    // A DecodeException without a message is reported through the variant that
                    // takes no text.
                    if (e2.getMessage() != null) {
                        resultCallback.failure(new ByteKeyedValue(e2.getMessage(), (byte) 0));
                        return;
                    }
                    resultCallback.failure(new ByteKeyedValue((byte) 0));
                    return;
                }
                resultCallback.success(result);
                return;
            case 18:
                ((Context) this.target).unbindService((ServiceConnectionListener) this.argument);
                return;
            case 19:
                JobService jobService = (JobInfoSchedulerService) this.target;
                JobParameters jobParameters = (JobParameters) this.argument;
                int i = JobInfoSchedulerService.a;
                // false tells JobScheduler not to reschedule this job.
                jobService.jobFinished(jobParameters, false);
                return;
            case 20:
                ((Emitter) this.target).emit((Completion) this.argument, Unit.INSTANCE);
                return;
            case 21:
                ListenerRegistry registry = (ListenerRegistry) this.target;
                Update update = (Update) this.argument;
                // Listeners are copied under the lock and called outside it, so a listener may add
                // or remove listeners during dispatch without breaking the loop.
                ArrayList listeners = new ArrayList();
                synchronized (registry.lock) {
                    listeners.addAll(registry.listeners);
                }
                for (Object listener : listeners) {
                    ((Listener) listener).dispatch(update, false);
                }
                return;
            case 22:
                Initializer initializer = (Initializer) this.target;
                CountDownLatch latch = (CountDownLatch) this.argument;
                try {
                    EventContext eventContext = ((EventContext) initializer.viewModel.eventContext).withKind(ContextKind.HIGHEST);
                    CoreRuntime.getInstance().logger.log(eventContext, 1);
                } catch (Exception e4) {
                    // failures are ignored; the latch is released either way
                }
                latch.countDown();
                return;
            case 23:
                Typeface typeface = (Typeface) this.argument;
                DispatcherProvider typefaceTarget = (DispatcherProvider) this.target;
                typefaceTarget.setTypeface(typeface);
                return;
            case 24:
                DataSourceHolder sourceHolder = (DataSourceHolder) this.target;
                Query request = (Query) this.argument;
                ((DataSource) sourceHolder.source).load(request, 3);
                return;
            case 25:
                // Same as type 1 with the roles swapped: here target is the Runnable and argument
                // the Releasable.
                Runnable task = (Runnable) this.target;
                Releasable taskReleasable = (Releasable) this.argument;
                try {
                    task.run();
                } finally {
                    taskReleasable.release();
                }
                return;
            case 26:
                byte[] bytes = (byte[]) this.target;
                ParcelFileDescriptor.AutoCloseOutputStream outputStream = (ParcelFileDescriptor.AutoCloseOutputStream) this.argument;
                // Write failures are only logged; the caller gets no error. The stream is closed
                // in finally, so the descriptor is closed even after a failed write.
                try {
                    outputStream.write(bytes);
                    outputStream.flush();
                } catch (IOException e5) {
                    Log.e("JavaScriptEngineUtils", "Writing to outputStream failed", e5);
                } finally {
                    try {
                        outputStream.close();
                    } catch (IOException e6) {
                        // closing failures are ignored
                    }
                }
                return;
            case 27:
                ((TextConsumer) this.target).invoke((String) this.argument);
                return;
            case 28:
                TextConsumer textConsumer = (TextConsumer) this.target;
                // Passes the localized "unknown" text to the consumer.
                String unknownText = ((Context) this.argument).getString(R.string.unknown);
                textConsumer.invoke(unknownText);
                return;
            default:
                ((ads_mobile_sdk.sa) this.target).onSuccess((SuccessResult) this.argument);
                return;
