package com.zalnerix.common.entities.api.obsalin

/**
 * Objective.
 */
class Objective
