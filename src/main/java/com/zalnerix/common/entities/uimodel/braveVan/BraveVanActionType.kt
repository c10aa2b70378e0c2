package com.zalnerix.common.entities.uimodel.braveVan

/**
 * The state of an onboarding (induction) task; id is the state the server sends.
 */
enum class BraveVanActionType(val id: Int) {
    ACTION_PENDING(1),
    ACTION_ASSIGNED(2),
    ACTION_PERFORMED(3)
}
