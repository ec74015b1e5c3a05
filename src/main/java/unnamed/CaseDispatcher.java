/*
 * One function object whose invoke runs one of three bodies, chosen by caseId and given two
 * captured arguments plus the invoke argument. Case 9 handles a restore result: it dismisses a
 * loader and shows a toast for success, none or failure. Case 6 pushes a device list into an
 * activity's adapter and header, and case 1 builds codec info. Other ids throw, and any throwable
 * escaping a body is rethrown unchanged.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.tools.NetworkMapperActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// The case id selects which of the bundled function bodies runs.
public final class CaseDispatcher implements Function1<Object, Object>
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
                case 9: {
                    final Context context = (Context)this.secondArg;
                    // The argument is a nullable Boolean: TRUE selects the success text, FALSE the
                    // none text and null the failure text. The loader is dismissed before the
                    // toast in all three cases.
                    final Boolean restored = (Boolean)o;
                    ((SkuLoader)this.firstArg).dismiss();
                    int n;
                    if (Objects.equals(restored, Boolean.TRUE)) {
                        n = R.string.restore_success;
                    }
                    else if (Objects.equals(restored, Boolean.FALSE)) {
                        n = R.string.restore_none;
                    }
                    else {
                        if (restored != null) {
                            throw new NoWhenBranchMatchedException();
                        }
                        n = R.string.restore_failed;
                    }
                    // The duration 1 is Toast.LENGTH_LONG.
                    Toast.makeText(context, n, 1).show();
                    return Unit.INSTANCE;
                }
                case 6: {
                    final RecyclerView recyclerView = (RecyclerView)this.firstArg;
                    final NetworkMapperActivity networkMapperActivity = (NetworkMapperActivity)this.secondArg;
                    final List list = (List)o;
                    // canScrollVertically(-1) is false when the list is already at its top. That
                    // fact is captured before the new list is submitted and passed along with it
                    // in the DeferredAction.
                    final boolean atTop = !recyclerView.canScrollVertically(-1);
                    networkMapperActivity.deviceAdapter.submitList(list, new DeferredAction(recyclerView, atTop));
                    final View header = networkMapperActivity.txtDevicesHeader;
                    // The header must be set. If it is not, an uninitialized-property error is
                    // thrown after the list has already been submitted.
                    if (header == null) {
                        ResultUtils.throwUninitialized("txtDevicesHeader");
                        throw null;
                    }
                    // The header is shown (0) only when the list has entries, otherwise gone (8).
                    // Its text is the devices string followed by the count, such as the label plus
                    // 3 for three devices.
                    header.setVisibility(!list.isEmpty() ? 0 : 8);
                    final TextView devicesHeader = networkMapperActivity.txtDevicesHeader;
                    if (devicesHeader != null) {
                        devicesHeader.setText(networkMapperActivity.getString(R.string.devices) + "" + list.size());
                        return Unit.INSTANCE;
                    }
                    ResultUtils.throwUninitialized("txtDevicesHeader");
                    throw null;
                }
                case 1: {
                    // Passes the captured codec, the argument as a String and the captured HashSet
                    // to CodecUtils.createCodecInfo and returns its result.
                    return CodecUtils.createCodecInfo((MediaCodecInfo)this.firstArg, (String)o, (HashSet)this.secondArg);
                }
                default:
                    throw new IllegalArgumentException("CaseDispatcher kind " + this.caseId);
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
