package fit

import googlefit.PermissionSpec

/** The fitness link's permission request, as FitPermissionViewModel asks for it. */
class GoogleFitHelper {
    val requiredPermissions: List<String> get() = PermissionSpec().permissions
}
