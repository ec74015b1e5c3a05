// Kinds of the merged Function0 unnamed.MultiTask that nothing in the app constructs: WorkManager receiver/constraint
// trackers, WorkManager cancel-by-id and prune, a serialization regex matcher, and a CoroutineTaskRunner launch. Moved here
// unchanged; not compiled. Kind 6 (CPU status card retry) stays.
            case 0:
                /**
                 * Kind 0: the first value is a ModeFilter whose owner holds the receiver, and the
                 * second is the listener to drop.
                 */
                ModeFilter modeFilter = (ModeFilter) this.first;
                ReceiverListener listener = (ReceiverListener) this.second;
                ReceiverHolder receiver = modeFilter.owner;
                /**
                 * The removal and the empty check both run under the receiver's lock, so only the
                 * call that removes the last listener unregisters. A listener that was not in the
                 * set makes remove return false, so the receiver is not unregistered.
                 */
                synchronized (receiver.lock) {
                    if (receiver.listeners.remove(listener) && receiver.listeners.isEmpty()) {
                        LogManager.getLogger().log(ReceiverTrackerTags.TAG, receiver.getClass().getSimpleName().concat(": unregistering receiver"));
                        receiver.context.unregisterReceiver(receiver.receiver);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                /**
                 * Kind 1 runs the DispatchRunnable for this UUID in one database transaction, then
                 * calls cancelWorkers with the same context, database and configuration once the
                 * transaction has returned.
                 */
                WorkManagerHolder workManagerHolder = (WorkManagerHolder) this.first;
                UUID uuid = (UUID) this.second;
                TransactionDatabase transactionDatabase = workManagerHolder.database;
                /**
                 * The getClass() call works as a null check, so a null database throws
                 * NullPointerException before any transaction starts.
                 */
                transactionDatabase.getClass();
                transactionDatabase.runInTransaction(new DispatchRunnable(workManagerHolder, uuid, (byte) 3));
                WorkerUtils.cancelWorkers(workManagerHolder.context, workManagerHolder.database, workManagerHolder.configuration);
                return Unit.INSTANCE;
            case 2:
                /**
                 * Kind 2 follows the same steps as kind 1, keyed by a name string and using a
                 * DatabaseTask.
                 */
                String name = (String) this.first;
                WorkManagerHolder workManagerImpl = (WorkManagerHolder) this.second;
                WorkDatabase database = workManagerImpl.database;
                database.getClass();
                database.runInTransaction(new DatabaseTask(database, name, workManagerImpl, (byte) 0));
                WorkerUtils.cancelWorkers(workManagerImpl.context, database, workManagerImpl.configuration);
                return Unit.INSTANCE;
            case 3:
                /**
                 * Kind 3 maps each alternative name from a field's NamesAnnotation to that field's
                 * index, after the ValidationUtils check on the registry and schema.
                 */
                Schema descriptor = (Schema) this.first;
                Registry serialModule = (Registry) this.second;
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                ValidationUtils.check(serialModule, descriptor);
                int count = descriptor.count();
                for (int i = 0; i < count; i++) {
                    Iterable f = (Iterable) descriptor.fieldAnnotations(i);
                    ArrayList arrayList = new ArrayList();
                    Iterator it = f.iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        if (next instanceof NamesAnnotation) {
                            arrayList.add(next);
                        }
                    }
                    // A field counts only if it has exactly one NamesAnnotation. With none, or
                    // with two or more, the value is null and the field is skipped.
                    NamesAnnotation namesAnnotation = (NamesAnnotation) (arrayList.size() == 1 ? arrayList.get(0) : null);
                    if (namesAnnotation == null) {
                        continue;
                    } else {
                        String[] names = namesAnnotation.names();
                        if (names != null) {
                            for (String name2 : names) {
                                // The label is only used in the error text. It reads "enum value"
                                // when the schema type equals ENUM_KIND, and "property" otherwise.
                                String desc = Objects2.equals(descriptor.type(), TypeKeys.ENUM_KIND) ? "enum value" : "property";
                                // A name already taken, by an earlier field or earlier in the same
                                // list, throws. For example, if field 0 and field 2 both list "a",
                                // the message names field 2 as the newcomer and field 0 as the
                                // current owner.
                                if (linkedHashMap.containsKey(name2)) {
                                    throw new DuplicateNameException("The suggested name '" + name2 + "' for " + desc + ' ' + descriptor.fieldName(i) + " is already one of the names for " + desc + ' ' + descriptor.fieldName(((Number) CoroutineUtil.getValueOrThrow(name2, linkedHashMap)).intValue()) + "" + descriptor);
                                }
                                linkedHashMap.put(name2, Integer.valueOf(i));
                            }
                        }
                    }
                }
                /**
                 * With no names at all, the shared EmptyMap is returned. Otherwise the
                 * LinkedHashMap keeps the names in field order.
                 */
                return linkedHashMap.isEmpty() ? EmptyMap.INSTANCE : linkedHashMap;
            case 4:
                /**
                 * Kind 4 matches the holder's pattern against the text and looks for a match
                 * starting at index 0.
                 */
                PatternHolder holder = (PatternHolder) this.first;
                CharSequence charSequence = (CharSequence) this.second;
                charSequence.getClass();
                Matcher matcher = holder.pattern.matcher(charSequence);
                matcher.getClass();
                return ValidationUtils.findMatch(matcher, 0, charSequence);
            case 5:
                /**
                 * Kind 5 drops this controller from the shared callback map. When the map becomes
                 * empty, the single shared network callback is unregistered and the cached
                 * capabilities, network and registered flag are reset, so the next registration
                 * starts from a clean state.
                 */
                CaseDispatcher networkRequestConstraintController = (CaseDispatcher) this.first;
                ConnectivityManager network = (ConnectivityManager) this.second;
                Object obj = SharedNetworkCallback.LOCK;
                synchronized (obj) {
                    Map map = SharedNetworkCallback.callbacks;
                    map.remove(networkRequestConstraintController);
                    if (map.isEmpty()) {
                        LogManager.getLogger().log(NetworkConstraintTags.TAG, "NetworkRequestConstraintController unregister shared callback");
                        network.unregisterNetworkCallback(SharedNetworkCallback.callback);
                        SharedNetworkCallback.capabilities = null;
                        SharedNetworkCallback.network = null;
                        SharedNetworkCallback.registered = false;
                    }
                }
                return Unit.INSTANCE;
            default:
                /**
                 * The default kind launches the runner in the source's lifecycle scope and returns
                 * Unit right away, without waiting for the launched work.
                 */
                StringSource source = (StringSource) this.first;
                SourceItem item = (SourceItem) this.second;
                CoroutineLauncher.launch(LifecycleScopes.getScope(source), null, null, new CoroutineTaskRunner(source, item, null, (byte) 20), 3);
                return Unit.INSTANCE;
