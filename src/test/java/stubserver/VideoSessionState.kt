package stubserver

import com.google.gson.JsonArray

/** The scheduled video session tests' view of the stub server: the booked sessions. */
object VideoSessionState {
    fun sessions(server: StubServer): JsonArray = server.data.getAsJsonArray("videoSessions")
}
