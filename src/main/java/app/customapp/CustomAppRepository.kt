package app.customapp

import android.content.Context
import android.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.res.colorResource
import androidx.core.content.ContextCompat
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.customapp.CustomAppDto
import com.zalnerix.common.entities.api.customapp.CustomMemberPermission
import com.zalnerix.common.entities.api.customapp.toHomeTabCustomization
import com.zalnerix.common.entities.uimodel.customapp.HomeTabCustomizationType
import customapp.CustomAppApi
import utils.toGymUrl

/**
 * Repositorio de personalización de la app.
 *
 * Guarda la configuración obtenida del endpoint de customapp y expone
 * colores, permisos e imágenes a partir de ella.
 */
class CustomAppRepository(
    private val context: Context,
    private val customAppApi: CustomAppApi
) {

    /** Último objeto con la configuración completa de la app. */
    var customAppDto: CustomAppDto? = null

    /** Devuelve el color primario como Int, o el corporate_color por defecto. */
    fun getPrimaryColorInt(): Int {
        // Color.parseColor throws on a malformed string, so only a missing color falls back to the
        // resource.
        return customAppDto?.appearance?.primaryColor?.let {
            Color.parseColor(it)
        } ?: ContextCompat.getColor(context, R.color.corporate_color)
    }

    /** The secondary colour as an Int, or white (the info dialogs' background) by default. */
    fun getSecondaryColorInt(): Int {
        return customAppDto?.appearance?.secondaryColor?.let {
            Color.parseColor(it)
        } ?: ContextCompat.getColor(context, R.color.white)
    }

    /**
     * This must run inside composition because colorResource is composable too.
     */
    @Composable
    fun getPrimaryColorValue(): ComposeColor {
        return customAppDto?.appearance?.primaryColor?.let {
            ComposeColor(Color.parseColor(it))
        } ?: colorResource(id = R.color.corporate_color)
    }

    @Composable
    fun getSecondaryColorValue(): ComposeColor {
        return customAppDto?.appearance?.secondaryColor?.let {
            ComposeColor(Color.parseColor(it))
        } ?: colorResource(id = R.color.white)
    }

    @Composable
    fun getButtonTextColorValue(): ComposeColor {
        return customAppDto?.appearance?.buttonTextColor?.let {
            ComposeColor(Color.parseColor(it))
        } ?: colorResource(id = R.color.white)
    }

    /** URL de la imagen de entreno configurada en el customapp. */
    fun getTrainingImageUrl(): String {
        // Falls back to the placeholder when nothing is loaded, there is no start data or the
        // training section has no image.
        val trainingImage =
            customAppDto?.start?.toHomeTabCustomization()
                ?.sections
                ?.firstOrNull { it.type == HomeTabCustomizationType.TRAINING }
                ?.image?.url
        return trainingImage ?: "https://cdn.example/tasks/no-photo.jpg"
    }

    @Composable
    fun primaryColor(): ComposeColor = getPrimaryColorValue()

    fun memberPermission(): CustomMemberPermission? = getMemberPermissions()

    /** Permisos de acceso del miembro devueltos por el customapp. */
    fun getMemberPermissions(): CustomMemberPermission? {
        return customAppDto?.memberPermissions
    }

    /** Color del texto de los botones como Int. */
    fun getButtonTextColorInt(): Int {
        // Same fallback rule as getPrimaryColorInt, with white as the default.
        return customAppDto?.appearance?.buttonTextColor?.let {
            Color.parseColor(it)
        } ?: ContextCompat.getColor(context, R.color.white)
    }

    /**
     * Obtiene los datos de personalización del centro desde la API y los
     * almacena en el repositorio.
     * @return true si la petición terminó con HTTP 200.
     */
    suspend fun updateCustomAppData(): Boolean {
        val url =
            context.toGymUrl(R.string.url_base_tg_center) +
                    context.getString(R.string.endpoint_get_custom_app)
        val callCustomAppData = customAppApi.fetchCustomApp(url)
        // A response without a body keeps the configuration stored earlier.
        callCustomAppData.await().body()?.let {
            customAppDto = it
        }
        // Only exactly 200 counts as success, so any other code returns false even if a body was
        // stored.
        return callCustomAppData.await().code() == 200
    }

}
