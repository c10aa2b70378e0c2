/*
 * Wraps a String callback, passing it each value with surrounding whitespace trimmed.
 */
package app.twofactor

internal class TrimmedTextCallback(
    private val callback: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(value: String) {
        callback(value.trim())
    }
}
