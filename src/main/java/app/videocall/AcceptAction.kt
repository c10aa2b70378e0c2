/*
 * Binds a room id to a listener as a no-argument callback.
 */
package app.videocall

class AcceptAction(val roomId: String, val acceptListener: (String) -> Unit): Function0<Unit> {
    override fun invoke() {
        acceptListener(roomId)
    }
}
