/*
 * Kotlin no-argument function whose kind byte selects the work that invoke runs, and only kind 6
 * is handled. For kind 6 it asks the ConnectivityManager about the active network and marks the
 * StatusViewModel online when both required capabilities are present; otherwise it shows a
 * Material dialog. Every other kind throws IllegalArgumentException.
 */
package unnamed;

import kotlin.Unit;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;


import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.obdevia.deviceinfo.R;


/** The CPU status card's retry action (kind 6): checks for a validated internet connection. */
public final class MultiTask implements kotlin.jvm.functions.Function0<Object> {
    public final byte kind;
    /**
     * For kind 6, first must be a CpuInfoFragment and second a StatusViewModel, or invoke throws
     * ClassCastException.
     */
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
            case 6:
                // Reports a validated internet connection, otherwise shows a "not connected" dialog.
                final CpuInfoFragment fragment = (CpuInfoFragment) this.first;
                final StatusViewModel statusViewModel = (StatusViewModel) this.second;
                Context context = fragment.getContext();
                // A fragment with no context skips the check, and the dialog step below then also
                // finds no context, so nothing happens at all.
                if (context != null) {
                    Object systemService = context.getSystemService("connectivity");
                    // Fails fast with NullPointerException if no connectivity service is returned.
                    systemService.getClass();
                    ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
                    Network activeNetwork = connectivityManager.getActiveNetwork();
                    if (activeNetwork != null) {
                        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                        if (networkCapabilities != null && networkCapabilities.hasCapability(12) && networkCapabilities.hasCapability(16)) {
                            // Only this path touches the view model; the offline path never calls
                            // setOnline(false).
                            statusViewModel.setOnline(true);
                            return Unit.INSTANCE;
                        }
                    }
                }
                Context dialogContext = fragment.getContext();
                if (dialogContext != null) {
                    MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(dialogContext);
                    materialAlertDialogBuilder.setIcon(R.drawable.ic_not_connected);
                    materialAlertDialogBuilder.setTitle(R.string.not_connected);
                    materialAlertDialogBuilder.setMessage(R.string.no_internet);
                    // OK only closes the dialog.
                    materialAlertDialogBuilder.setNegativeButton(android.R.string.ok, null);
                    materialAlertDialogBuilder.show();
                }
                // Unit.INSTANCE is the result the Function0 call must return, whichever way the
                // check went.
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("MultiTask kind " + this.kind);
        }
    }
}
