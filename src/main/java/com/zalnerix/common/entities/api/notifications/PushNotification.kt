package com.zalnerix.common.entities.api.notifications

/**
 * Push notification.
 */
class PushNotification
