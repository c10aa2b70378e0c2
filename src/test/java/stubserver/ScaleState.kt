package stubserver

/** What the diet-card test sets of the stub server's state. */
object ScaleState {
    /** Gives the center's ad another action, as the center would set it. */
    fun setAdAction(server: StubServer, action: String) =
        server.data.getAsJsonArray("ads")[0].asJsonObject.addProperty("action", action)
}
