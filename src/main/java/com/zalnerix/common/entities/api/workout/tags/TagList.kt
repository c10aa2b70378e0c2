package com.zalnerix.common.entities.api.workout.tags

/**
 * Tag list.
 */
class TagList
