/*
 * Exposes a task's entries, its state, its config and whether it is terminal.
 */
package unnamed;

import java.util.List;

public interface TaskSource {
    List getEntries2();
    TaskState getState();
    TaskConfig getConfig2();
    boolean isTerminal();
}
