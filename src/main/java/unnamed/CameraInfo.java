package unnamed;

/** One camera card of the report: "Camera <id> · <facing>", megapixels, size and focal length. */
public final class CameraInfo {
    public final String title;
    public final String resolution;
    public final String details;

    public CameraInfo(String title, String resolution, String details) {
        this.title = title;
        this.resolution = resolution;
        this.details = details;
    }
}
