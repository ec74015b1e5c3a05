package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.obdevia.deviceinfo.MainActivity;
import com.obdevia.deviceinfo.R;

public final class NetworkInfoFragment extends BaseFragment {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** View references, cleared in {@link #onDestroyView}. */
    public LinearLayout contentLayout;
    public ImageView networkTypeIcon;
    public TextView networkTypeText;
    public TextView networkIpText;
    public TextView pill1Text, pill2Text, pill3Text, pill4Text;
    public View dividerView;
    public MaterialCardView cardView;
    public Chip usageChip, publicIpChip, devicesChip;
    public ConnectivityManager connectivityManager;
    public TelephonyManager telephonyManager;
    public DefaultNetworkCallback networkCallback;
    public LaunchedJob refreshJob;

    public final SessionInfoCollector refreshRunnable = new SessionInfoCollector(this,


            (byte) 17

    );

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.tab_network, container, false);

        contentLayout = view.findViewById(R.id.lLayout);

        networkTypeIcon = view.findViewById(R.id.imgNetworkTypeTop);
        networkTypeText = view.findViewById(R.id.txtNetworkTypeTop);
        networkIpText = view.findViewById(R.id.txtNetworkIPTop);

        pill1Text = view.findViewById(R.id.txtPill1);
        pill2Text = view.findViewById(R.id.txtPill2);
        pill3Text = view.findViewById(R.id.txtPill3);
        pill4Text = view.findViewById(R.id.txtPill4);
        dividerView = view.findViewById(R.id.dividerNetworkTop);
        cardView = view.findViewById(R.id.cardviewNetwork);

        usageChip = view.findViewById(R.id.chipUsage);
        publicIpChip = view.findViewById(R.id.chipPublicIP);
        devicesChip = view.findViewById(R.id.chipDevices);

        Context context = getContext();
        connectivityManager = (ConnectivityManager) (context != null ? context.getSystemService(Context.CONNECTIVITY_SERVICE) : null);

        // Rounded pill shape: 20f corners on every side, shared by all pill backgrounds.
        ShapeCorner topEdge = new ShapeCorner();
        ShapeCorner rightEdge = new ShapeCorner();
        ShapeCorner bottomEdge = new ShapeCorner();
        ShapeCorner leftEdge = new ShapeCorner();
        CornerStyle corner = ShapeUtils.createCornerStyle(0);
        FixedCornerSize topLeftSize = new FixedCornerSize(20.0F);
        FixedCornerSize topRightSize = new FixedCornerSize(20.0F);
        FixedCornerSize bottomRightSize = new FixedCornerSize(20.0F);
        FixedCornerSize bottomLeftSize = new FixedCornerSize(20.0F);
        CornerShapeModel pillShape = new CornerShapeModel(0);
        pillShape.topLeftCorner = corner;
        pillShape.topRightCorner = corner;
        pillShape.bottomRightCorner = corner;
        pillShape.bottomLeftCorner = corner;
        pillShape.topLeftSize = topLeftSize;
        pillShape.topRightSize = topRightSize;
        pillShape.bottomRightSize = bottomRightSize;
        pillShape.bottomLeftSize = bottomLeftSize;
        pillShape.topEdge = topEdge;
        pillShape.rightEdge = rightEdge;
        pillShape.bottomEdge = bottomEdge;
        pillShape.leftEdge = leftEdge;

        for (TextView pill : (Iterable<TextView>) CollectionOverflow.listOf(new TextView[]{pill1Text, pill2Text, pill3Text, pill4Text})) {
            if (pill != null) {
                ShapeBackgroundDrawable pillDrawable = new ShapeBackgroundDrawable(pillShape);
                pillDrawable.setFillColor(ColorStateList.valueOf(MainActivity.onPrimaryColor));
                pill.setBackground(pillDrawable);
            }
        }

        if (publicIpChip != null) {
            publicIpChip.setOnClickListener(new NetworkChipClickListener(this, (byte) 0));
        }
        if (usageChip != null) {
            usageChip.setOnClickListener(new NetworkChipClickListener(this, (byte) 1));
        }
        if (devicesChip != null) {
            devicesChip.setOnClickListener(new NetworkChipClickListener(this, (byte) 2));
        }

        return view;
    }

    public static boolean isTransportActive(ConnectivityManager cm, int transport) {
        try {
            Network network = cm != null ? cm.getActiveNetwork() : null;
            if (network == null) {
                return false;
            }
            NetworkCapabilities nc = cm.getNetworkCapabilities(network);
            return nc != null && nc.hasTransport(transport);
        } catch (Exception e) {
            return false;
        }
    }

    /** Shows the text in the view, or hides the view when the text is null or blank. */
    public static void setTextOrHide(TextView view, String text) {
        if (text != null && !StringTrimmer.isBlank(text)) {
            if (view != null) {
                view.setText(text);
                view.setVisibility(View.VISIBLE);
            }
        } else if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public final void refreshNetworkInfo() {
        if (rootView == null) {
            return;
        }
        JobCore job = refreshJob;
        if (job != null) {
            job.cancel(null);
        }
        refreshJob = CoroutineLauncher.launch(LifecycleScopes.getScope(getViewLifecycleOwner()), DispatchersIO.dispatcher, null, new NetworkInfoLoadTask(this, null), 2);
    }

    @Override
    public final void onResume() {
        this.called = true;
        if (networkCallback == null && connectivityManager != null) {
            DefaultNetworkCallback cb = new DefaultNetworkCallback(this, (byte) 2);
            try {
                connectivityManager.registerDefaultNetworkCallback(cb);
                networkCallback = cb;
            } catch (Throwable th) {
                // Registration failed; the callback stays unset.
            }
        }
        refreshNetworkInfo();
    }

    @Override
    public final void onPause() {
        mainHandler.removeCallbacks(refreshRunnable);
        if (networkCallback != null) {
            try {
                if (connectivityManager != null) {
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                }
            } catch (Throwable th) {
                // Ignored; the callback reference is dropped below either way.
            }
        }
        networkCallback = null;
        this.called = true;
    }

    @Override
    public final void onDestroyView() {
        contentLayout = null;
        networkTypeIcon = null;
        networkTypeText = null;
        networkIpText = null;
        pill1Text = null;
        pill2Text = null;
        pill3Text = null;
        pill4Text = null;
        dividerView = null;
        cardView = null;
        usageChip = null;
        publicIpChip = null;
        devicesChip = null;
        this.called = true;
    }

    /** Debounces refresh requests: only the last one within 400 ms runs. */
    public final void scheduleRefresh() {
        mainHandler.removeCallbacks(refreshRunnable);
        mainHandler.postDelayed(refreshRunnable, 400L);
    }

}
