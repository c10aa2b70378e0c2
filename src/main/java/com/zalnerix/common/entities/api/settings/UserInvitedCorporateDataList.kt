package com.zalnerix.common.entities.api.settings

/**
 * User invited corporate data list: the guests as the server lists them.
 */
class UserInvitedCorporateDataList : ArrayList<UserInvitedCorporateData>()
