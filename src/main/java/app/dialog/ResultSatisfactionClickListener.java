package app.dialog;

import android.view.View;

import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.Satisfaction;

/**
 * Reports the satisfaction fixed at construction, so each rating button needs its own instance. dismiss()
 * runs whether or not a listener is set.
 */
public final class ResultSatisfactionClickListener implements View.OnClickListener {
    public final ResultData resultData;
    public final Satisfaction satisfaction;
    public final ResultScreenFragment dialog;

    public ResultSatisfactionClickListener(ResultData resultData, Satisfaction satisfaction, ResultScreenFragment resultScreenFragment) {
        this.resultData = resultData;
        this.satisfaction = satisfaction;
        this.dialog = resultScreenFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ResultScreenFragment.SatisfactionCallback satisfactionListener = this.resultData.getSatisfactionListener();
        if (satisfactionListener != null) {
            satisfactionListener.onSatisfactionSelected(this.satisfaction);
        }
        this.dialog.dismiss();
    }
}
