package com.zalnerix.common.entities.api.training

/**
 * Session.
 */
class Session
