/*
 * Builds a verifier for RSASSA-PKCS1.5 signatures, preferring one backed by Conscrypt and
 * otherwise an RsaPkcs1Verifier built with the default RSA key factory. A missing provider is
 * signalled as NoSuchProviderException and handled by the catch. Other GeneralSecurityExceptions
 * reach the caller.
 */
package unnamed;

import android.os.Build;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.Objects;

/**
 * Generates an implementation of {@link SignatureVerifier} that verifies RSASSA-PKCS1.5 signatures.
 */
public abstract class RsaPkcs1Factory implements SignatureVerifier {

    public static SignatureVerifier create(SignalParams params)
            throws GeneralSecurityException {
        try {
            int version = PlatformInfo.version;
            Provider provider;
            // The java.vendor property decides the platform check; outside Android the provider is
            // looked up unconditionally.
            if (Objects.equals(System.getProperty("java.vendor"), "The Android Project")) {
                boolean isAndroid = Objects.equals(System.getProperty("java.vendor"), "The Android Project");
                provider = null;
                // On Android the Conscrypt provider is only used above API level 21
                if ((!isAndroid ? null : Integer.valueOf(Build.VERSION.SDK_INT)).intValue() > 21) {
                    provider = ShapeUtils.conscryptProviderOrNull();
                }
            } else {
                provider = ShapeUtils.conscryptProviderOrNull();
            }
            // A null provider from either lookup becomes an exception, so the single catch handles
            // it together with any NoSuchProviderException thrown by ProviderRsaVerifier.create.
            if (provider == null) {
                throw new NoSuchProviderException("RSA-PKCS1.5 using Conscrypt is not supported.");
            }
            return ProviderRsaVerifier
                    .create(params, provider);
        } catch (NoSuchProviderException e) {
            // Without Conscrypt, fall back to the verifier built on the default JCA providers.
            byte[] defaultSuffix = RsaPkcs1Verifier.DEFAULT_SUFFIX;
            KeyFactory keyFactory = CryptoEngines.KEY_FACTORY.getInstance("RSA");
            // The key's modulus comes from params.signalValue and its exponent from
            // params.adFormat.publicExponent.
            RSAPublicKey rsaKey =
                    (RSAPublicKey)
                            keyFactory.generatePublic(
                                    new RSAPublicKeySpec(
                                            params.signalValue,
                                            params.adFormat.publicExponent));
            // The hash type is converted for the verifier, and the suffix bytes depend on whether
            // the key variant equals WITH_SUFFIX.
            return new RsaPkcs1Verifier(
                    rsaKey,
                    RsaPkcs1Verifier.HASH_CONVERTER.convert(params.adFormat.hashType),
                    params.signalSpec.toByteArray(),

                    params.adFormat.variant.equals(KeyVariant.WITH_SUFFIX)
                            ? RsaPkcs1Verifier.VARIANT_SUFFIX
                            : RsaPkcs1Verifier.DEFAULT_SUFFIX);
        }
    }

}
