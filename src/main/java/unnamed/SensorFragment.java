/*
 * A fragment tab that inflates the sensor layout, shows DeviceInfo.sensorCount followed by the
 * localized "sensors are available" text, and looks up the SensorManager when the fragment has a
 * context. It then launches a coroutine on the main dispatcher in the fragment's lifecycle scope,
 * giving it the fragment, the RecyclerView and the manager or null. listSensors builds the sensor
 * rows by running a DeviceProbeTask directly.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;
import android.content.Context;
import android.hardware.SensorManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdevia.deviceinfo.R;

import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;

public final class SensorFragment extends BaseFragment {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object systemService;
        // getClass() forces null checks, so a missing recyclerSensors view fails here with
        // NullPointerException.
        layoutInflater.getClass();
        View inflate = layoutInflater.inflate(R.layout.tab_sensor, viewGroup, false);
        View findViewById = inflate.findViewById(R.id.recyclerSensors);
        findViewById.getClass();
        RecyclerView recyclerView = (RecyclerView) findViewById;
        ((TextView) inflate.findViewById(R.id.txtSensorCount)).setText(DeviceInfo.sensorCount + " " + getString(R.string.sensors_are_available));
        // getContext returns null when the fragment is not attached; no manager is looked up then
        // and null is passed on.
        Context context = getContext();
        if (context != null) {
            systemService = context.getSystemService("sensor");
        } else {
            systemService = null;
        }
        // The instanceof test also turns a null service into a null manager.
        SensorManager sensorManager = systemService instanceof SensorManager ? (SensorManager) systemService : null;
        // The sensor list is filled by a coroutine on the main dispatcher
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), null, new BranchingSuspendLambda(this, recyclerView, sensorManager, null, (byte) 13), 2);
        return inflate;
    }

    /** The sensors of the manager as rows (name, vendor, type, power, icon, range...); empty without a manager. */
    public final List<SensorItem> listSensors(SensorManager sensorManager) {
        // invokeSuspend is called directly with Unit rather than launched, and its return value is
        // cast to the sensor row list.
        return (List<SensorItem>) new DeviceProbeTask(sensorManager, this, null, (byte) 22).invokeSuspend(Unit.INSTANCE);
    }
}
