package app.timer

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R

/**
 * Superficie con fondo gris, sombra y esquinas redondeadas que admite click simple y long click.
 *
 * @param modifier Modificador de estilo del componente.
 * @param enabled Si la superficie responde a interacciones de usuario.
 * @param onClick Callback al hacer click simple.
 * @param onLongClick Callback opcional al hacer long click.
 * @param clickable Si es falso, desactiva los clicks aunque [enabled] sea verdadero.
 * @param border Borde opcional de la superficie.
 * @param cornerRadius Radio de las esquinas.
 * @param elevation Elevación de la sombra y de la superficie. Usa 3.dp si es null.
 * @param content Contenido lambda de la superficie.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BorderedSurface(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
    onLongClick: (() -> Unit)? = null,
    clickable: Boolean = true,
    border: BorderStroke? = null,
    cornerRadius: Dp = 3.dp,
    elevation: State<Dp>? = null,
    content: @Composable () -> Unit
) {
    // The background is applied before the shadow clip, so the gray fill is not rounded. Elevation
    // is read from the State during composition, so a change recomposes both the shadow and the
    // Surface.
    Surface(
        modifier = modifier
            .background(colorResource(R.color.gray))
            .shadow(
                elevation = elevation?.value ?: 3.dp,
                shape = RoundedCornerShape(cornerRadius),
                clip = true
            )
            .combinedClickable(clickable && enabled, onClick = onClick, onLongClick = {
                onLongClick?.invoke()}
            ),
        shape = RoundedCornerShape(cornerRadius),
        border = border,
        elevation = elevation?.value ?: 3.dp,
        content = content,
    )
}
