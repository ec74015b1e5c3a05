package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.work.impl.WorkDatabase;

import com.obdevia.deviceinfo.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;

public final class MultiTask implements Supplier0 {
    public final byte kind;
    public final Object first;
    public final Object second;

    public MultiTask(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ModeFilter modeFilter = (ModeFilter) this.first;
                ReceiverListener listener = (ReceiverListener) this.second;
                ReceiverHolder receiver = modeFilter.owner;
                synchronized (receiver.lock) {
                    if (receiver.listeners.remove(listener) && receiver.listeners.isEmpty()) {
                        LogManager.getLogger().log(ReceiverTrackerTags.TAG, receiver.getClass().getSimpleName().concat(": unregistering receiver"));
                        receiver.context.unregisterReceiver(receiver.receiver);
                    }
                }
                return UnitValue.INSTANCE;
            case 1:
                WorkManagerHolder workManagerHolder = (WorkManagerHolder) this.first;
                UUID uuid = (UUID) this.second;
                TransactionDatabase transactionDatabase = workManagerHolder.database;
                transactionDatabase.getClass();
                transactionDatabase.runInTransaction(new DispatchRunnable(workManagerHolder, uuid, (byte) 3));
                WorkerUtils.cancelWorkers(workManagerHolder.context, workManagerHolder.database, workManagerHolder.configuration);
                return UnitValue.INSTANCE;
            case 2:
                String name = (String) this.first;
                WorkManagerHolder workManagerImpl = (WorkManagerHolder) this.second;
                WorkDatabase database = workManagerImpl.database;
                database.getClass();
                database.runInTransaction(new DatabaseTask(database, name, workManagerImpl, (byte) 0));
                WorkerUtils.cancelWorkers(workManagerImpl.context, database, workManagerImpl.configuration);
                return UnitValue.INSTANCE;
            case 3:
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
                    NamesAnnotation namesAnnotation = (NamesAnnotation) (arrayList.size() == 1 ? arrayList.get(0) : null);
                    if (namesAnnotation == null) {
                        continue;
                    } else {
                        String[] names = namesAnnotation.names();
                        if (names != null) {
                            for (String name2 : names) {
                                String desc = Objects2.equals(descriptor.type(), TypeKeys.ENUM_KIND) ? "enum value" : "property";
                                if (linkedHashMap.containsKey(name2)) {
                                    throw new DuplicateNameException("The suggested name '" + name2 + "' for " + desc + ' ' + descriptor.fieldName(i) + " is already one of the names for " + desc + ' ' + descriptor.fieldName(((Number) CoroutineUtil.getValueOrThrow(name2, linkedHashMap)).intValue()) + "" + descriptor);
                                }
                                linkedHashMap.put(name2, Integer.valueOf(i));
                            }
                        }
                    }
                }
                return linkedHashMap.isEmpty() ? EmptyMap.INSTANCE : linkedHashMap;
            case 4:
                PatternHolder holder = (PatternHolder) this.first;
                CharSequence charSequence = (CharSequence) this.second;
                charSequence.getClass();
                Matcher matcher = holder.pattern.matcher(charSequence);
                matcher.getClass();
                return ValidationUtils.findMatch(matcher, 0, charSequence);
            case 5:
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
                return UnitValue.INSTANCE;
            case 6:
                // Reports a validated internet connection, otherwise shows a "not connected" dialog.
                final HostFragment fragment = (CpuInfoFragment) this.first;
                final StatusViewModel statusViewModel = (StatusViewModel) this.second;
                Context context = fragment.getHostContext();
                if (context != null) {
                    Object systemService = context.getSystemService("connectivity");
                    systemService.getClass();
                    ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
                    Network network2 = connectivityManager.getActiveNetwork();
                    if (network2 != null) {
                        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network2);
                        if (networkCapabilities != null && networkCapabilities.hasCapability(12) && networkCapabilities.hasCapability(16)) {
                            statusViewModel.setOnline(true);
                            return UnitValue.INSTANCE;
                        }
                    }
                }
                Context context2 = fragment.getHostContext();
                if (context2 != null) {
                    MaterialAlertDialog materialAlertDialogBuilder = new MaterialAlertDialog(context2);
                    AlertParams AlertParams = (AlertParams) materialAlertDialogBuilder.params;
                    AlertParams.iconId = R.drawable.ic_not_connected;
                    AlertParams.title = AlertParams.context.getText(R.string.not_connected);
                    AlertParams.message = AlertParams.context.getText(R.string.no_internet);
                    materialAlertDialogBuilder.setNegativeButton(android.R.string.ok, new DismissClickListener((byte) 2));
                    materialAlertDialogBuilder.show();
                }
                return UnitValue.INSTANCE;
            default:
                StringSource source = (StringSource) this.first;
                SourceItem item = (SourceItem) this.second;
                CoroutineLauncher.launch(LifecycleScopes.getScope(source), null, null, new CoroutineTaskRunner(source, item, null, (byte) 20), 3);
                return UnitValue.INSTANCE;
        }
    }
}
