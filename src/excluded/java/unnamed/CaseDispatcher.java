package unnamed;

import kotlin.Unit;
import android.app.Activity;
import android.content.Context;
import android.media.MediaCodecInfo;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.loadingindicator.LoadingIndicator;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.tools.NetworkMapperActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

// The case id selects which of the bundled function bodies runs.
public final class CaseDispatcher implements CodecSortKey
{
    public final byte caseId;
    public final Object firstArg;
    public final Object secondArg;
    
    public CaseDispatcher(final Object firstArg, final Object secondArg, final byte caseId) {
        super();
        this.caseId = caseId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }
    
    @Override
    public final Object invoke(final Object o) {
        try {
            switch (this.caseId) {
                case 15: {
                    ((WorkProgressStore)this.firstArg).inserter.insert((DbConnection)o, (WorkProgressRecord)this.secondArg);
                    return Unit.INSTANCE;
                }
                case 14: {
                    final WorkData workData = (WorkData)this.firstArg;
                    final String s = (String)this.secondArg;
                    final DbConnection connection = (DbConnection)o;
                    final DbStatement statement = connection.prepare("UPDATE workspec SET output=? WHERE id=?");
                    try {
                        statement.bindBlob(1, CommonUtils.toByteArray(workData));
                        statement.bindText(2, s);
                        statement.step();
                        return Unit.INSTANCE;
                    }
                    finally {
                        statement.close();
                    }
                }
                case 13: {
                    final WorkState workState = (WorkState)this.firstArg;
                    final String s2 = (String)this.secondArg;
                    final DbConnection connection2 = (DbConnection)o;
                    final DbStatement statement2 = connection2.prepare("UPDATE workspec SET state=? WHERE id=?");
                    try {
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
                    return Unit.INSTANCE;
                }
                case 11: {
                    ((LoadingIndicator)this.firstArg).setVisibility(8);
                    ((ItemListAdapter)this.secondArg).differ.submitList((List)o, null);
                    return Unit.INSTANCE;
                }
                case 10: {
                    ((SystemIdStore)this.firstArg).inserter.insert((DbConnection)o, (SystemIdRecord)this.secondArg);
                    return Unit.INSTANCE;
                }
                case 9: {
                    final Context context = (Context)this.secondArg;
                    final Boolean restored = (Boolean)o;
                    ((RestoreProgress)this.firstArg).dismiss();
                    int n;
                    if (Objects2.equals(restored, Boolean.TRUE)) {
                        n = R.string.restore_success;
                    }
                    else if (Objects2.equals(restored, Boolean.FALSE)) {
                        n = R.string.restore_none;
                    }
                    else {
                        if (restored != null) {
                            Checks.throwNoBranchMatched();
                            return null;
                        }
                        n = R.string.restore_failed;
                    }
                    Toast.makeText(context, n, 1).show();
                    return Unit.INSTANCE;
                }
                case 8: {
                    ((PreferenceStore)this.firstArg).inserter.insert((DbConnection)o, (PreferenceRecord)this.secondArg);
                    return Unit.INSTANCE;
                }
                case 7: {
                    final CancellableTask task = (ScopedTask)this.firstArg;
                    task.cancel(null);
                    ((EventChannel)this.secondArg).trySend_JP2dKIU((ChannelEvent)o);
                    return Unit.INSTANCE;
                }
                case 6: {
                    final RecyclerView recyclerView = (RecyclerView)this.firstArg;
                    final NetworkMapperActivity networkMapperActivity = (NetworkMapperActivity)this.secondArg;
                    final List list = (List)o;
                    final boolean atTop = !recyclerView.canScrollVertically(-1);
                    networkMapperActivity.devicesAdapter.differ.submitList(list, new ScrollToTopRunnable(recyclerView, atTop));
                    final View header = networkMapperActivity.txtDevicesHeader;
                    if (header == null) {
                        Objects2.throwUninitialized("txtDevicesHeader");
                        throw null;
                    }
                    header.setVisibility(!list.isEmpty() ? 0 : 8);
                    final TextView devicesHeader = networkMapperActivity.txtDevicesHeader;
                    if (devicesHeader != null) {
                        devicesHeader.setText(networkMapperActivity.getString(R.string.devices) + "" + list.size());
                        return Unit.INSTANCE;
                    }
                    Objects2.throwUninitialized("txtDevicesHeader");
                    throw null;
                }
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
                    final LinkedHashSet openPorts = SetUtils.plus(lanDevice.openPorts, (Iterable)portResult.openPorts);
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
                    final int value = 0xFF & ((byte[])this.firstArg)[((IntHolder)this.secondArg).value + (int)o];
                    FlowUtils.checkRadix(16);
                    return StringUtils.padStart(2, Integer.toString(value, 16));
                }
                case 3: {
                    ((CallbackHost)this.firstArg).handler.removeCallbacks((PendingTask)this.secondArg);
                    return Unit.INSTANCE;
                }
                case 2: {
                    ((QueryRunner)this.firstArg).parser.insert((DbConnection)o, (QueryRecord)this.secondArg);
                    return Unit.INSTANCE;
                }
                case 1: {
                    return CodecUtils.createCodecInfo((MediaCodecInfo)this.firstArg, (String)o, (HashSet)this.secondArg);
                }
                case 0: {
                    final BillingManager billingManager = (BillingManager)this.firstArg;
                    final Activity activity = (Activity)this.secondArg;
                    final Entity entity = (Entity)o;
                    if (entity == null) {
                        return Unit.INSTANCE;
                    }
                    final ArrayList list = new ArrayList<>();
                    final MultiHolder holder = new MultiHolder((byte)12, false);
                    holder.first = entity;
                    if (entity.getOfferDetails() != null) {
                        final String offerToken = entity.getOfferDetails().offerToken;
                        if (offerToken != null) {
                            holder.second = offerToken;
                        }
                    }
                    list.add(new ResultPair(holder));
                    final ArrayList paramsList = new ArrayList<>(list);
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
                    params.hasPackageName = !((ResultPair)paramsList.get(0)).details.json.optString("packageName").isEmpty();
                    params.updateParams = new UpdateParams();
                    params.extras = new ArrayList<>();
                    params.productParams = ImmutableListCopies.copyOf(paramsList);
                    final BillingClientWrapper billingClient = (BillingClientWrapper)billingManager.billingClient;
                    if (billingClient == null) {
                        Objects2.throwUninitialized("mBillingClient");
                        throw null;
                    }
                    billingClient.launchBillingFlow(activity, params);
                    return Unit.INSTANCE;
                }
                default: {
                    ((WorkTagStore)this.firstArg).inserter.insert((DbConnection)o, (WorkTagRecord)this.secondArg);
                    return Unit.INSTANCE;
                }
            }
        }
        catch (final Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }
    
    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        throw (T)thrown;
    }
}
