/*
 * Renders a detail card in Compose: ExpandableSection stacks a title row, an optional subtitle and
 * an optional collapsible description, and hands the title and heart toggle to HeartRow. HeartRow
 * keeps its own toggle state, reseeded from filled, and reports each tap through onCheckedChange,
 * leaving the caller to decide whether to pass a new filled value back. The expanded flag and
 * arrow angle live in plain remember state, so they reset when the section leaves composition.
 */
package app.timer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import components.SectionDivider

/**
 * Shows an optional title and, only when checked is true, a tappable heart; the drawable follows
 * filled, while taps flip the local isChecked, so the icon changes only once the caller passes a
 * new filled value.
 */
@Composable
fun HeartRow(
    config: TitleSubtitleAndDescriptionConfig,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    filled: Boolean,
    color: Color
) {
    // Seeded from filled and reseeded whenever filled changes.
    var isChecked by remember(filled) { mutableStateOf(filled) }

    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 🔹 Título
        config.title?.let {
            // Weight 1f gives the title all leftover width, which pushes the heart to the row's
            // end.
            Text(
                text = it,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp),
                style = TextAndPhotoHelpers.regular14()
            )
        }

        // 🔹 Icono de corazón
        if (checked){
            Icon(
                painter = painterResource(if (filled) R.drawable.ic_filled_heart else R.drawable.ic_outlined_heart),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 6.dp, end = 24.dp)
                    .size(24.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .clickable {
                        // Example: with filled true, isChecked starts true and a tap sets it false
                        // and reports false; if the caller keeps filled true, the next tap reports
                        // true again, but if it passes filled false, remember reseeds isChecked to
                        // false.
                        isChecked = !isChecked
                        // A null callback is skipped, though the local toggle still flips.
                        onCheckedChange?.invoke(isChecked)
                    },
                tint = color
            )
        }
    }
}

/**
 * The description block, with its header, expandable text and divider, exists only when
 * config.descripton holds non-blank text.
 */
@Composable
fun ExpandableSection(
    modifier: Modifier = Modifier,
    config: TitleSubtitleAndDescriptionConfig,
    checked: Boolean,
    filled: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    color: Color
) {
    // Not keyed on config, so the flag survives config changes but starts collapsed each time the
    // section enters composition.
    var expanded by remember { mutableStateOf(false) }
    // Moves between 0 and 180 degrees over 400 ms whenever expanded flips, turning the arrow half
    // a turn.
    val arrowRotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        animationSpec = tween(durationMillis = 400, easing = LinearOutSlowInEasing)
    )

    // 🔹 Contenedor principal
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
    ) {
        // 🔹 Título e icono de corazón
        HeartRow(
            config = config,
            checked = checked,
            onCheckedChange = onCheckedChange,
            filled = filled,
            color = color
        )

        // 🔹 Subtitle
        config.subtitle?.let {
            // Bold and drawn at 80% opacity below the title row.
            Text(
                text = it,
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                    .alpha(0.8f),
                style = TextAndPhotoHelpers.bold16()
            )
        }

        // Null, empty or whitespace-only text such as "   " becomes null, which drops the whole
        // block below.
        val description = config.descripton?.takeUnless { it.isBlank() }
        if (description != null) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp)
            ) {
                // 🔹 Description + Flecha (clickable)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp)
                        .clip(RoundedCornerShape(5.dp))
                        .clickable { expanded = !expanded },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.txt_description),
                        modifier = Modifier.padding(start = 4.dp),
                        style = TextAndPhotoHelpers.medium14()
                    )
                    // Its angle comes from arrowRotation, so a tap anywhere in the header row
                    // animates it.
                    Icon(
                        painter = painterResource(R.drawable.ic_drop_down_arrow),
                        contentDescription = null,
                        modifier = Modifier
                            .rotate(arrowRotation)
                            .padding(end = 4.dp)
                    )
                }

                // 🔹 Texto desplegable de la descripción
                AnimatedVisibility(visible = expanded) {
                    // Shown and hidden with AnimatedVisibility's default enter and exit animations
                    // on each header tap.
                    Text(
                        text = description,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        style = TextAndPhotoHelpers.regular14()
                    )
                }

                // Stays below the description whether or not it is expanded.
                SectionDivider(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
                )
            }
        }
    }
}
