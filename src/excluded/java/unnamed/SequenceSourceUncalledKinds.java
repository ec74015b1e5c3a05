// Kinds of the merged Function0 unnamed.SequenceSource that nothing in the app constructs: billing connect, chart gesture
// detector, iterator, web prefs, latch await, SQLite helper, flags, state flow, Play Core component, callbacks, item views,
// id generator, saved state, lifecycle observer, device photo visibility, task runner, Worker result.
// Moved here unchanged (with the sneakyThrow helper only kind 4 used); not compiled. Kinds 9 and 10 (monitor prefs) and 13
// (the PDF app icon) stay.
            case 0:
                /**
                 * Starts a BillingSuspendLambda on the billing manager's scope, then returns Unit
                 * to the caller.
                 */
                BillingManager billingManager = (BillingManager) this.payload;
                CoroutineLauncher.launch((JobScope) billingManager.scope, null, null, new BillingSuspendLambda(billingManager, null, (byte) 0), 3);
                return Unit.INSTANCE;
            case 1:
                ChartGestureListenerBase chartGestureListenerBase = (ChartGestureListenerBase) this.payload;
                /**
                 * The listener serves both as the gesture callback and, through its chart view, as
                 * the source of the context for the new detector.
                 */
                return new GestureDetector(chartGestureListenerBase.chartView.getContext(), chartGestureListenerBase);
            case 2:
                return ((Iterable) this.payload).iterator();
            case 3:
                /**
                 * Mode 0 is Context.MODE_PRIVATE, so the "Web" preferences file can be read only
                 * by this app.
                 */
                return ((Application) ((ApplicationHolder) this.payload).application).getSharedPreferences("Web", 0);
            case 4:
                try {
                    ((LatchDependency) this.payload).latch.await();
                } catch (InterruptedException e) {
                    // InterruptedException is checked, and sneakyThrow rethrows it unwrapped, so
                    // this branch compiles without a throws clause.
                    throw sneakyThrow(e);
                }
                return Unit.INSTANCE;
            case 5:
                SQLiteHelperConfig config = (SQLiteHelperConfig) this.payload;
                Context context = config.context;
                String name = config.name;
                /**
                 * The no-backup directory is used only when a name is given and
                 * useNoBackupDirectory is set. For example, the name "app.db" with the flag set
                 * becomes the absolute path of getNoBackupFilesDir()/app.db. With a null name, or
                 * with the flag cleared, the name is passed through unchanged.
                 */
                SQLiteOpenHelper helper = (name == null || !config.useNoBackupDirectory) ? new SQLiteOpenHelperImpl(context, config.name, new RefHolder((byte) 21), config.callback, config.allowDataLossOnRecovery) : new SQLiteOpenHelperImpl(context, new File((File) Objects.requireNonNull(context.getNoBackupFilesDir()), name).getAbsolutePath(), new RefHolder((byte) 21), config.callback, config.allowDataLossOnRecovery);
                /**
                 * Write-ahead logging is configured before the helper is returned, so callers
                 * receive it already set up.
                 */
                helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled);
                return helper;
            case 6:
                ConditionFlags flags = ((FlagHolder) this.payload).flags;
                /**
                 * The result is false only while the flags are active and not yet complete. It is
                 * true when they are inactive or complete.
                 */
                return Boolean.valueOf(!flags.isActive() || flags.isComplete());
            case 7:
                return new StateFlowHolder(((StateOwner) this.payload).state);
            case 8:
                Context context2 = (MainActivity) this.payload;
                int i = MainActivity.primaryColor;
                ComponentHolder holder;
                // The shared component is created once and reused afterwards.
                synchronized (PackageUtils.class) {
                    holder = PackageUtils.componentHolder;
                    if (holder == null) {
                        // The application context is preferred, so the cached holder does not keep
                        // this activity alive. The activity itself is used only when no
                        // application context is available.
                        Context applicationContext = context2.getApplicationContext();
                        holder = PackageUtils.componentHolder = new ComponentHolder(new ContextBinding(applicationContext != null ? applicationContext : context2, false));
                    }
                }
                return ((ManagerClient) holder.provider.provide());
            case 11:
                ((Supplier0) this.payload).invoke();
                return Unit.INSTANCE;
            case 12:
                return new ItemSourceView((ItemSource) this.payload);
            case 14:
                ((IdGenerator) this.payload).getClass();
                UUID randomUUID = UUID.randomUUID();
                return randomUUID.toString();
            case 15:
                return SavedStateSupport.handlesFor((StateSource) this.payload);
            case 16:
                LifecycleHost owner = (LifecycleHost) this.payload;
                owner.lifecycle().observe(new HostObserver(owner, (byte) 0));
                return Unit.INSTANCE;
            case 17:
                DeviceInfoFragment deviceInfoFragment = (DeviceInfoFragment) this.payload;
                View view = deviceInfoFragment.rootView;
                /**
                 * If the fragment has no root view yet, nothing is updated.
                 */
                if (view != null) {
                    deviceInfoFragment.updatePhotoVisibility(view);
                }
                return Unit.INSTANCE;
            case 18:
                TaskRunner.run((PendingTask) this.payload);
                return Unit.INSTANCE;
            default:
                /**
                 * Every kind without its own case reaches this branch, so a payload that is not a
                 * Worker fails the cast.
                 */
                return ((Worker) this.payload).c();
    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable leaves as
        // is. The RuntimeException return type lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
