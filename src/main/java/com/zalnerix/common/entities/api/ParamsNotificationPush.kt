package com.zalnerix.common.entities.api

/**
 * Params notification push.
 */
class ParamsNotificationPush
