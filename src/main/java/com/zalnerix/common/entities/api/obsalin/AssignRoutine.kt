package com.zalnerix.common.entities.api.obsalin

/**
 * Assign routine.
 */
class AssignRoutine
