package stubserver

import com.google.gson.JsonObject

/** What the sign-up tests read of the stub server's state: a member by e-mail, the sent mail. */
object SignUpState {
    fun member(server: StubServer, email: String): JsonObject? =
        server.members().map { it.asJsonObject }.firstOrNull { it.get("email").asString == email }

    fun mail(server: StubServer, to: String): List<JsonObject> =
        server.data.getAsJsonArray("outbox")?.map { it.asJsonObject }?.filter { it.get("to").asString == to }.orEmpty()
}
