package session

/** The session the app holds in memory while it runs; cleared when the account goes. */
object SessionHolder {
    var currentSession: Any? = null
}
