package com.zalnerix.common.entities.api.obsalin

/**
 * Workout templates.
 */
class WorkoutTemplates
