package stubserver

import com.google.gson.JsonObject

/** The diary home section tests' set-up of the stub server: a member's settings. */
object DiaryHomeState {
    /** The settings the server gives the member after login. */
    fun settings(server: StubServer, idUser: Int): JsonObject =
        server.data.getAsJsonArray("members").map { it.asJsonObject }.first { it.get("idUser").asInt == idUser }
            .getAsJsonObject("settings")
}
