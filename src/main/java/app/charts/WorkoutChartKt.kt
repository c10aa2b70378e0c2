/*
 * Wraps a workout chart view for Compose, filling the width at a fixed 270 dp. All setup happens
 * once in the factory: data first, then scrolling and axis settings, then a one-second animation
 * that runs phaseX from 0 to 1, and finally a redraw request.
 */
package app.charts

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import chartdata.WorkoutChartData
import chartview.WorkoutLineChart

/**
 * The suppression covers the "phaseX" name, which ObjectAnimator resolves by reflection at run
 * time, so lint cannot check it.
 */
@SuppressLint("ObjectAnimatorBinding")
@Composable
fun WorkoutChart(modifier: Modifier = Modifier, chartData: WorkoutChartData) {
    AndroidView(
        factory = { context ->
            WorkoutLineChart(context).apply {
                setLineDataWorkout(chartData)
                isScrollContainer = true
                isHorizontalScrollBarEnabled = true
                xAxis.q = true
                xAxis.g(1f)
                xAxis.o = 16
                // Limits the visible X span to 10 units, and scrolling reaches the rest of the
                // data.
                setVisibleXRangeMaximum(10f)
                // Reveal the chart along the X axis
                val chartAnimator = P
                val animatorChart: ObjectAnimator =
                    ObjectAnimator.ofFloat(chartAnimator, "phaseX", 0f, 1f).apply {
                        interpolator = j7.b_2.a
                        duration = 1_000
                        addUpdateListener(chartAnimator.a)
                    }
                animatorChart.start()
                invalidate()
            }
        },
        update = {
        },
        modifier = modifier
            .fillMaxWidth()
            .height(270.dp)
    )
}
