package com.zalnerix.common.entities.api.booking

/**
 * Favorite activities.
 */
class FavoriteActivities
