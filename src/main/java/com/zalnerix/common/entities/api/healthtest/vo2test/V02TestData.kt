package com.zalnerix.common.entities.api.healthtest.vo2test

/**
 * The member's VO2 max tests, as a list Gson can read.
 */
class V02TestData : ArrayList<V02TestItem>()
