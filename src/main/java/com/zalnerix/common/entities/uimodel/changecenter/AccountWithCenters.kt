/*
 * Holds one user account's identity, token, language and 2FA setting together with the list of its
 * centers.
 */
package com.zalnerix.common.entities.uimodel.changecenter

data class AccountWithCenters(
    val idUser : Int,
    val name : String,
    val photo : String? = null,
    val token : String,
    val codeLanguage : String,
    val isDefaultAccount : Boolean = false,
    val isEnabled2FA : Boolean,
    val centerInAccount : List<CenterInAccount>
)
