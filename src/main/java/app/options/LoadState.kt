package app.options

/**
 * Ordinals follow declaration order: CONNECTED, DATA, FINISH, then a weighing's states IDLE,
 * LOADING, ERROR, SUCCESS.
 */
enum class LoadState {
    CONNECTED,
    DATA,
    FINISH,
    IDLE,
    LOADING,
    ERROR,
    SUCCESS
}
