package stubserver

/** Adds the settings screens' routes (Settings.java) to a test's stub server. */
object SettingsRoutes {
    fun add(server: StubServer): StubServer = server.also { Settings.register(it) }
}
