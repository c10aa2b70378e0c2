package fitsync

import preferences.LoginPreferences

/**
 * Syncs the fitness data of the linked fitness account for the logged-in member
 * (SyncDataFitService runs it in the background).
 */
class FitSyncViewModel(val session: LoginPreferences) {

    /** Told when the sync stops, so the service can stop itself. */
    var service: FitSyncListener? = null

    suspend fun syncFitData() {
        // The fitness history client (Play Fitness) is not served, so there is no history to
        // read and send; the sync stops at once.
        service?.onSyncStopped()
    }
}
