/*
 * Encodes a blob as two named fields, its clear byte array and its encrypted list, into an encoder
 * context, using keys built once when the class loads.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;

public final class EncryptedBlobEncoder implements ValueEncoder {
    public static final EncryptedBlobEncoder INSTANCE;
    public static final FieldKey CLEAR_BLOB_KEY;
    public static final FieldKey ENCRYPTED_BLOB_KEY;

    public EncryptedBlobEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // value must be a BlobData and context an EncoderContext; any other type makes these casts
        // throw ClassCastException.
        Blob blob = (Blob) value;
        EncoderContext encoderContext = (EncoderContext) context;
        byte[] clearBlob = ((BlobData) blob).clearBlob;
        encoderContext.add(EncryptedBlobEncoder.CLEAR_BLOB_KEY, clearBlob);
        ArrayList arr = ((BlobData) blob).encryptedBlob;
        encoderContext.add(EncryptedBlobEncoder.ENCRYPTED_BLOB_KEY, arr);
    }

    static {
        // The shared instance and both keys are created here once and reused by every encode call.
        EncryptedBlobEncoder encoder = new EncryptedBlobEncoder();
        INSTANCE = encoder;
        CLEAR_BLOB_KEY = FieldKey.of("clearBlob");
        ENCRYPTED_BLOB_KEY = FieldKey.of("encryptedBlob");
    }
}
