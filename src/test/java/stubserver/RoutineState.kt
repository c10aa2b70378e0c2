package stubserver

import com.google.gson.JsonObject

/** The stub server's routines and member settings, as the routine session tests read and set them. */
object RoutineState {
    /** The elements of [idUser]'s session of week 1, day 1, all parts in order. */
    fun session(server: StubServer, idUser: Int): List<JsonObject> {
        val routine = server.data.getAsJsonArray("routines").map { it.asJsonObject }.first { it.get("idUser").asInt == idUser }
        val session = routine.getAsJsonArray("sessions")[0].asJsonObject
        return listOf("warmUpPart", "mainPart", "calmDownPart").flatMap { part -> session.getAsJsonArray(part).map { it.asJsonObject } }
    }

    fun hasRoutine(server: StubServer, idUser: Int) =
        server.data.getAsJsonArray("routines").any { it.asJsonObject.get("idUser").asInt == idUser }

    /** The center no longer offers routine template [id]. */
    fun withdrawTemplate(server: StubServer, id: Int) {
        val templates = server.data.getAsJsonArray("routineTemplates")
        templates.remove(templates.first { it.asJsonObject.get("idWorkoutHeader").asInt == id })
    }

    /** Template [id]'s first session's main exercise is done in [series] series. */
    fun setTemplateSeries(server: StubServer, id: Int, series: Int) {
        val template = server.data.getAsJsonArray("routineTemplates").first { it.asJsonObject.get("idWorkoutHeader").asInt == id }
        template.asJsonObject.getAsJsonArray("sessions")[0].asJsonObject.getAsJsonArray("mainPart")[0].asJsonObject.addProperty("numberSerie", series)
    }

    /** The center's routine templates are lost: the server fails on them. */
    fun loseTemplates(server: StubServer) {
        server.data.remove("routineTemplates")
    }
}
