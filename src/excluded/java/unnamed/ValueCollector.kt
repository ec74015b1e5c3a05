/*
 * Acts as an Emitter whose kind decides what each emitted value does. Kind 0 unwraps a SyncResult
 * for a downstream emitter, kind 1 refreshes a repository, kind 2 installs a data source and loads
 * its key, and any other kind shows device details in a TextView. The target is cast to whatever
 * type the chosen kind needs.
 */
package unnamed

import android.view.View
import android.widget.TextView

internal class ValueCollector(
    private val target: Any,
    private val kind: Byte,
) : Emitter {
    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            0 -> {
                val downstream = target as Emitter
                // A failure rethrows its cause and a value is forwarded downstream. The two other
                // known result types report an illegal state.
                when (val result = value as SyncResult) {
                    is ThrowableFailure -> throw result.cause
                    is QueryValue -> downstream.emit(result.value)
                    is FailureResult2, is UnsetResult -> {
                        Checks.reportIllegalState(
                            "This is a bug in DataStore. Please file a bug at: " +
                                "https://issuetracker.google.com/issues/new?component=907884&template=1466542",
                        )
                    }
                    else -> Checks.unreachable()
                }
            }
            1 -> {
                val repo = target as SyncRepository
                // Refresh is skipped while the repository's current state is a failure.
                if (repo.state.current() !is FailureResult2) {
                    repo.refresh(true)
                }
            }
            2 -> {
                val holder = value as DataSourceHolder
                val repo = target as DeferredRepository
                repo.source = holder
                // The flag is cleared before reset runs, so the reset happens once per set flag.
                if (repo.needsReset) {
                    repo.needsReset = false
                    repo.reset()
                }
                repo.load(holder.request.key, ActionMode.GENERAL)
            }
            else -> {
                val description = (value as DeviceDetails).description
                val view = target as TextView
                if (description == null) {
                    view.visibility = View.GONE
                } else {
                    view.text = description
                    view.visibility = View.VISIBLE
                }
            }
        }
    }
}
