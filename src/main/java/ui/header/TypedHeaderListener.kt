/*
 * Adds a typed value-change callback to the header's button callbacks.
 */
package ui.header

interface TypedHeaderListener<T> : HeaderListener {
    fun onValueChanged(value: T)
}
