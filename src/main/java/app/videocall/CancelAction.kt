/*
 * Binds a room id to a cancel listener as a no-argument callback.
 */
package app.videocall

class CancelAction(val roomId: String, val cancelListener: (String) -> Unit): Function0<Unit> {
    override fun invoke() {
        cancelListener(roomId)
    }
}
