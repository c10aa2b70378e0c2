/*
 * Receives integer progress updates and a reset signal. The interface sets no range.
 */
package app.workout.callbacks

interface ProgressTracker {
    fun onProgress(progress: Int)
    fun onReset()
}
