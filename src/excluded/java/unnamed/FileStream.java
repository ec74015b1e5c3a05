/*
 * Forwards writes and flushes to a wrapped FileOutputStream but ignores close, so closing this
 * wrapper leaves the file open; the FileOutputStream must be closed by whoever created it.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FileStream extends OutputStream {
    public final FileOutputStream fileStream;

    public FileStream(FileOutputStream fileOutputStream) {
        this.fileStream = fileOutputStream;
    }

    @Override
    public final void close() {
    }

    @Override
    public final void flush() throws IOException {
        this.fileStream.flush();
    }

    @Override
    public final void write(int i) throws IOException {
        this.fileStream.write(i);
    }

    @Override
    public final void write(byte[] data) throws IOException {
        // getClass() throws NullPointerException for a null array before anything is forwarded.
        data.getClass();
        this.fileStream.write(data);
    }

    @Override
    public final void write(byte[] data, int i, int i2) throws IOException {
        data.getClass();
        this.fileStream.write(data, i, i2);
    }
}
