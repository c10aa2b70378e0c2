package app.http

/** HTTP status codes the repositories check answers against. */
object HttpCodes {
    /** The 2xx answers: the request was done. */
    val SUCCESS_RANGE = 200..299
}
