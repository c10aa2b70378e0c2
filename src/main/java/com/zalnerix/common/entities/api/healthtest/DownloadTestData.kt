package com.zalnerix.common.entities.api.healthtest

/**
 * The member's downloadable test results.
 */
class DownloadTestData : ArrayList<DownloadTestDataItem>()
