package api

/** The API token held in memory for the running session; cleared on sign-off. */
object ApiSession {
    var token: String? = null
}
