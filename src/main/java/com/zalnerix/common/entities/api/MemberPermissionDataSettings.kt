package com.zalnerix.common.entities.api

/**
 * The member's own flags in the settings: temporary password, two-factor and onboarding state;
 * and the activity level the member registered (the weight screens' daily calories).
 */
data class MemberPermissionDataSettings(
    val isTemporalPassword: Boolean = false,
    val isEnabledTOTP2FA: Boolean = false,
    val isActiveOnBoarding: Boolean = false,
    val isAnsweredOnBoarding: Boolean = false,
    val isActiveServicePremiun: Boolean = false,
    val isSetupPublicProfile: Boolean = false,
    val activityLevel: Int? = null,
    val isCorporateMember: Boolean = false,
    /** The member may replace the face photo at any time (else 12 hours after the last one). */
    val canMemberUpdateFacialRecognitionPhoto: Boolean = false,
    val lastFacialRecognitionPhotoUpdate: String? = null
)
