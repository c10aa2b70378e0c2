/*
 * Handles an option button on the result screen. Kind 0 runs listener1, any other kind reports 1
 * through listenerOption, and both paths then close the ResultScreenFragment.
 */
package app.dialog;

import android.util.Log;
import android.view.View;

import com.zalnerix.common.entities.uimodel.commons.ResultData;

public final class ResultOptionClickListener implements View.OnClickListener {
    /**
     * Only 0 has its own case; any other value reports the option result.
     */
    public final int kind;
    public final ResultData resultData;
    public final ResultScreenFragment dialog;

    public ResultOptionClickListener(ResultData resultData, ResultScreenFragment resultScreenFragment, int kind) {
        this.kind = kind;
        this.resultData = resultData;
        this.dialog = resultScreenFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // An exception from listener1 is logged, and the dialog is still dismissed.
                try {
                    ResultScreenFragment.ActionCallback listener1 = this.resultData.getListener1();
                    if (listener1 != null) {
                        listener1.run();
                    }
                    // dismiss() sits inside the try, so an exception from dismiss() itself also
                    // reaches the catch, which calls dismiss() once more.
                    this.dialog.dismiss();
                    return;
                } catch (Exception e) {
                    Log.w("ResultOptionClickListener", "Option action failed", e);
                    this.dialog.dismiss();
                    return;
                }
            default:
                // This path has no try, so an exception from listenerOption propagates and
                // dismiss() does not run.
                ResultScreenFragment.IntCallback listenerOption = this.resultData.getListenerOption();
                if (listenerOption != null) {
                    // The 1 differs from the 2 that ResultCalendarClickListener passes to the same
                    // callback, which lets the receiver tell the buttons apart.
                    listenerOption.onResult(1);
                }
                this.dialog.dismiss();
                return;
        }
    }
}
