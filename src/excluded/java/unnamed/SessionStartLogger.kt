// Out of the build: the Firebase Sessions part of src/main/java/unnamed/SessionInfoCollector.kt (SDK code, needs the
// Firebase Sessions internals that are not in the build). Moved here unchanged.
package unnamed


import android.util.Log

/**
 * Builds a session start event from the session details and logs it through the publisher.
 */
suspend fun logSessionStart(publisher: SessionPublisher, sessionData: SessionData) {
    // Returns before fetching installation details, so nothing is collected when the publisher
    // declines to log the session.
    if (!publisher.shouldLogSession()) {
        return
    }
    val installationInfo = InstallationInfo.fetch(publisher.installations)
    val subscribers = SubscriberRegistry.getRegisteredSubscribers()

    val performance = subscribers[SubscriberName.PERFORMANCE]
    // A subscriber missing from the registry counts as not installed, which is distinct from one
    // that is registered but has collection disabled.
    val performanceState = when {
        performance == null -> CollectionState.COLLECTION_SDK_NOT_INSTALLED
        performance.subscriber.isDataCollectionEnabled() -> CollectionState.COLLECTION_ENABLED
        else -> CollectionState.COLLECTION_DISABLED
    }
    val crashlytics = subscribers[SubscriberName.CRASHLYTICS]
    val crashlyticsState = when {
        crashlytics == null -> CollectionState.COLLECTION_SDK_NOT_INSTALLED
        crashlytics.subscriber.isDataCollectionEnabled() -> CollectionState.COLLECTION_ENABLED
        else -> CollectionState.COLLECTION_DISABLED
    }

    val sessionInfo = SessionStartInfo(
        sessionData.sessionId,
        sessionData.firstSessionId,
        sessionData.sessionIndex,
        sessionData.startTimestamp,
        CollectionStatus(performanceState, crashlyticsState, publisher.settings.samplingRate()),
        installationInfo.id,
        installationInfo.authToken
    )
    val event = SessionStartEvent(sessionInfo, SessionEventFactory.getApplicationInfo(publisher.app))

    // Only a RuntimeException from the logger is caught and logged, so a failed send never reaches
    // the caller; other exceptions still propagate.
    try {
        publisher.eventLogger.log(event)
        Log.d("FirebaseSessions", "Successfully logged Session Start event.")
    } catch (e: RuntimeException) {
        Log.e("FirebaseSessions", "Error logging Session Start event to DataTransport: ", e)
    }
