package com.zalnerix.common.entities.api.healthtest

/**
 * Download test data.
 */
class DownloadTestData
