package com.zalnerix.common.entities.api.diet

/**
 * Response generate diet.
 */
class ResponseGenerateDiet
