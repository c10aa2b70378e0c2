package com.zalnerix.common.entities.api.home

/**
 * Assistant progress data.
 */
class AssistantProgressData
