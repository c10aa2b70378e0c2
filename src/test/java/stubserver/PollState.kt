package stubserver

import com.google.gson.JsonObject

/** The poll tests' look at the stub server: the answers a member sent. */
object PollState {
    fun answers(server: StubServer, idUser: Int): List<JsonObject> =
        server.data.getAsJsonArray("pollAnswers").map { it.asJsonObject }.filter { it.get("idUser").asInt == idUser }
}
