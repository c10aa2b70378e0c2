package fitsync

/** The service running a fitness-data sync, told when the sync has stopped. */
interface FitSyncListener {
    fun onSyncStopped()
}
