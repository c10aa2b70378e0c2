package stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser

/** The diary home section tests' set-up of the stub server: the diary tab's sections, a member's settings. */
object DiaryHomeState {
    /** The center's custom app lists [sections] (JSON) on the diary tab. */
    fun showSections(server: StubServer, centerId: Int, sections: String) =
        server.data.getAsJsonObject("home").getAsJsonObject("customApps").getAsJsonObject("$centerId")
            .getAsJsonObject("start").add("sections", JsonParser.parseString(sections))

    /** The settings the server gives the member after login. */
    fun settings(server: StubServer, idUser: Int): JsonObject =
        server.data.getAsJsonArray("members").map { it.asJsonObject }.first { it.get("idUser").asInt == idUser }
            .getAsJsonObject("settings")
}
