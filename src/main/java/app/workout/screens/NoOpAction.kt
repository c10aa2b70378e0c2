/*
 * Empty callback for parameters that need a lambda but no action.
 */
package app.workout.screens

private val NoOpAction: () -> Unit = {}
