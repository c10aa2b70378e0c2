package com.zalnerix.common.entities.api.healthtest.vo2test

/**
 * V02test data.
 */
class V02TestData
