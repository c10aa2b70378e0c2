package com.zalnerix.common.entities.uimodel.workout

/**
 * Self assigned program.
 */
class SelfAssignedProgram
