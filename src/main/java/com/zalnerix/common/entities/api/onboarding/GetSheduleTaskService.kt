package com.zalnerix.common.entities.api.onboarding

/**
 * Get shedule task service.
 */
class GetSheduleTaskService
