/*
 * Orders questionnaire items by completedOn ascending; compareValues puts items with null
 * completedOn first.
 */
package questionnaires.induction.flows

import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaireItem

class CompletedOnComparator : Comparator<StateQuestionnaireItem> {
    override fun compare(o1: StateQuestionnaireItem, o2: StateQuestionnaireItem): Int {
        return compareValues(o1.completedOn, o2.completedOn)
    }

}
