package stubserver

import com.google.gson.JsonArray

/** The old chat list tests' view of the stub server: the conversations, the video rooms, the sessions. */
object ChatState {
    fun conversations(server: StubServer): JsonArray = server.data.getAsJsonArray("conversations")
    fun rooms(server: StubServer): JsonArray = server.data.getAsJsonArray("videoRooms")
    fun endSessions(server: StubServer) = server.sessions.clear()
}
