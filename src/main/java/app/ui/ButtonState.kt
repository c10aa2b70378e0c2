/*
 * Enumerates three button states: ENABLED, DISABLED and CANCEL.
 */
package app.ui

enum class ButtonState {
	ENABLED,
	DISABLED,
	CANCEL
}
