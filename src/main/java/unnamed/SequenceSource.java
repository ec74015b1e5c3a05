package unnamed;

import kotlin.jvm.functions.Function0;

import com.obdevia.deviceinfo.monitor.MonitorActivity;
import com.obdevia.deviceinfo.monitor.MonitorService;

/** Lazy value suppliers: the monitor screen's (kind 9) and monitor service's (kind 10) preferences. */
public final class SequenceSource implements Function0<Object> {
    public final byte kind;
    public final Object payload;

    public SequenceSource(Object obj, byte b) {
        this.kind = b;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 9:
                return ((MonitorActivity) this.payload).getSharedPreferences("monitor_prefs", 0);
            case 10:
                return ((MonitorService) this.payload).getSharedPreferences("monitor_prefs", 0);
            default:
                throw new IllegalArgumentException("SequenceSource kind " + this.kind);
        }
    }
}
