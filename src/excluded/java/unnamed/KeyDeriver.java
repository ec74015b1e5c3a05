/*
 * Derives a PrimitiveSet from a KeysetHandle, and may throw GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface KeyDeriver {
    PrimitiveSet derive(KeysetHandle keysetHandle) throws GeneralSecurityException;
}
