// Kinds of the merged Function1 unnamed.CaseDispatcher that nothing in the app constructs: WorkManager Room inserts and
// updates (kinds 2, 8, 10, 12-15 and default), a Handler callback removal (3), a channel send (7), a byte-to-hex step (4),
// a LAN device merge (5), a loading-indicator list submit (11) and the billing purchase flow (0). Moved here unchanged from
// unnamed/CaseDispatcher.java, where kinds 1 (codec info), 6 (network-mapper device list) and 9 (restore purchases) stay.
// Not compiled.
                case 15: {
                    ((WorkProgressStore)this.firstArg).inserter.insert((DbConnection)o, (WorkProgressRecord)this.secondArg);
                    // Like cases 12, 10, 8, 2 and the default, case 15 only hands the insert to
                    // the store held in firstArg and returns Unit. The database connection arrives
                    // as the call argument o.
                    return UnitValue.INSTANCE;
                }
                /**
                 * Case 14 writes the serialized work data into the output column of the workspec
                 * row whose id is the second argument. Bind indexes are 1-based, matching the two
                 * placeholders in order.
                 */
                case 14: {
                    final WorkData workData = (WorkData)this.firstArg;
                    final String s = (String)this.secondArg;
                    final DbConnection connection = (DbConnection)o;
                    final DbStatement statement = connection.prepare("UPDATE workspec SET output=? WHERE id=?");
                    try {
                        statement.bindBlob(1, CommonUtils.toByteArray(workData));
                        statement.bindText(2, s);
                        statement.step();
                        return UnitValue.INSTANCE;
                    }
                    finally {
                        // Closing in finally releases the statement even when binding or stepping
                        // throws.
                        statement.close();
                    }
                }
                /**
                 * Case 13 returns the count that DbUtils.getChangeCount reads from the connection
                 * right after the step. That read happens before the statement is closed, so it
                 * reflects this update.
                 */
                case 13: {
                    final WorkState workState = (WorkState)this.firstArg;
                    final String s2 = (String)this.secondArg;
                    final DbConnection connection2 = (DbConnection)o;
                    final DbStatement statement2 = connection2.prepare("UPDATE workspec SET state=? WHERE id=?");
                    try {
                        // The state is stored as the integer from ValueBase.stateToInt, so reads
                        // of this column must map it back the same way.
                        statement2.bindLong(1, ValueBase.stateToInt(workState));
                        statement2.bindText(2, s2);
                        statement2.step();
                        final int j = DbUtils.getChangeCount(connection2);
                        return j;
                    }
                    finally {
                        statement2.close();
                    }
                }
                case 12: {
                    ((WorkNameStore)this.firstArg).inserter.insert((DbConnection)o, (WorkNameRecord)this.secondArg);
                    return UnitValue.INSTANCE;
                }
                /**
                 * Case 11 hides the loading indicator, then submits the list to the adapter's
                 * differ with no completion callback.
                 */
                case 11: {
                    ((LoadingIndicator)this.firstArg).setVisibility(8);
                    ((ItemListAdapter)this.secondArg).differ.submitList((List)o, null);
                    return UnitValue.INSTANCE;
                }
                case 10: {
                    ((SystemIdStore)this.firstArg).inserter.insert((DbConnection)o, (SystemIdRecord)this.secondArg);
                    return UnitValue.INSTANCE;
                }
                case 8: {
                    ((PreferenceStore)this.firstArg).inserter.insert((DbConnection)o, (PreferenceRecord)this.secondArg);
                    return UnitValue.INSTANCE;
                }
                case 7: {
                    // The task is cancelled with a null cause first. The event is then offered
                    // with trySend, and its result is not checked.
                    final CancellableTask task = (ScopedTask)this.firstArg;
                    task.cancel(null);
                    ((EventChannel)this.secondArg).trySend_JP2dKIU((ChannelEvent)o);
                    return UnitValue.INSTANCE;
                }
                /**
                 * Case 5 merges fresh probe results into a stored device. Name and type prefer the
                 * host result, vendor and model prefer the port result, and each falls back to the
                 * stored value when null. For example, a null host name keeps the device's old
                 * name.
                 */
                case 5: {
                    final HostProbeResult hostResult = (HostProbeResult)this.firstArg;
                    final PortProbeResult portResult = (PortProbeResult)this.secondArg;
                    final LanDevice lanDevice = (LanDevice)o;
                    String name;
                    if (hostResult.name != null) {
                        name = hostResult.name;
                    }
                    else {
                        name = lanDevice.name;
                    }
                    // Open ports are the union of the stored and newly found ports. A
                    // LinkedHashSet keeps insertion order and drops duplicates.
                    final LinkedHashSet openPorts = SetUtils.plus(lanDevice.openPorts, (Iterable)portResult.openPorts);
                    // Both flags are OR-ed, so once a device is reachable or has a service found,
                    // a later probe cannot clear it.
                    final boolean reachable = lanDevice.reachable || hostResult.reachable;
                    String vendor;
                    if (portResult.vendor != null) {
                        vendor = portResult.vendor;
                    }
                    else {
                        vendor = lanDevice.vendor;
                    }
                    String model;
                    if (portResult.model != null) {
                        model = portResult.model;
                    }
                    else {
                        model = lanDevice.model;
                    }
                    final boolean serviceFound = lanDevice.serviceFound || portResult.serviceFound;
                    // The type is taken from the host result, then the port result, then the
                    // stored value. For example, a null host type and a port type of "printer"
                    // give "printer".
                    String deviceType;
                    if (hostResult.deviceType != null) {
                        deviceType = hostResult.deviceType;
                    }
                    else if (portResult.deviceType != null) {
                        deviceType = portResult.deviceType;
                    }
                    else {
                        deviceType = lanDevice.deviceType;
                    }
                    return LanDevice.copyDefault(lanDevice, name, null, null, openPorts, null, reachable, vendor, model, serviceFound, null, deviceType, null, 41339);
                }
                case 4: {
                    // The byte index is the holder's base offset plus o. Masking with 0xFF turns a
                    // negative byte into 0–255, so -1 becomes 255 and prints as "ff" rather than
                    // "-1".
                    final int value = 0xFF & ((byte[])this.firstArg)[((IntHolder)this.secondArg).value + (int)o];
                    FlowUtils.checkRadix(16);
                    // Integer.toString(10, 16) gives "a", which padStart brings to two characters.
                    return StringUtils.padStart(2, Integer.toString(value, 16));
                }
                case 3: {
                    ((CallbackHost)this.firstArg).handler.removeCallbacks((PendingTask)this.secondArg);
                    return UnitValue.INSTANCE;
                }
                case 2: {
                    ((QueryRunner)this.firstArg).parser.insert((DbConnection)o, (QueryRecord)this.secondArg);
                    return UnitValue.INSTANCE;
                }
                case 0: {
                    final BillingManager billingManager = (BillingManager)this.firstArg;
                    final Activity activity = (Activity)this.secondArg;
                    final Entity entity = (Entity)o;
                    // A null entity ends the flow without launching anything.
                    if (entity == null) {
                        return UnitValue.INSTANCE;
                    }
                    final ArrayList list = new ArrayList<>();
                    final MultiHolder holder = new MultiHolder((byte)12, false);
                    holder.first = entity;
                    // The offer token is attached only when the entity has offer details with a
                    // non-null token. Otherwise holder.second stays unset.
                    if (entity.getOfferDetails() != null) {
                        final String offerToken = entity.getOfferDetails().offerToken;
                        if (offerToken != null) {
                            holder.second = offerToken;
                        }
                    }
                    list.add(new ResultPair(holder));
                    final ArrayList paramsList = new ArrayList<>(list);
                    // On this path the list always holds exactly one non-null pair, so neither
                    // check below throws.
                    if (paramsList.isEmpty()) {
                        Checks.throwIllegalArgument("Details of the products must be provided.");
                        return null;
                    }
                    final int size = paramsList.size();
                    for (int i = 0; i < size; i++) {
                        if ((ResultPair)paramsList.get(i) == null) {
                            Checks.throwIllegalArgument("ProductDetailsParams cannot be null.");
                            return null;
                        }
                    }
                    final PurchaseFlowParams params = new PurchaseFlowParams();
                    // optString returns an empty string for a missing key, so hasPackageName is
                    // false both when the key is absent and when it is empty.
                    params.hasPackageName = !((ResultPair)paramsList.get(0)).details.json.optString("packageName").isEmpty();
                    params.updateParams = new UpdateParams();
                    params.extras = new ArrayList<>();
                    params.productParams = ImmutableListCopies.copyOf(paramsList);
                    final BillingClientWrapper billingClient = (BillingClientWrapper)billingManager.billingClient;
                    // throwUninitialized throws, so the following throw null is never reached. It
                    // only keeps the compiler from treating this path as falling through.
                    if (billingClient == null) {
                        Objects2.throwUninitialized("mBillingClient");
                        throw null;
                    }
                    billingClient.launchBillingFlow(activity, params);
                    return UnitValue.INSTANCE;
                }
                default: {
                    ((WorkTagStore)this.firstArg).inserter.insert((DbConnection)o, (WorkTagRecord)this.secondArg);
                    return UnitValue.INSTANCE;
                }
