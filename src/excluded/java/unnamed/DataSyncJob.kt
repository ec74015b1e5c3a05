package unnamed

// Kind 0 loads the data and then follows the source's changes;
// any other kind runs one sync unless one is already in progress.
internal class DataSyncJob(
    public val kind: Int,
    public val syncRepository: SyncRepository
) {
    suspend operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                syncRepository.dataHolder.value.load()
                // collect suspends until the flow ends, so Unit is returned only after observation
                // stops.
                vp4.k(syncRepository.source().observe()).collect { value ->
                    syncRepository.onSourceChanged(value)
                }
                return Unit
            }

            else -> {
                // A sync already in progress is returned as is, so no second one starts.
                if (syncRepository.state.value is SyncInProgress) {
                    return syncRepository.state.value
                }
                try {
                    syncRepository.prepare()
                } catch (e: Throwable) {
                    // A failing prepare() is returned as SyncFailure with -1 and never thrown.
                    return SyncFailure(e, -1)
                }
                return syncRepository.sync(false)
            }
        }
    }
}
