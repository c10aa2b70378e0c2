package com.zalnerix.common.entities.api.home

/**
 * Workout v2resume data.
 */
class WorkoutV2ResumeData
