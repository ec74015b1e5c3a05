/*
 * Adapts a Chromium net UploadDataProvider to the platform android.net.http UploadDataProvider by
 * forwarding each call to the delegate. read and rewind wrap the platform sink in a new
 * UploadDataSinkAdapter on every call, so the delegate reports back through its own sink type.
 */
package unnamed;

import android.net.http.UploadDataProvider;
import android.net.http.UploadDataSink;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class UploadProviderAdapter extends UploadDataProvider {
    public final org.chromium.net.UploadDataProvider delegate;

    public UploadProviderAdapter(org.chromium.net.UploadDataProvider delegate) {
        // A null delegate fails at construction with a NullPointerException carrying this message.
        this.delegate = Objects.requireNonNull(delegate, "Invalid UploadDataProvider.");
    }

    @Override
    public final long getLength() throws IOException {
        return delegate.getLength();
    }

    @Override
    public final void read(UploadDataSink uploadDataSink, ByteBuffer byteBuffer) throws IOException {
        delegate.read(new UploadDataSinkAdapter(uploadDataSink), byteBuffer);
    }

    @Override
    public final void rewind(UploadDataSink uploadDataSink) throws IOException {
        delegate.rewind(new UploadDataSinkAdapter(uploadDataSink));
    }

    @Override
    public final void close() throws IOException {
        delegate.close();
    }
}
