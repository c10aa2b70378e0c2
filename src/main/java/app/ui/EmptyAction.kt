/*
 * Shared do-nothing lambda for any callback that must be supplied but should have no effect.
 */
package app.ui

val EmptyAction: () -> Unit = {}
