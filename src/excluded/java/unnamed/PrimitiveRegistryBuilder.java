/*
 * Collects two maps for a registry: register stores each key-to-value pair in encoders and the
 * reverse pair in decoders, and build hands both to a PrimitiveRegistry as read-only views. The
 * same encoders map also holds the encoder that encode looks up under PrimitiveKey.class and the
 * constructors added by registerConstructor under a ConstructorKey.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

public final class PrimitiveRegistryBuilder {
    public HashMap encoders;
    public HashMap decoders;

    public PrimitiveRegistryBuilder(RegistryConfig registryConfig) {
        // Copies the config's maps, so registering here leaves the config's own maps untouched.
        this.encoders = new HashMap(registryConfig.encoders);
        this.decoders = new HashMap(registryConfig.decoders);
    }

    public PrimitiveRegistryBuilder() {
    }

    /**
     * Registering the same key twice overwrites encoders but leaves the old value's reverse entry
     * in decoders, so the two maps can then disagree.
     */
    public final void register(Enum key, Object value) {
        this.encoders.put(key, value);
        this.decoders.put(value, key);
    }

    public final PrimitiveRegistry build() {
        // The views are not copies: registering after build changes what the built registry sees.
        return new PrimitiveRegistry(Collections.unmodifiableMap(this.encoders), Collections.unmodifiableMap(this.decoders));
    }

    public final void encode(PrimitiveKey primitiveKey, ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        EncodingStream encodingStream = new EncodingStream(byteArrayOutputStream, this.encoders, this.decoders);
        ValueEncoder encoder = (TypedEncoder) this.encoders.get(PrimitiveKey.class);
        if (encoder != null) {
            encoder.encode(primitiveKey, encodingStream);
            return;
        }
        throw new EncodingFailureException("No encoder for " + String.valueOf(PrimitiveKey.class));
    }

    public final void registerConstructor(PrimitiveConstructor primitiveConstructor) throws GeneralSecurityException {
        HashMap map = this.encoders;
        if (primitiveConstructor != null) {
            ConstructorKey constructorKey = new ConstructorKey(primitiveConstructor.keyType, primitiveConstructor.primitiveType);
            if (map.containsKey(constructorKey)) {
                PrimitiveConstructor primitiveConstructor2 = (PrimitiveConstructor) map.get(constructorKey);
                // Re-registering under an existing key passes silently only for the very same
                // object; an equal but distinct constructor is rejected too.
                if (!primitiveConstructor2.equals(primitiveConstructor) || primitiveConstructor != primitiveConstructor2) {
                    throw new GeneralSecurityException("Attempt to register non-equal PrimitiveConstructor object for already existing object of type: ".concat(String.valueOf(constructorKey)));
                }
                return;
            }
            map.put(constructorKey, primitiveConstructor);
            return;
        }
        Logger.reportNull("primitive constructor must be non-null");
    }
}
