package fitsync

import preferences.LoginPreferences

/**
 * The background fitness-data sync of the logged-in member (the session's token), run by
 * SyncDataFitService, which it tells when the sync ends. Play Fitness is not served on this host,
 * so there is no Fit history to read and the sync ends at once.
 */
class FitSyncViewModel(val session: LoginPreferences) {

    var service: FitSyncListener? = null

    suspend fun syncFitData() {
        service?.onSyncStopped()
    }
}
