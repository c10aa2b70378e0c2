/*
 * Runnable that calls onReadingResult on the analyzer's current listener with its ReadingRecord
 * when run, and skips delivery if no listener is set. It makes the same call as
 * FinalResultNotifier.
 */
package app.scale.analysis;

import app.helpers.ReadingRecord;
import app.scale.listener.ScaleListener;

public final class PartialResultNotifier implements Runnable {
    public final ScaleBytesAnalyzer analyzer;
    public final ReadingRecord readingRecord;

    public PartialResultNotifier(ScaleBytesAnalyzer analyzer, ReadingRecord readingRecord) {
        this.analyzer = analyzer;
        this.readingRecord = readingRecord;
    }

    @Override
    public final void run() {
        ScaleBytesAnalyzer scaleBytesAnalyzer = this.analyzer;
        ReadingRecord readingRecord = this.readingRecord;
        ScaleListener scaleListener = scaleBytesAnalyzer.listener;
        if (scaleListener != null) {
            scaleListener.onReadingResult(readingRecord);
        }
    }
}
