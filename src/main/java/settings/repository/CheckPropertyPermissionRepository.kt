/*
 * Sends one property-permission update to the members service and wraps the outcome in a Result.
 * The endpoint is the members base URL plus a path that carries the user id. Any exception thrown
 * while building the request or awaiting it becomes a Failure.
 */
package settings.repository

import android.content.Context
import app.network.PropertyPermissionApi
import app.repository.LoginRepository
import extensions.getBaseUrl
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.settings.CheckPropertyPermission
import data.Result

class CheckPropertyPermissionRepository(
    val context: Context,
    private val loginRepository: LoginRepository,
    private val checkPropertyPermissionApi: PropertyPermissionApi
) {

    suspend fun checkAssistantConfig(checkAssistantConfig: Boolean): Result<Unit> {
        return try {
            val endpoint =
                context.getBaseUrl(R.string.url_base_members) + context.getString(
                    R.string.endpoint_property_permission,
                    loginRepository.getUserId()
                )
            // The property name is fixed here, so this method only ever updates that one property,
            // using the value passed in.
            val checkAssistant = CheckPropertyPermission(loginRepository.getUserId(), checkAssistantConfig, "isActiveOnBoarding")
            checkPropertyPermissionApi.updatePropertyPermission(
                endpoint,
                checkAssistant
            ).await()
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Failure(null, e)
        }
    }
}
