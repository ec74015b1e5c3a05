/*
 * Base hooks whose defaults do nothing: dispatch is a no-op, flags are zero and no permissions are
 * required.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public abstract class AbstractHooks {
    public static final ro3 DEFAULT_INSTANCE = new ro3();

    public void onDispatch(qo3 source, lo3 payload) {
    }

    public int getFlags() {
        return 0;
    }

    public Set getRequiredPermissions() {
        return Collections.EMPTY_SET;
    }
}
