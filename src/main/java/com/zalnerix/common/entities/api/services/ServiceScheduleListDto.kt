package com.zalnerix.common.entities.api.services

/**
 * Service schedule list dto as the server sends it.
 */
class ServiceScheduleListDto
