package com.zalnerix.common.entities.uimodel.workout.program

/**
 * Zenvo dex.
 */
class ZenvoDex
