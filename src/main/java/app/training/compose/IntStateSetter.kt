/*
 * Wraps a MutableState<Int> in a callback that writes each received value into it.
 */
package app.training.compose

import androidx.compose.runtime.MutableState

fun intStateSetter(state: MutableState<Int>): (Int) -> Unit = { state.value = it }
