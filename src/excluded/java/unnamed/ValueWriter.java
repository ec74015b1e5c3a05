/*
 * Chainable writer interface: each write returns a writer for the next call.
 */
package unnamed;

import java.io.IOException;

public interface ValueWriter {

    ValueWriter writeString(String s)
            throws IOException;

    ValueWriter writeBoolean(boolean flag)
            throws IOException;
}
