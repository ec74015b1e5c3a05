/*
 * Callback of one argument that writes a float level into one of two press-level fields of a fixed
 * VolumeButtonsView and returns Unit.
 */
package unnamed;

import com.obdevia.deviceinfo.utils.VolumeButtonsView;

/**
 * Kind 0 sets upPressLevel and any other kind sets downPressLevel. The argument must
 * be a Float.
 */
public final class VolumeButtonsFloatSetter implements kotlin.jvm.functions.Function1<Object, Object> {
    public final VolumeButtonsView view;
    public final byte kind;

    public VolumeButtonsFloatSetter(VolumeButtonsView volumeButtonsView, byte b) {
        this.kind = b;
        this.view = volumeButtonsView;
    }

    @Override
    public final Object invoke(Object level) {
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
        VolumeButtonsView volumeButtonsView = this.view;
        switch (this.kind) {
            case 0:
                volumeButtonsView.upPressLevel = ((Float) level).floatValue();
                return unitValue;
            default:
                volumeButtonsView.downPressLevel = ((Float) level).floatValue();
                return unitValue;
        }
    }
}
