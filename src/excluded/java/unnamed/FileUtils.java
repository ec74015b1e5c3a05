/*
 * Static helpers that copy a file, or create a directory in place of a directory source, and read
 * a whole file as text. Every stream they open is closed on both success and failure. copyFile
 * checks that the source exists and removes any existing destination before copying. readFile
 * decodes with TextCharsets.DEFAULT_CHARSET.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public abstract class FileUtils extends ContextHolder
{
    /**
     * A directory source only creates the destination directory path; its contents are not copied.
     * For a file, missing parent directories are created. A failed mkdirs there is not checked, so
     * opening the output stream is where that failure surfaces.
     */
    public static void copyFile(final File file, final File file2) throws IOException {
        try {
            if (!file.exists()) {
                throw new FileTransferPair(file, null, "The source file doesn't exist.");
            }
            // An existing destination is deleted first; if the delete fails, the copy stops with
            // an exception that names both files.
            if (file2.exists() && !file2.delete()) {
                throw new FileTransferPair(file, file2, "Tried to overwrite the destination, but failed to delete it.");
            }
            if (file.isDirectory()) {
                if (!file2.mkdirs()) {
                    throw new DirectoryCreationException(file, file2, "Failed to create target directory.");
                }
                return;
            }
            final File parentFile = file2.getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            final FileInputStream fileInputStream = new FileInputStream(file);
            try {
                final FileOutputStream fileOutputStream = new FileOutputStream(file2);
                try {
                    StreamCopier.copy(fileInputStream, fileOutputStream, 8192);
                }
                catch (final Throwable t) {
                    CloseableUtils.closeFinally(fileOutputStream, t);
                    throw t;
                }
                fileOutputStream.close();
            }
            catch (final Throwable t2) {
                CloseableUtils.closeFinally(fileInputStream, t2);
                throw t2;
            }
            fileInputStream.close();
        }
        catch (final Throwable t3) {
            // The catch-all passes every throwable out unchanged, checked ones included, instead
            // of wrapping it.
            throw rethrowUnchecked(t3);
        }
    }
    
    /**
     * Reads the entire file into one String, so memory grows with file size; the reader is closed
     * whether or not reading throws.
     */
    public static String readFile(final File file) throws IOException {
        final InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(file), TextCharsets.DEFAULT_CHARSET);
        final String text;
        try {
            text = ReaderUtils.readText(inputStreamReader);
        }
        catch (final Throwable t) {
            CloseableUtils.closeFinally(inputStreamReader, t);
            throw t;
        }
        inputStreamReader.close();
        return text;
    }
    
    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        throw (T)thrown;
    }
}
