/*
 * Bridges the Android lifecycle into Compose with one observer per lifecycle owner, added when the
 * effect enters composition and removed when it leaves.
 */
package com.zalnerix.commonfunctions.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

/** Calls onEvent with each lifecycle event of the screen's owner while this is composed. */
@Composable
fun LifecycleEffect(onEvent: (Lifecycle.Event) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Holding onEvent in updated state lets a new lambda take effect on recomposition without
    // removing and re-adding the observer.
    val currentOnEvent = rememberUpdatedState(onEvent)
    // Keyed on the owner, so a different owner drops the old observer and registers a fresh one.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event -> currentOnEvent.value(event) }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
