package stubserver

import com.google.gson.JsonObject

/** What the corporate and workout tests read of the stub server's state: the stored pictures. */
object CorporateState {
    fun images(server: StubServer): JsonObject = server.data.getAsJsonObject("images") ?: JsonObject()
}
