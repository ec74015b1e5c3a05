/*
 * Streams a file's bytes as an HTTP request body for org.chromium.net uploads. The channel is
 * opened lazily from the FileChannelSource on first use, whether that comes from getLength, read
 * or rewind, and is then shared by all later calls. read fills the buffer the network stack hands
 * over, rewind returns to offset zero so the body can be sent again, and close releases the
 * channel only if it was ever opened.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataSink;

public final class FileUploadProvider extends UploadDataProvider {
    public final FileChannelSource source;
    public final Object lock = new Object();
    public volatile FileChannel channel;

    public FileUploadProvider(FileChannelSource source) {
        this.source = source;
    }

    public final FileChannel getChannel() throws IOException {
        // This is double-checked locking: the volatile field makes the unlocked read safe, and the
        // second check under lock stops two threads from both opening a channel.
        if (channel == null) {
            synchronized (lock) {
                if (channel == null)
                    channel = source.openChannel();
            }
        }
        return channel;
    }

    @Override
    public final long getLength() {
        try {
            return getChannel().size();
        } catch (IOException e) {
            // This rethrows the IOException unchanged, because getLength cannot declare it.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void read(UploadDataSink sink, ByteBuffer buffer) throws IOException {
        if (buffer.hasRemaining()) {
            final FileChannel localChannel = getChannel();
            // The loop retries only while read returns 0 bytes; any data read or end of file (-1)
            // ends it.
            for (; ; ) {
                final int bytesRead = localChannel.read(buffer);
                if (bytesRead == -1)
                    break;
                if (bytesRead != 0)
                    break;
            }
            sink.onReadSucceeded(false);
        } else {
            Logger.reportIllegalState("Cronet passed a buffer with no bytes remaining");
        }
    }

    @Override
    public final void rewind(UploadDataSink sink) throws IOException {
        // Retries resend the body from the first byte of the file.
        getChannel().position(0L);
        sink.onRewindSucceeded();
    }

    @Override
    public final void close() {
        try {
            final FileChannel localChannel = channel;
            if (localChannel != null) {
                localChannel.close();
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception unchanged from a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so this cast never fails and the original checked exception
        // propagates as is.
        throw (T) thrown;
    }
}
