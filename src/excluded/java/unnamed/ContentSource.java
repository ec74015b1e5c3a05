/*
 * Extends TaskSource with read-only access to a header, entries, items, a status, a configuration
 * and loading, empty and ready flags.
 */
package unnamed;

import java.util.List;

public interface ContentSource extends TaskSource {
    HeaderInfo getHeader();

    List getEntries();

    boolean isLoading();

    boolean isEmpty();

    Direction getStatus();

    boolean isReady();

    List getItems();

    SourceConfig getConfig();
}
