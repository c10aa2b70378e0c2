/*
 * Pairs an Android Uri with mutable name, type and size fields that start as null, null and 0.
 */
package com.zalnerix.common.entities.uimodel.chat

import android.net.Uri

data class FileMetadata(
    val uri: Uri,
    var name: String? = null,
    var type: String? = null,
    var size: Long = 0L
)
