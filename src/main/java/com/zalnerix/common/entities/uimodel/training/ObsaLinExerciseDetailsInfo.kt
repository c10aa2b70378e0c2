package com.zalnerix.common.entities.uimodel.training

/**
 * Obsa lin exercise details info.
 */
class ObsaLinExerciseDetailsInfo
