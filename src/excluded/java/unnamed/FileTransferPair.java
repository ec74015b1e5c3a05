/*
 * Passes two files and a text value unchanged to its superclass constructor.
 */
package unnamed;

import java.io.File;

public final class FileTransferPair extends xx {
    public FileTransferPair(File file, File otherFile, String text) {
        super(file, otherFile, text);
    }
}
