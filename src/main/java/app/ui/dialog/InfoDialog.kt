package app.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.GapAndWeekStart
import androidx.fragment.app.AppHelpers

import com.Zaltalin.TgApp.R

import androidx.compose.ui.platform.UiHelpers

/**
 * InfoDialog
 *
 * Diálogo a pantalla completa para mostrar mensajes informativos o de confirmación.
 *
 * Características:
 * - Muestra un icono con el color correspondiente a [type].
 * - Incluye 2 botones (primario y secundario).
 *
 * @param isVisible Controla la visibilidad del diálogo.
 * @param subHeaderText Texto superior (categoría o ámbito del mensaje).
 * @param headerText Título principal.
 * @param contentText Texto complementario o descripción.
 * @param buttonText Texto del botón principal.
 * @param buttonText2 Texto del botón secundario.
 * @param type Define el icono y el color según el resultado.
 * @param onClickButton1 Acción del botón principal.
 * @param onClickButton2 Acción del botón secundario.
 */
@Composable
fun InfoDialog(
    isVisible: Boolean,
    subHeaderText: String,
    headerText: String,
    contentText: String,
    buttonText: String,
    buttonText2: String,
    type: ResultType,
    onClickButton1: () -> Unit,
    onClickButton2: () -> Unit,
) {
    // Oculta el diálogo si no está visible.
    if (!isVisible) return

    // Back press and outside taps are disabled and onDismissRequest does nothing, so the dialog
    // stays open until the caller handles a button click and passes isVisible = false.
    // usePlatformDefaultWidth = false lets the white Column cover the whole window instead of the
    // platform's default dialog width.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        // Contenido principal del diálogo, con fondo blanco
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = colorResource(id = R.color.white))
        ) {
            // Mini-header con texto secundario (ámbito o categoría)
            Text(
                text = subHeaderText,
                modifier = Modifier
                    .padding(top = 24.dp)
                    .padding(horizontal = 16.dp),
                textAlign = TextAlign.Center,
                style = TextAndPhotoHelpers.medium16()
            )

            // Título principal
            Text(
                text = headerText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp)
                    .padding(horizontal = 16.dp),
                textAlign = TextAlign.Center,
                style = TextAndPhotoHelpers.medium18()
            )

            // Espaciador superior
            Spacer(modifier = GapAndWeekStart.blockGap())

            // The icon and content text are centred horizontally as one block between the spacers
            // above and below it. The content text also fills the width and centres its own lines,
            // so longer messages stay aligned under the icon.
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Icono con el color del tipo de resultado
                Icon(
                    painter = painterResource(id = type.iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(80.dp),
                    tint = colorResource(id = type.colorRes)
                )

                // There is a fixed 42 dp gap under the 80 dp icon. The text below adds 24 dp of
                // its own top padding, so the visible gap is about 66 dp.
                Spacer(modifier = Modifier.height(42.dp))

                // Texto descriptivo o contenido principal
                Text(
                    text = contentText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 24.dp),
                    textAlign = TextAlign.Center,
                    style = TextAndPhotoHelpers.regular14()
                )
            }

            // Espaciador inferior
            Spacer(modifier = GapAndWeekStart.blockGap())

            // Botón principal (acción afirmativa)
            AppHelpers.PrimaryButton(
                text = buttonText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
                    .padding(horizontal = 16.dp),
                enabled = true,
                backgroundColor = colorResource(id = type.colorRes),
                textColor = colorResource(id = R.color.white),
                onClick = onClickButton1
            )

            // Botón secundario (acción negativa o alternativa)
            UiHelpers.SecondaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 24.dp)
                    .padding(horizontal = 16.dp),
                text = buttonText2,
                color = colorResource(id = type.colorRes),
                onClick = onClickButton2,
                enabled = true
            )
        }
    }
}
