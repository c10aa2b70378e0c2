package app.home

/**
 * Guarda en las preferencias que se debe hacer scroll hasta el contacto del centro.
 */
class ScrollToContactCoroutine(
    private val viewModel: HomeViewModel
) {
    operator fun invoke() {
        val preferences = viewModel.centerLocalPreferences
        // apply() updates memory at once and writes to disk in the background.
        preferences.sharedPreferences.edit().putBoolean(preferences.scrollToContactKey, true).apply()
    }
}
