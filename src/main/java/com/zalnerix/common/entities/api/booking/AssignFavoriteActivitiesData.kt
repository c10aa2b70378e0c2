package com.zalnerix.common.entities.api.booking

/**
 * Assign favorite activities data.
 */
class AssignFavoriteActivitiesData
