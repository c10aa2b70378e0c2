package app.adapter

/** A server URL: a url_base_* value with an endpoint_* path after it. */
object UrlBuilder {
    fun buildUrl(baseUrl: String, endpoint: String): String = baseUrl + endpoint
}
