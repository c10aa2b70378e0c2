package app.dialog

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import app.binding.AbstractTimePickerBinding
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.Satisfaction
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper.FormOptions
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper.FormResponse
import kotlin.jvm.internal.Ref

// PENDING: what the commented cases name and no file holds.
/*
import app.questionnaire.FormQuestionFragment
import shop.ui.adapters.ShopFiltersAdapter
*/

/**
 * Shared click handler where kind picks the branch and fixes the types of first, second and third.
 * Each branch casts them, so a wrong combination throws ClassCastException on click.
 */
class MultiClickListener(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
    private val third: Any
): View.OnClickListener {

    override fun onClick(view: View?) {
        when(kind) {
            0 -> {
                val dialogFragment = third as ResultScreenFragment
                val satisfaction = second as Satisfaction
                val data = first as ResultData
                data.satisfactionListener?.onSatisfactionSelected(satisfaction)
                dialogFragment.dismiss()
            }
            1 -> {
                // PENDING (waits on TimeDurationData with a listener's onTimeSelected(hour, minutes, seconds), which no file holds): the branch below is restored when it is built.
                /*
                val timeData = first as TimeDurationData
                val binding = second as AbstractTimePickerBinding
                val dialog = third as TimeDurationPickerDialog
                val hour = binding.hourPicker.value
                val minutes = binding.minutePicker.value
                val seconds = binding.secondPicker.value
                timeData.listener.onTimeSelected(hour,minutes,seconds)
                dialog.dismiss()
                */
            }
            2 -> {
                // PENDING (waits on app.questionnaire.FormQuestionFragment, which no file holds): the branch below is restored when it is built.
                /*
                val radioButtonList = first as ArrayList<RadioButton>
                val fragment = second as FormQuestionFragment
                val appContext = third as Context

                // Desmarco el resto de botones y marco solo el pulsado
                radioButtonList.forEach {
                    // view must not be null here. Only the button with the clicked view's id stays
                    // checked, so at most one option is checked.
                    it.isChecked = it.id == view!!.id
                }

                fragment.run {

                    val listResponse = ArrayList<FormResponse>()

                    // This is -1 when no button matched the clicked view. In that case no option
                    // is recorded and result is set to an empty list.
                    val indexOfChecked = radioButtonList.indexOfFirst { it.isChecked }

                    with(question) {

                        if (indexOfChecked != -1) {
                            if (fragment.isEditable) {
                                val newIdOption = (options[indexOfChecked] as FormOptions).idOption

                                val previous = response
                                if (previous != null) {
                                    // Picking the option that is already stored keeps the existing
                                    // response and sets update to false.
                                    if (previous.idOption != null && previous.idOption == newIdOption) {
                                        listResponse.add(previous)
                                        update = false
                                    } else {
                                        // A copy of the previous response carries the newly chosen
                                        // option id, and update is set to true.
                                        val updateIdOption = previous.copy()
                                        updateIdOption.idOption =
                                            (options[indexOfChecked] as FormOptions).idOption
                                        listResponse.add(updateIdOption)
                                        update = true
                                    }
                                } else {
                                    result?.let { response ->
                                        fragment.updateResult(radioButtonList, response)
                                    }
                                }
                            } else {
                                val idOption = (options[indexOfChecked] as FormOptions).idOption
                                listResponse.add(FormResponse(idOption = idOption))
                            }
                        }

                        // Replaces result on every click, even with an empty list.
                        result = listResponse

                        // Sent after every click, whatever was selected.
                        appContext.sendBroadcast(
                            Intent("com.zalnerix.questionnaires.viewmodel.ACTIVATE_BUTTON_FINISH")
                        )
                    }
                }
                */
            }
            else -> {
                // PENDING (waits on shop.ui.adapters.ShopFiltersAdapter, which no file holds): the branch below is restored when it is built.
                /*
                val expandCard = first as Ref.BooleanRef
                val adapter = second as ShopFiltersAdapter
                val filters = third as ArrayList<String>

                // The flag lives in a Ref, so the toggled state carries over to the next click.
                expandCard.element = !expandCard.element

                adapter.run {
                    if (expandCard.element) {
                        // 1000 lines works as no limit and the arrow turns 180 degrees. Both
                        // branches show the same text, with one filter per line.
                        binding.shopFiltersText.maxLines = 1000
                        binding.shopFiltersArrow.rotation = 180f
                        binding.shopFiltersText.text = filters.joinToString(prefix = "", postfix = "", separator = "\n").toString()
                    } else {
                        binding.shopFiltersText.maxLines = 3
                        binding.shopFiltersArrow.rotation = 360f
                        binding.shopFiltersText.text = filters.joinToString(prefix = "", postfix = "", separator = "\n").toString()
                    }
                }
                */
            }
        }
    }
}
