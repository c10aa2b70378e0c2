package app.options

/**
 * Ordinals follow declaration order: CONNECTED, DATA, FINISH.
 */
enum class LoadState {
    CONNECTED,
    DATA,
    FINISH
}
