package unnamed;

import android.app.Application;
import android.net.ConnectivityManager;
import android.os.SystemClock;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class NetworkDiscoveryViewModel extends ApplicationViewModel {
    public final DialogState networkState;
    public final DialogState networkStateFlow;
    public final DialogState devicesState;
    public final DialogState devicesFlow;
    public final DialogState scanState;
    public final DialogState scanStateFlow;
    public final ConcurrentHashMap devicesByAddress;
    public final ConnectivityManager connectivityManager;
    public final DefaultNetworkCallback networkCallback;
    public boolean callbackRegistered;
    public CoroutineJob scanJob;
    public volatile int generation;
    public volatile NetworkSnapshot lastNetwork;

    public NetworkDiscoveryViewModel(Application application) {
        super(application);
        this.networkState = new DialogState(NetworkSnapshots.capture(application));
        this.networkStateFlow = this.networkState;
        // NONE marks a state holder without a value yet
        Object current = this.networkStateFlow.value;
        this.lastNetwork =
                (NetworkSnapshot)
                        (current == DialogState.NONE ? null : current);
        this.devicesState = new DialogState(EmptyList.INSTANCE);
        this.devicesFlow = this.devicesState;
        this.scanState = new DialogState(ScanStates.IDLE);
        this.scanStateFlow = this.scanState;
        this.devicesByAddress = new ConcurrentHashMap();
        this.connectivityManager = (ConnectivityManager)application.getSystemService(ConnectivityManager.class);
        this.networkCallback = new DefaultNetworkCallback(this, (byte) 1);

        boolean registered = true;
        try {
            if (this.connectivityManager != null) {
                this.connectivityManager.registerDefaultNetworkCallback(this.networkCallback);
            } else {
                registered = false;
            }

            this.callbackRegistered = registered;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCleared() {
        if (this.callbackRegistered) {
            try {
                if (this.connectivityManager != null) {
                    this.connectivityManager.unregisterNetworkCallback(this.networkCallback);
                }

            } catch (RuntimeException ignored) {
            }
        }
    }

    public final void publishDevices() {
        Collection devices = this.devicesByAddress.values();

        PackageInfoFunction[] packageInfoFunctionList = new PackageInfoFunction[] {
                new ApplicationFlagCheck((byte) 25),
                new ApplicationFlagCheck((byte) 26),
                new ApplicationFlagCheck((byte) 27)
        };

        List devicesListList = CollectionUtils.sortedWith(devices, new ComparatorChain(packageInfoFunctionList, (byte) 2));

        this.devicesState.setValue(devicesListList);
    }

    public final void refreshNetwork() {
        NetworkSnapshot snapshot = NetworkSnapshots.capture(this.application);
        NetworkSnapshot previous = this.lastNetwork;
        if (snapshot.equals(previous)) {
            return;
        }
        this.lastNetwork = snapshot;
        this.networkState.setValue(snapshot);
    }

    public final void startScan() {
        CoroutineJob job = this.scanJob;
        if (job != null && job.isActive()) {
            return;
        }
        NetworkSnapshot snapshot = NetworkSnapshots.capture(this.application);
        this.lastNetwork = snapshot;
        this.networkState.update(snapshot);
        if (!snapshot.isConnected()) {
            this.scanState.update(ScanStates.NO_NETWORK);
            return;
        }

        this.generation++;
        final int currentGeneration = this.generation;
        this.devicesByAddress.clear();
        this.devicesState.update(EmptyList.INSTANCE);

        this.scanState.update(new ScanProgress(DiscoveryPhase.DISCOVERY, 0, 254));
        final long discoveryStart = SystemClock.elapsedRealtime();

        this.scanJob = CoroutineLauncher.launch(NumberParser.viewModelScope(this), null, null, new DiscoveryScan(snapshot, this, currentGeneration, discoveryStart, null), 3);
    }
}
