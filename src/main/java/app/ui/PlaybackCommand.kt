package app.ui

/**
 * What PlayerExerciseView does to its player on a lifecycle event: pause on ON_PAUSE, stop on
 * ON_DESTROY.
 */
enum class PlaybackCommand {
    PAUSE,
    STOP,
}
