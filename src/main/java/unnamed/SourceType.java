package unnamed;

/** State of one step badge in the share sheet; ShareBottomSheet.updateStep picks colours by ordinal. */
public enum SourceType {
    ACTIVE,
    IDLE,
    DONE,
    ERROR
}
