/*
 * Tracks the device's network state and runs LAN device discovery scans, exposing network, device
 * list and scan progress as LiveData. A default-network callback is registered at construction and
 * unregistered in onCleared. startScan resets state, bumps a generation counter and launches a
 * DiscoveryScan coroutine in the view model scope. Found devices gather in devicesByAddress, and
 * publishDevices posts them as one sorted list.
 */
package unnamed;

import android.app.Application;
import android.net.ConnectivityManager;
import android.os.SystemClock;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import java.util.Collections;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class NetworkDiscoveryViewModel extends AndroidViewModel {
    public final MutableLiveData<NetworkState> networkState;
    /**
     * Same object as networkState, not a copy; the pairs below alias the same way.
     */
    public final MutableLiveData<NetworkState> networkStateFlow;
    public final MutableLiveData<List<LanDevice>> devicesState;
    public final MutableLiveData<List<LanDevice>> devices;
    public final MutableLiveData<ScanState> scanState;
    public final MutableLiveData<ScanState> scanStateFlow;
    public final ConcurrentHashMap devicesByAddress;
    public final ConnectivityManager connectivityManager;
    public final DefaultNetworkCallback networkCallback;
    public boolean callbackRegistered;
    public Job scanJob;
    /**
     * Raised once per started scan; each DiscoveryScan receives the value current at its launch.
     */
    public volatile int generation;
    /**
     * Last published snapshot, volatile so a write from any thread is visible to the next
     * comparison in refreshNetwork.
     */
    public volatile NetworkState lastNetwork;

    public NetworkDiscoveryViewModel(Application application) {
        super(application);
        this.networkState = new MutableLiveData<>(NetworkState.capture(application));
        this.networkStateFlow = this.networkState;
        this.lastNetwork = this.networkStateFlow.getValue();
        this.devicesState = new MutableLiveData<>(Collections.emptyList());
        this.devices = this.devicesState;
        this.scanState = new MutableLiveData<>(ScanIdle.INITIAL);
        this.scanStateFlow = this.scanState;
        this.devicesByAddress = new ConcurrentHashMap();
        this.connectivityManager = (ConnectivityManager)application.getSystemService(ConnectivityManager.class);
        this.networkCallback = new DefaultNetworkCallback(this, (byte) 1);

        // If the manager is missing or registration throws, callbackRegistered stays false, so
        // onCleared will not try to unregister.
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

        Function1[] packageInfoFunctionList = new Function1[] {
                new ApplicationFlagCheck((byte) 25),
                new ApplicationFlagCheck((byte) 26),
                new ApplicationFlagCheck((byte) 27)
        };

        // Sorted by the first selector, with ties broken by the second and then the third.
        List devicesListList = CollectionsKt.sortedWith(devices, ComparisonsKt.compareBy(packageInfoFunctionList));

        // Scan threads publish too, so the value is posted to the main thread.
        this.devicesState.postValue(devicesListList);
    }

    public final void refreshNetwork() {
        NetworkState snapshot = NetworkState.capture(getApplication());
        NetworkState previous = this.lastNetwork;
        // An unchanged snapshot is dropped so observers are not notified of duplicates.
        if (snapshot.equals(previous)) {
            return;
        }
        this.lastNetwork = snapshot;
        this.networkState.postValue(snapshot);
    }

    public final void startScan() {
        Job job = this.scanJob;
        // A scan already in progress is left running rather than restarted.
        if (job != null && job.isActive()) {
            return;
        }
        NetworkState snapshot = NetworkState.capture(getApplication());
        this.lastNetwork = snapshot;
        // setValue is used here, so startScan must run on the main thread.
        this.networkState.setValue(snapshot);
        // Without a network there is nothing to scan: the idle state tells why.
        if (!snapshot.isConnected()) {
            this.scanState.setValue(ScanIdle.STOPPED);
            return;
        }

        this.generation++;
        final int currentGeneration = this.generation;
        // Old results are cleared before the new scan starts so devices from a previous network or
        // scan do not mix in.
        this.devicesByAddress.clear();
        this.devicesState.setValue(Collections.emptyList());

        this.scanState.setValue(new ScanRunning(0, 254, DiscoveryPhase.DISCOVERY));
        final long discoveryStart = SystemClock.elapsedRealtime();

        this.scanJob = CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new DiscoveryScan(snapshot, this, currentGeneration, discoveryStart), 3);
    }
}
