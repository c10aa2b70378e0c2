package com.zalnerix.common.entities.api.customapp

import com.google.gson.Gson
import com.zalnerix.common.entities.uimodel.customapp.CenterTabCustomization
import com.zalnerix.common.entities.uimodel.customapp.HomeTabCustomization
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomization

/**
 * Custom app dto as the server sends it. Each tab's customization comes as a JSON text that the
 * to*TabCustomization functions read.
 */
data class CustomAppDto(
    val appearance: CustomAppAppearance? = null,
    val start: String? = null,
    val center: String? = null,
    val profile: String? = null,
    val chat: ChatCustomization? = null,
    val memberPermissions: CustomMemberPermission? = null
)

/** The center's colours, as "#RRGGBB" texts. */
data class CustomAppAppearance(
    val primaryColor: String? = null,
    val buttonTextColor: String? = null
)

fun String.toHomeTabCustomization(): HomeTabCustomization =
    Gson().fromJson(this, HomeTabCustomization::class.java) ?: HomeTabCustomization()

fun String.toCenterTabCustomization(): CenterTabCustomization =
    Gson().fromJson(this, CenterTabCustomization::class.java) ?: CenterTabCustomization()

fun String.toProfileTabCustomization(): ProfileTabCustomization =
    Gson().fromJson(this, ProfileTabCustomization::class.java) ?: ProfileTabCustomization()
