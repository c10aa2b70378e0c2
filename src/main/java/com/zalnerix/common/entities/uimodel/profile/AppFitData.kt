package com.zalnerix.common.entities.uimodel.profile

/**
 * App fit data.
 */
class AppFitData
