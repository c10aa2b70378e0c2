package app.timer

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import androidx.fragment.app.AppHelpers
import com.Zaltalin.TgApp.R
import dates.DateRange
import ui.font.RobotoFonts

/**
 * Dropdown de selección de rango de fechas.
 *
 * Muestra una lista desplegable con las opciones de rango temporal. Al seleccionar una opción,
 * calcula el rango de fechas correspondiente y lo pasa a través del callback [onSelectedDateRange].
 *
 * @param modifier Modificador de estilo del componente.
 * @param selectedItem Texto inicial a mostrar como selección actual; si es nulo o vacío se usa la tercera opción.
 * @param onSelectedDateRange Callback con la opción de texto seleccionada y el par de fechas (inicio, fin).
 */
@Composable
fun DateRangeDropdown(
    modifier: Modifier = Modifier,
    selectedItem: String? = null,
    onSelectedDateRange: (String, Pair<String, String>) -> Unit
) {
    // Options follow the declaration order of DateRange.values(). The index mapping in the click
    // handler depends on that order, so reordering the enum changes which range each title yields.
    val options = DateRange.values().map {
        stringResource(it.titleRes)
    }
    var expanded by remember { mutableStateOf(false) }
    // At least three DateRange values are required, or options[2] throws. remember has no key, so
    // later changes to selectedItem are ignored after the first composition.
    var selectedOption by remember {
        mutableStateOf(
            if (selectedItem.isNullOrBlank()) options[2] else selectedItem
        )
    }
    // Holds the pixel size of the field, so the menu can match its width. It stays zero until the
    // first layout pass.
    var textFieldSize by remember { mutableStateOf(Size.Zero) }
    // Turns the arrow 180 degrees while the menu is open, over 400 ms.
    val rotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        animationSpec = tween(durationMillis = 400, easing = LinearOutSlowInEasing)
    )
    // onGloballyPositioned sits before border and padding, so the measured size includes both.
    // clickable sits before padding, so the padded area also toggles the menu.
    val gray = colorResource(id = R.color.text_gray_2)
    // Campo de rango de fechas
    Box(
        modifier = modifier
            .fillMaxWidth()
            .onGloballyPositioned { coordinates ->
                textFieldSize = coordinates.size.toSize()
            }
            .border(2.dp, gray, shape = RoundedCornerShape(4.dp))
            .clickable { expanded = !expanded }
            .padding(16.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f, true) takes the leftover width, which keeps the icon at the far end.
            Text(
                modifier = Modifier.weight(1f, true),
                text = selectedOption,
                style = TextStyle(
                    color = colorResource(id = R.color.text_gray_1),
                    fontSize = dimensionResource(id = R.dimen.text_edittext_size).value.sp,
                    fontFamily = RobotoFonts.fontFamily
                )
            )
            // Ícono del dropdown
            Icon(
                imageVector = Icons.Filled.ArrowDropDown,
                contentDescription = "",
                modifier = Modifier
                    .rotate(rotation)
            )
        }
    }
    // Menú de dropdown que se despliega debajo del campo, con su mismo ancho
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = {
            expanded = false
        },
        modifier = Modifier.width(with(LocalDensity.current){ textFieldSize.width.toDp()})
    ) {
        // indexOf returns the first match, so two options with the same title both resolve to the
        // earlier index.
        options.forEach { option ->
            DropdownMenuItem(
                onClick = {
                    selectedOption = option
                    expanded = false
                    onSelectedDateRange(
                        selectedOption,
                        AppHelpers.dateRange(
                            when (options.indexOf(selectedOption)) {
                                // Index 3 and any index not listed, including -1, resolve to WEEK.
                                3 -> DateRange.WEEK
                                2 -> DateRange.MONTH
                                1 -> DateRange.TODAY
                                0 -> DateRange.NONE
                                else -> DateRange.WEEK
                            }
                        )
                    )
                }
            ) {
                Text(text = option)
            }
        }
    }
}
