package stubserver

import com.google.gson.JsonObject

/** The stub server's induction tasks, as the induction tests read and set them. */
object InductionState {
    fun task(server: StubServer, idUser: Int, idTask: Int): JsonObject =
        server.data.getAsJsonArray("onboardingTasks").map { it.asJsonObject }
            .first { it.get("idUser").asInt == idUser && it.get("idTask").asInt == idTask }

    /** Books [idTask] of [idUser] with [idStaff] at [date], as another booking would. */
    fun book(server: StubServer, idUser: Int, idTask: Int, idStaff: Int, date: String) {
        task(server, idUser, idTask).apply {
            addProperty("dateTimeScheduled", date)
            addProperty("idStaff", idStaff)
            addProperty("idStaffAssignTask", idUser * 1000 + idTask)
            addProperty("state", 2)
        }
    }
}
