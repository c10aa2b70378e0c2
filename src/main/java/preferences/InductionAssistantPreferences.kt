/*
 * Opens INDUCTION_ASSISTANT_PREFERENCES and names its one key, ASSISTANT_ACTIVE, for callers.
 */
package preferences

import android.content.Context

class InductionAssistantPreferences(context: Context) : LocalPreferences(context, "INDUCTION_ASSISTANT_PREFERENCES") {
    val key = "ASSISTANT_ACTIVE"
}
