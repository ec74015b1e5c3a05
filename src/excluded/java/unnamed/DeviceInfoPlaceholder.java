/*
 * A final subclass of PlaceholderBase that declares no members.
 */
package unnamed;

public final class DeviceInfoPlaceholder extends PlaceholderBase {
}
