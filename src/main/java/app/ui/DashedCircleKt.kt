/*
 * Draws a dashed ring in the given colour, sized to fill whatever space its parent gives the
 * canvas.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.dp

@androidx.compose.runtime.Composable
public fun drawDashedCircle(color: androidx.compose.ui.graphics.Color) {
  androidx.compose.foundation.Canvas(modifier = androidx.compose.ui.Modifier.fillMaxSize()) {
      // Intervals alternate on and off, so the stroke repeats as a 50px dash, 50px gap, 10px dash
      // and 20px gap.
      val pathEffect = PathEffect.dashPathEffect(floatArrayOf(50f, 50f, 10f, 20f), 0f)
      // A 10dp inset on each side, with 20dp taken off both dimensions, keeps the ring centred; on
      // a non-square canvas the arc becomes an oval.
      drawArc(color = color,
  startAngle = 0f,
  sweepAngle = 360f,
  useCenter = false, topLeft = androidx.compose.ui.geometry.Offset(10.dp.toPx(), 10.dp.toPx()),
  size = androidx.compose.ui.geometry.Size(size.width - 20.dp.toPx(), size.height - 20.dp.toPx()),
  style = androidx.compose.ui.graphics.drawscope.Stroke(width = 2.dp.toPx(), pathEffect = pathEffect))
  }
}
