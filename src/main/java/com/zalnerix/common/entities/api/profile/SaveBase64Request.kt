package com.zalnerix.common.entities.api.profile

/**
 * An image to upload, encoded in base64.
 */
data class SaveBase64Request(
    val base64: String
)
