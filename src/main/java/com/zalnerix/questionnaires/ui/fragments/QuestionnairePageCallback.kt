/*
 * Reacts to ViewPager2 scroll events on a questionnaire by resetting the fragment's bottom buttons
 * and page header for the visible page. The page count comes from the form passed in at
 * construction, but page names and descriptions come from the fragment view model's formState, so
 * both must describe the same pages.
 */
package com.zalnerix.questionnaires.ui.fragments

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import app.fragments.NextPageClickListener

class QuestionnairePageCallback(
    val fragment: QuestionnaireFragment,
    private val form: FormMapper.CompleteForm
) : ViewPager2.OnPageChangeCallback() {

    /**
     * ViewPager2 calls this repeatedly while a page scrolls, with position as the index of the
     * first visible page, so every view is set again on each call rather than once per page
     * change.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        fragment.binding.run {
            // Example with three pages: positions 0 and 1 show Next, and position 2 shows Save and
            // the back button. With one page, position 0 lands here rather than in the last-page
            // branch, so the tab row is also hidden.
            if (position == 0) {
                leftButton.visibility = View.GONE
                if (form.pages.size > 1) {
                    actionButton.text = fragment.getString(R.string.btn_txt_next)
                    actionButton.isEnabled = true
                    actionButton.setOnClickListener(NextPageClickListener(fragment, 1))
                } else {
                    actionButton.text = fragment.getString(R.string.btn_txt_save)
                    // Save is enabled only when loadingState holds true, and a null value leaves
                    // it disabled.
                    actionButton.isEnabled = fragment.viewModel.loadingState.value ?: false
                    actionButton.setOnClickListener(fragment.backClickListener)
                    formContent.tabLayout.visibility = View.GONE
                }
            } else if (position == form.pages.size - 1) {
                leftButton.visibility = View.VISIBLE
                actionButton.text = fragment.getString(R.string.btn_txt_save)
                actionButton.isEnabled = fragment.viewModel.loadingState.value ?: false
                actionButton.setOnClickListener(fragment.backClickListener)
            } else {
                leftButton.visibility = View.VISIBLE
                actionButton.text = fragment.getString(R.string.btn_txt_next)
                actionButton.isEnabled = true
                actionButton.setOnClickListener(NextPageClickListener(fragment, 1))
            }

            // If the current form or the page name is null, the title view is hidden.
            fragment.viewModel.formState.value?.pages?.get(position)?.namePage?.let {
                formContent.pageNameText.text = it
                formContent.pageNameText.visibility = View.VISIBLE
            } ?: run {
                formContent.pageNameText.visibility = View.GONE
            }
            fragment.viewModel.formState.value?.pages?.get(position)?.descriptionPage?.let {
                formContent.pageDescriptionText.text = it
                // A description that is present but empty is hidden too, while a name is shown
                // whenever it is non-null.
                formContent.pageDescriptionText.visibility =
                    if (it.isNotEmpty()) View.VISIBLE
                    else View.GONE
            } ?: run {
                formContent.pageDescriptionText.visibility = View.GONE
            }
        }
    }
}
