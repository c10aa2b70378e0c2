package com.zalnerix.common.entities.uimodel.booking

/**
 * Assistant booked resume.
 */
class AssistantBookedResume
