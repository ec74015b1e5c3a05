package unnamed;

/** The two volume keys of the volume tests and VolumeButtonsView. */
public enum VolumeButton {
    VOLUME_UP,
    VOLUME_DOWN
}
