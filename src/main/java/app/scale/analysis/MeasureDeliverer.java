/*
 * Runnable that parseMeasurement posts on the main handler to hand a decoded ScaleRecord to the
 * listener. When run it reads the analyzer's listener, logs the record's text form and calls
 * onMeasure. With no listener set, nothing is logged or delivered.
 */
package app.scale.analysis;


import app.helpers.ScaleRecord;
import app.scale.listener.ScaleListener;
import android.util.Log;

public final class MeasureDeliverer implements Runnable {
    public final ScaleBytesAnalyzer analyzer;
    public final ScaleRecord record;

    public MeasureDeliverer(ScaleBytesAnalyzer analyzer, ScaleRecord record) {
        this.analyzer = analyzer;
        this.record = record;
    }

    @Override
    public final void run() {
        ScaleBytesAnalyzer scaleBytesAnalyzer = this.analyzer;
        ScaleRecord scaleRecord = this.record;
        ScaleListener scaleListener = scaleBytesAnalyzer.listener;
        if (scaleListener != null) {
            Log.d("ScaleBytesAnalysis", "----接收到了B16测量数据：" + scaleRecord);
            scaleBytesAnalyzer.listener.onMeasure(scaleRecord);
        }
    }
}
