/*
 * Binds a fixed index to a callback, so invoking it reports that index.
 */
package app.ui

class IndexClickAction(
  private val index: Int,
  private val onIndexSelected: (Int) -> Unit
) : () -> Unit {

  override fun invoke() {
    onIndexSelected(index)
  }
}
