/*
 * Wraps a sink so that write, flush and close failures are never thrown to the caller. Each
 * IOException sets hasErrors and is passed to onError. Once hasErrors is set, later writes discard
 * their bytes without touching the delegate. Callers can read hasErrors to learn whether the
 * output is incomplete.
 */
package diskcache

import java.io.IOException
import sx.c_2
import sx.g0_2
import sx.m_2

class FaultHidingSink(
    delegate: g0_2,
    private val onError: (IOException) -> Unit,
) : m_2(delegate) {
    var hasErrors: Boolean = false

    override fun write(source: c_2, byteCount: Long) {
        if (hasErrors) {
            // The source bytes are still consumed, so the caller's buffer advances as if the write
            // had succeeded.
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            hasErrors = true
            onError(e)
        }
    }

    override fun flush() {
        try {
            super.flush()
        } catch (e: IOException) {
            hasErrors = true
            onError(e)
        }
    }

    override fun close() {
        try {
            super.close()
        } catch (e: IOException) {
            hasErrors = true
            onError(e)
        }
    }
}
