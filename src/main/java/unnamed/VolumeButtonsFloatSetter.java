package unnamed;

import com.obdevia.deviceinfo.utils.VolumeButtonsView;

/**
 * Kind 0 sets firstAnimationValue and any other kind sets secondAnimationValue. The argument must
 * be a Float.
 */
public final class VolumeButtonsFloatSetter implements PackageInfoFunction {
    public final VolumeButtonsView view;
    public final byte kind;

    public VolumeButtonsFloatSetter(VolumeButtonsView volumeButtonsView, byte b) {
        this.kind = b;
        this.view = volumeButtonsView;
    }

    @Override
    public final Object invoke(Object obj) {
        UnitValue unitValue = UnitValue.INSTANCE;
        VolumeButtonsView volumeButtonsView = this.view;
        switch (this.kind) {
            case 0:
                volumeButtonsView.firstAnimationValue = ((Float) obj).floatValue();
                return unitValue;
            default:
                volumeButtonsView.secondAnimationValue = ((Float) obj).floatValue();
                return unitValue;
        }
    }
}
