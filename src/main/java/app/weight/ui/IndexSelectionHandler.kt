/*
 * Forwards each selected index unchanged to the wrapped onSelected callback.
 */
package app.weight.ui

class IndexSelectionHandler(
    private val onSelected: (Int) -> Unit,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        onSelected(index)
    }
}
