/*
 * Lays out two buttons side by side on a gray_2 strip, an OutlinedActionButton on the left and an
 * ActionButton on the right. Both functions build the same row: a weighted left button, a fixed
 * 16dp spacer, then an optional weighted right button. Start, end and spacer padding give 16dp at
 * each outer edge and between the buttons.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R

/**
 * The left button receives primaryColor for both colour slots, so secondaryColor reaches only the
 * right button.
 */
@androidx.compose.runtime.Composable
public fun DualButton(modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier, leftText: String, leftEnabled: Boolean = true, leftIcon: androidx.compose.ui.graphics.painter.Painter? = null, onClickLeft: () -> Unit, rightText: String, rightIcon: androidx.compose.ui.graphics.painter.Painter? = null, rightEnabled: Boolean = true, primaryColor: androidx.compose.ui.graphics.Color, secondaryColor: androidx.compose.ui.graphics.Color, onClickRight: () -> Unit, rightVisible: Boolean = true) {
  // The caller's modifier applies to the whole strip, while each child builds its own modifier
  // from scratch.
  androidx.compose.foundation.layout.Row(modifier = modifier.background(colorResource(R.color.gray_2))) {
      // Equal weights of 1 split the width left after the spacer evenly; padding sits inside each
      // weighted slot, so it shrinks the button rather than its share.
      OutlinedActionButton(modifier = androidx.compose.ui.Modifier.weight(1f).padding(start = 16.dp, top = 12.dp, bottom = 12.dp),
  icon = leftIcon,
  text = leftText,
  enabled = leftEnabled,
  primaryColor = primaryColor,
  secondaryColor = primaryColor,
  onClick = onClickLeft)
      androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.width(16.dp))
      // When hidden, the left button is the only weighted child and takes all remaining width,
      // while the spacer still leaves a 16dp margin at the right edge.
      if (rightVisible) {
          ActionButton(modifier = androidx.compose.ui.Modifier.weight(1f).padding(top = 12.dp, end = 16.dp, bottom = 12.dp),
  icon = rightIcon,
  text = rightText,
  enabled = rightEnabled,
  primaryColor = primaryColor,
  secondaryColor = secondaryColor,
  onClick = onClickRight)
      }
  }
}

// Same layout as DualButton, but the left button is narrower and neither button shows an icon
@androidx.compose.runtime.Composable
public fun OutlinedDualButton(modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier, leftText: String, leftEnabled: Boolean = true, leftIcon: androidx.compose.ui.graphics.painter.Painter? = null, onClickLeft: () -> Unit, rightText: String, rightIcon: androidx.compose.ui.graphics.painter.Painter? = null, rightEnabled: Boolean = true, primaryColor: androidx.compose.ui.graphics.Color, secondaryColor: androidx.compose.ui.graphics.Color, onClickRight: () -> Unit, rightVisible: Boolean = true) {
  androidx.compose.foundation.layout.Row(modifier = modifier.background(colorResource(R.color.gray_2))) {
      // With weights 0.55 and 1, the left button gets 0.55/1.55, about 35%, of the free width, and
      // the right button about 65%.
      OutlinedActionButton(modifier = androidx.compose.ui.Modifier.weight(0.55f).padding(start = 16.dp, top = 12.dp, bottom = 12.dp),
  text = leftText,
  enabled = leftEnabled,
  primaryColor = primaryColor,
  secondaryColor = primaryColor,
  onClick = onClickLeft)
      androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.width(16.dp))
      if (rightVisible) {
          ActionButton(modifier = androidx.compose.ui.Modifier.weight(1f).padding(top = 12.dp, end = 16.dp, bottom = 12.dp),
  text = rightText,
  enabled = rightEnabled,
  primaryColor = primaryColor,
  secondaryColor = secondaryColor,
  onClick = onClickRight)
      }
  }
}
