package com.zalnerix.common.entities.api.notifications

/**
 * Notifications history list.
 */
class NotificationsHistoryList
