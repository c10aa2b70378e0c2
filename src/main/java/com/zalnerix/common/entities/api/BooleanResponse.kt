package com.zalnerix.common.entities.api

/**
 * Boolean response as the server sends it.
 */
class BooleanResponse(val result: Boolean = false)
