package com.zalnerix.common.entities.uimodel.training

/**
 * Obsa lin workout info.
 */
class ObsaLinWorkoutInfo
