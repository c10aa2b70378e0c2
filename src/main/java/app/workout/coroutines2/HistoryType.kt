package app.workout.coroutines2

/**
 * What a history request is about; id is the server's type code.
 */
enum class HistoryType(val id: Int) {
    VALUE_EXERCISE(1)
}
