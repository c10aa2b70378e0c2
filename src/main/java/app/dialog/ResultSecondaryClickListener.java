/*
 * Connects a secondary button on the result screen to ResultData's first or second action callback
 * and closes the dialog afterwards. Only the listener1 path guards against exceptions.
 */
package app.dialog;

import android.util.Log;
import android.view.View;

import com.zalnerix.common.entities.uimodel.commons.ResultData;

/**
 * Kind 0 runs listener1 and any other kind runs listener2. A null callback is skipped and dismiss() still
 * runs.
 */
public final class ResultSecondaryClickListener implements View.OnClickListener {
    /**
     * Any value except 0 runs listener2.
     */
    public final int kind;
    public final ResultData resultData;
    public final ResultScreenFragment dialog;

    /**
     * Constructor arguments are ordered data, fragment, kind, while the fields are listed kind
     * first.
     */
    public ResultSecondaryClickListener(ResultData resultData, ResultScreenFragment resultScreenFragment, int kind) {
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
                    this.dialog.dismiss();
                    return;
                } catch (Exception e) {
                    // The warning keeps the stack trace in the log before the dialog is closed.
                    Log.w("ResultSecondaryClickListener", "Secondary action failed", e);
                    this.dialog.dismiss();
                    return;
                }
            default:
                // listener2 has no try around it, so an exception from it propagates and dismiss()
                // is skipped, unlike the kind 0 path.
                ResultScreenFragment.ActionCallback listener2 = this.resultData.getListener2();
                if (listener2 != null) {
                    listener2.run();
                }
                this.dialog.dismiss();
                return;
        }
    }
}
