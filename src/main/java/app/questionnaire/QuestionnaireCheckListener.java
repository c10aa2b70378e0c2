/*
 * Reacts to a questionnaire checkbox for one item, identified by its position in the fragment's
 * itemViews. Checking enables the paired text field and whitens its box. Unchecking clears and
 * disables the field. Either way, the fragment's answers are collected again into its question,
 * and a broadcast with a fixed action goes out.
 */
package app.questionnaire;

import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import com.Zaltalin.TgApp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper;

import java.util.ArrayList;

import app.binding.ConstraintRootBinding;
import colors.ContextColorUtils;

public final class QuestionnaireCheckListener implements CompoundButton.OnCheckedChangeListener {
  /**
   * thirdView must be a TextInputLayout and second a TextInputEditText, because onCheckedChanged
   * casts them to those types.
   */
  public final ConstraintRootBinding checkTextHolder;
  public final QuestionnaireFragment2 questionnaireFragment;
  public final int position;
  public final TextInputEditText resultEditText;
  public final Context context;

  public QuestionnaireCheckListener(
          ConstraintRootBinding checkTextHolder,
          QuestionnaireFragment2 questionnaireFragment,
          int position,
          TextInputEditText resultEditText,
          Context context) {
    this.checkTextHolder = checkTextHolder;
    this.questionnaireFragment = questionnaireFragment;
    this.position = position;
    this.resultEditText = resultEditText;
    this.context = context;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    // Only unchecking clears the result; checking keeps whatever text the field already holds.
    if (!isChecked) resultEditText.setText("");
    ((TextInputLayout) checkTextHolder.thirdView).setBoxBackgroundColor(
            ContextColorUtils.getColor(questionnaireFragment.itemViews.get(position).getContext(),
                    isChecked ? R.color.white : R.color.corporate_text_color));
    ((TextInputEditText) checkTextHolder.second).setEnabled(isChecked);
    // Results are rebuilt from getResponses on each toggle, not patched for this item alone.
    final ArrayList<FormMapper.FormResponse> responses = questionnaireFragment.getResponses();
    questionnaireFragment.question.setResult(responses);
    // The broadcast is sent only after the new result has been stored on the question.
    context.sendBroadcast(new Intent("com.zalnerix.questionnaires.viewmodel.ACTIVATE_BUTTON_FINISH"));
  }
}
