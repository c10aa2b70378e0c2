/*
 * Binds a fixed index to a callback as a no-argument function, so IndexSelectAction(2, f)() calls
 * f(2).
 */
package app.ui

class IndexSelectAction(
    private val index: Int,
    private val onIndexSelected: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        onIndexSelected(index)
    }
}
