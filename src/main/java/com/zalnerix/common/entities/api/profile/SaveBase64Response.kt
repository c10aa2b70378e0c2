package com.zalnerix.common.entities.api.profile

/**
 * Save base64response as the server sends it.
 */
class SaveBase64Response(
    val folder: String = "",
    val name: String = ""
)
