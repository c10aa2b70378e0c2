package com.zalnerix.common.entities.api.healthtest

/**
 * Download test data item.
 */
data class DownloadTestDataItem(
    val file: String = "",
    val date: String = "",
    val url: String = "",
    val observation: String = ""
)
