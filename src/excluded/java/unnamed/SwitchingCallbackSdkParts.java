package unnamed;

// Parts of SwitchingCallback (src/main/java/unnamed/SwitchingCallback.java) that belong to the
// crypto (Tink), Firebase transport and activity-result SDK internals. Nothing in the app calls them;
// moved here unchanged, out of the build.
abstract class SwitchingCallbackSdkParts {
    public byte kind;

    // Выброс FileNotFoundException
    public static void throwFileNotFound(Object message, String prefix) throws FileNotFoundException {
        // The result reads as prefix followed by message. The method always throws.
        throw new FileNotFoundException(new StringBuilder(prefix).append(message).toString());
    }

    // Выброс IllegalArgumentException
    public static void throwIllegalArgument(String part1, Object part2, Object part3) {
        StringBuilder sb = new StringBuilder(part1).append(part2).append(part3);
        throw new IllegalArgumentException(sb.toString());
    }

    @Override
    public final KeySerialization parseKey(CryptoKey publicKey) throws GeneralSecurityException {
        // The key must be an AeadKey, or this throws ClassCastException.
        return DispatcherProvider.convertKey((AeadKey) publicKey);
    }
	
	@Override
    public final CryptoParams serializeParams(ParamsSerialization inEch) throws GeneralSecurityException {
        return DispatcherProvider.convertSerializedParams(inEch);
    }

    @Override
    public final CryptoKey serializeKey(KeySerialization inEch) throws GeneralSecurityException {
        return DispatcherProvider.convertSerializedKey(inEch);
    }

    @Override
    public final ParamsSerialization derive(CryptoParams inEch) throws GeneralSecurityException {
        return DispatcherProvider.convertParams((AeadParams) inEch);
    }
	
	@Override
    public final Object buildPrimitive(CryptoKey key) throws GeneralSecurityException {
        // Kind 24 expects an AeadKey. Every other kind treats the key as a CipherKey, and a wrong
        // type throws ClassCastException.
        switch (kind) {
            case 24:
                return AeadPrimitive.forAeadKey((AeadKey) key);
            default: {
                CipherKey cryptoKey = (CipherKey) key;
                AeadPrimitive primitive;
                // If the provider check throws, a plain AeadPrimitive is returned instead of
                // forCipherKey, and the exception is not passed on.
                try {
                    ProviderCheck.ensureAvailable();
                } catch (GeneralSecurityException e) {
                    byte[] sharedKey = ((ByteString2) cryptoKey.keyMaterial.bytes).copyBytes();
                    cryptoKey.outputPrefix.toBytes();
                    primitive = new AeadPrimitive();
                    new CipherEngine(sharedKey, (byte) 1);
                    return primitive;
                }
                primitive = AeadPrimitive.forCipherKey(cryptoKey);
                return primitive;
            }
        }
    }

    @Override
    public final Object get() {
        // Always throws, so anything that reads this supplier fails.
        throw new IllegalStateException();
    }

    /**
     * Errors passed here are ignored.
     */
    @Override
    public final void onError(Exception e) {
    }

	@Override
    public final Object transform(DependencyResolver resolver) {
        // Kind 9 maps to c, kind 10 to b, and every other kind to a.
        switch (kind) {
            case 9:
                return TransportRegistrar.c(resolver);
            case 10:
                return TransportRegistrar.b(resolver);
            default: 
                return TransportRegistrar.a(resolver);
        }
    }

	@Override
    public final void validateInput(Object targetEnt) {
        // Throws if the value is not an ActivityResultInfo or is null. Otherwise it does nothing.
        ActivityResultInfo result = (ActivityResultInfo) targetEnt;
        int i = WifiAnalyzerActivity.DEFAULT_VALUE;
        result.getClass();
    }
}
