/*
 * Describes one center within an account, with its default, 2FA-requirement and device-block
 * flags.
 */
package com.zalnerix.common.entities.uimodel.changecenter

data class CenterInAccount(
    val id : Int,
    val name : String,
    val isDefaultAccount : Boolean,
    val isRequiredMember2FA : Boolean,
    val isDeviceBlocked: Boolean
)
