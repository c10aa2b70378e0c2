package app.home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Registra el token de notificaciones desde el dispatcher de IO.
 */
class RegisterTokenCoroutine(
    private val viewModel: HomeViewModel,
    private val token: String
) {
    suspend operator fun invoke() {
        // Runs the repository call on the IO dispatcher; invoke suspends until registration
        // returns.
        withContext(Dispatchers.IO) {
            viewModel.registerTokenRepository.registerToken(token)
        }
    }
}
