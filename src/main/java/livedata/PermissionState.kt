package livedata

/** Where the photo permissions stand: not asked yet, denied, or denied for good (only the settings can grant them). */
enum class PermissionState {
    PERMISSIONS_NOT_CONSULTED,
    SOME_OR_ALL_PERMISSIONS_REVOCATED,
    SOME_OR_ALL_PERMISSIONS_REVOCATED_PERMANENT
}
