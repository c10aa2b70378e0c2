/*
 * Wraps a no-argument action in a new lambda that just calls it.
 */
package app.training.compose

fun zeroArgAction(action: () -> Unit): () -> Unit = { action() }
