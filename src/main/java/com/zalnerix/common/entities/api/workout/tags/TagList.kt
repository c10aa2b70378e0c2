package com.zalnerix.common.entities.api.workout.tags

/**
 * A workout's tags, as a list Gson can read.
 */
class TagList : ArrayList<TagItem>()
