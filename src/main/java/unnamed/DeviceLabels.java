package unnamed;

import android.content.Context;

import com.obdevia.deviceinfo.R;

/** Names and icons of the network mapper's device types, and a device's dialog title. */
public final class DeviceLabels {
    private DeviceLabels() {
    }

    public static int typeNameRes(DeviceType type) {
        switch (type) {
            case ROUTER: return R.string.device_type_router;
            case THIS_DEVICE: return R.string.device_type_this_device;
            case PHONE: return R.string.device_type_phone;
            case PRINTER: return R.string.device_type_printer;
            case SPEAKER: return R.string.device_type_speaker;
            case TV: return R.string.device_type_tv;
            case COMPUTER: return R.string.device_type_computer;
            case CAMERA: return R.string.device_type_camera;
            default: return R.string.device_type_generic;
        }
    }

    public static int typeIconRes(DeviceType type) {
        switch (type) {
            case ROUTER: return R.drawable.ic_device_router;
            case THIS_DEVICE:
            case PHONE: return R.drawable.ic_device_phone;
            case PRINTER: return R.drawable.ic_device_printer;
            case SPEAKER: return R.drawable.ic_device_speaker;
            case TV: return R.drawable.ic_device_tv;
            case COMPUTER: return R.drawable.ic_device_computer;
            case CAMERA: return R.drawable.ic_device_camera;
            default: return R.drawable.ic_device_generic;
        }
    }

    /** The name the list shows: the resolved name, else manufacturer and model, else the type. */
    public static String dialogTitle(LanDevice device, Context context) {
        String name = device.resolvedName();
        if (name == null) {
            name = device.displayName();
        }
        return name != null ? name : context.getString(typeNameRes(device.deviceType()));
    }
}
