package stubserver

import com.google.gson.JsonObject

/** What the booking tests read and set of the stub server's state: booked services, wallets. */
object BookingState {
    fun serviceBookings(server: StubServer): List<JsonObject> =
        server.data.getAsJsonArray("serviceBookings")?.map { it.asJsonObject }.orEmpty()

    /** Books a service slot for another member, as if they had just taken it. */
    fun takeSlot(server: StubServer, idService: Int, idUser: Int, idStaff: Int, date: String) {
        val booking = JsonObject()
        booking.addProperty("id", 900 + serviceBookings(server).size)
        booking.addProperty("idService", idService)
        booking.addProperty("idUser", idUser)
        booking.addProperty("idStaff", idStaff)
        booking.addProperty("date", date)
        server.data.getAsJsonArray("serviceBookings").add(booking)
    }

    fun wallet(server: StubServer, idUser: Int): JsonObject =
        server.data.getAsJsonArray("wallets").map { it.asJsonObject }.first { it.get("idUser").asInt == idUser }
}
