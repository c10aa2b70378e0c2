package com.zalnerix.common.entities.api.workout.programs

/**
 * Zenvo dex dto as the server sends it.
 */
class ZenvoDexDto
