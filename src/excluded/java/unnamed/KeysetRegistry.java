/*
 * Holds one process-wide registry of primitive constructors and wrappers as a RegistryConfig
 * snapshot behind an atomic reference. Each write method is synchronized, starts a builder from
 * the current snapshot, applies one change and then publishes a new RegistryConfig. Writers are
 * therefore serialized, while readers of the reference always get a whole snapshot. If a change
 * throws, the set call is never reached and the previous snapshot stays in place.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class KeysetRegistry {
    public static final KeysetRegistry INSTANCE = new KeysetRegistry();
    public final AtomicReference registry;
    public KeysetRegistry() {
        PrimitiveRegistryBuilder builder = new PrimitiveRegistryBuilder();
        builder.encoders = new HashMap();
        builder.decoders = new HashMap();
        RegistryConfig config = new RegistryConfig(builder);
        this.registry = new AtomicReference(config);
    }

    public final synchronized void register(PrimitiveConstructor constructor) throws GeneralSecurityException {
        RegistryConfig current = (RegistryConfig) this.registry.get();
        PrimitiveRegistryBuilder builder = new PrimitiveRegistryBuilder(current);
        builder.registerConstructor(constructor);
        RegistryConfig updated = new RegistryConfig(builder);
        this.registry.set(updated);
    }

    public final synchronized void registerWrapper(RegisteredWrapper wrapper) throws GeneralSecurityException {
        RegistryConfig current = (RegistryConfig) this.registry.get();
        PrimitiveRegistryBuilder builder = new PrimitiveRegistryBuilder(current);
        // Maps the wrapper's kind to the primitive class used as its map key: kinds 0 to 3 each
        // pick a fixed class, and every other value, negative ones included, falls to
        // VerifyPrimitive.
        int i = wrapper.kind;
        Class cls;
        switch (i) {
            case 0:
                cls = AeadPrimitive.class;
                break;
            case 1:
                cls = DeterministicAeadPrimitive.class;
                break;
            case 2:
                cls = MacPrimitive.class;
                break;
            case 3:
                cls = SignPrimitive.class;
                break;
            default:
                cls = VerifyPrimitive.class;
                break;
        }
        HashMap hashMap = builder.decoders;
        if (hashMap.containsKey(cls)) {
            RegisteredWrapper existing = (RegisteredWrapper) hashMap.get(cls);
            // Equality is checked in both directions, so a second registration for the same class
            // succeeds only when both wrappers agree; an equal duplicate keeps the entry already
            // stored.
            if (!existing.equals(wrapper) || !wrapper.equals(existing)) {
                throw new GeneralSecurityException("Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type" + String.valueOf(cls));
            }
        } else {
            hashMap.put(cls, wrapper);
        }
        // Published even when nothing changed, as happens for an equal duplicate.
        RegistryConfig updated = new RegistryConfig(builder);
        this.registry.set(updated);
    }
}
