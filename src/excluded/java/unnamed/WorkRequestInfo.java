/*
 * Work spec built from a UUID, worker parameters and a linked set, all passed to WorkSpecBase.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.UUID;

public final class WorkRequestInfo extends WorkSpecBase {
    public WorkRequestInfo(UUID uuid, WorkerParams workerParams, LinkedHashSet linkedHashSet) {
        super(uuid, workerParams, linkedHashSet);
    }
}
