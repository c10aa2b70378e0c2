package com.zalnerix.common.entities.api.workout

/**
 * Historical exercise list dto as the server sends it.
 */
class HistoricalExerciseListDto
