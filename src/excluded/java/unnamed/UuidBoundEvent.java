/*
 * An event with a name, UUID, value and details, all passed to BaseUuidEvent; DEFAULT_CODEC is one
 * shared instance.
 */
package unnamed;

import java.util.UUID;

public final class UuidBoundEvent extends BaseUuidEvent {
    public static final LightweightException DEFAULT_CODEC = new LightweightException();

    public UuidBoundEvent(String name, UUID uuid, String value, EventDetails details) {
        super(name, uuid, value, details);
    }
}
