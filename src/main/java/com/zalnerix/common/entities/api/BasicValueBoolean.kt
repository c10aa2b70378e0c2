package com.zalnerix.common.entities.api

/**
 * Basic value boolean.
 */
class BasicValueBoolean
