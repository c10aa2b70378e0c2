package stubserver

import com.google.gson.JsonObject

/** The poll tests' look at the stub server: the answers a member sent, and a poll's questions. */
object PollState {
    fun answers(server: StubServer, idUser: Int): List<JsonObject> =
        server.data.getAsJsonArray("pollAnswers").map { it.asJsonObject }.filter { it.get("idUser").asInt == idUser }

    /** The poll [idPoll] asks one question more ([question], as the server sends it). */
    fun addQuestion(server: StubServer, idPoll: String, question: String) =
        server.data.getAsJsonArray("polls").map { it.asJsonObject }.first { it.get("idPoll").asString == idPoll }
            .getAsJsonArray("questions").add(com.google.gson.JsonParser.parseString(question))
}
