package com.zalnerix.common.entities.api

/**
 * Password.
 */
class Password
