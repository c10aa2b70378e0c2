package com.zalnerix.common.entities.api.settings

/**
 * User invited corporate data list.
 */
class UserInvitedCorporateDataList
