package com.zalnerix.common.entities.api.healthtest

/**
 * Parq11test data.
 */
class PARQ11TestData
