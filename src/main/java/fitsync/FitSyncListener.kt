package fitsync

/** Told when a fitness-data sync ends, so the service that started it can stop. */
interface FitSyncListener {
    fun onSyncStopped()
}
