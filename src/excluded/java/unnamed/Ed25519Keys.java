/*
 * Holds six shared Ed25519 key objects, built once in the static block when the class is first
 * used, so every field is set before any reader sees it. Two primitive constructors each pair a
 * proto class with a value class and a factory. Two type-info records each name a type URL, a
 * value class and a key-material kind. The last two fields are a fresh key registry and a fresh
 * format registry.
 */
package unnamed;

public abstract class Ed25519Keys {
    public static final PrimitiveConstructor privateKeyManager;
    public static final PrimitiveConstructor publicKeyManager;
    public static final PrivateKeyTypeInfo privateKeyType;
    public static final PublicKeyTypeInfo publicKeyType;
    public static final KeyRegistry keyRegistry;
    public static final KeyFormatRegistry keyFormats;

    static {
        Class<PrivateKeyProto> privClass = PrivateKeyProto.class;
        Class<PrivateKeyValue> pubClass = PrivateKeyValue.class;
        KeyFormatFactory privFactory = new KeyFormatFactory((byte) 28);
        privateKeyManager = new PrimitiveConstructor(privClass, pubClass, privFactory);
        Class<PublicKeyProto> pubCls2 = PublicKeyProto.class;
        Class<PublicKeyValue> pubValCls = PublicKeyValue.class;
        KeyFormatFactory pubFactory = new KeyFormatFactory((byte) 29);
        publicKeyManager = new PrimitiveConstructor(pubCls2, pubValCls, pubFactory);
        // Each initialize call runs before the type-info object for the same side is built, and
        // the static block keeps that order.
        PrivateKeyProtos.initialize();
        privateKeyType = new PrivateKeyTypeInfo(
            "type.googleapis.com/google.crypto.tink.Ed25519PrivateKey",
            PrivateKeyValue.class,
            KeyMaterialType.ASYMMETRIC_PRIVATE);
        PublicKeyProtos.initialize();
        publicKeyType = new PublicKeyTypeInfo(
            "type.googleapis.com/google.crypto.tink.Ed25519PublicKey",
            PublicKeyValue.class,
            KeyMaterialType.ASYMMETRIC_PUBLIC);
        keyRegistry = new KeyRegistry();
        keyFormats = new KeyFormatRegistry();
    }
}
