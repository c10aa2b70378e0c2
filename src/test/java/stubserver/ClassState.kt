package stubserver

/** What the class-detail tests set of the stub server's classes. */
object ClassState {
    /** Gives a seeded class a field, as the center would set it (a stream link). */
    fun set(server: StubServer, id: Int, field: String, value: String) =
        server.data.getAsJsonArray("classes").map { it.asJsonObject }.first { it.get("id").asInt == id }.addProperty(field, value)
}
