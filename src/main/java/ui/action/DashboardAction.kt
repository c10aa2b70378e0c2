/*
 * Defines the closed set of dashboard actions as a sealed hierarchy. Actions without data are
 * singleton objects, and actions with data are classes carrying a URL, an id, a flag or a nullable
 * payload. Because the hierarchy is sealed, a when expression over DashboardAction can be
 * exhaustive, and adding a subtype forces each such expression to handle it.
 */
package ui.action

import com.zalnerix.common.entities.api.booking.ScheduleData
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.common.entities.uimodel.rewards.home.RedeemViewData

sealed class DashboardAction {
    object PlaceHolderAction : DashboardAction()
    object ClearAction : DashboardAction()
    object RefreshAction : DashboardAction()
    object RetryAction : DashboardAction()

    /**
     * These are plain classes, not data classes, so two OpenUrlAction instances with the same url
     * are not equal. Match them with is, not by value.
     */
    class OpenUrlAction(val url: String) : DashboardAction()
    /**
     * When the flag is omitted, it defaults to false.
     */
    class FlagAction(val flag: Boolean = false) : DashboardAction()
    class RedeemAction(val redeemViewData: RedeemViewData) : DashboardAction()
    object BackAction : DashboardAction()
    /**
     * scheduleData may be null, as may the payloads of DietAction, BookingAction and
     * BookingConfirmAction, so handlers must cope with a missing value.
     */
    class ScheduleAction(val scheduleData: ScheduleData?) : DashboardAction()
    object ShareAction : DashboardAction()
    object ConfirmAction : DashboardAction()
    object NextAction : DashboardAction()
    object CloseAction : DashboardAction()
    class DietAction(val dietViewData: DietViewData?) : DashboardAction()
    /**
     * The field's type is fully qualified because its simple name matches this subclass's own
     * name.
     */
    class BookingAction(val bookingAction: com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction?) : DashboardAction()
    /**
     * Unlike the object actions, this field-less class yields a new, unequal instance on every
     * construction.
     */
    class BraveVanAction() : DashboardAction()
    class SelectItemAction(val id: String) : DashboardAction()
    class OpenItemAction(val id: String) : DashboardAction()
    object LoadAction : DashboardAction()
    object HomeAction : DashboardAction()
    object HideAction : DashboardAction()
    object DoneAction : DashboardAction()
    object SaveAction : DashboardAction()
    object ShowAction : DashboardAction()
    class BookingConfirmAction(val bookingAction: com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction?) : DashboardAction()
    object SkipAction : DashboardAction()
    object SyncAction : DashboardAction()
    object ResetAction : DashboardAction()
    object CancelAction : DashboardAction()
    object LogoutAction : DashboardAction()
    object HelpAction : DashboardAction()
    object ExitAction : DashboardAction()
    object NutritionAction : DashboardAction()
    object ActivitiesAction : DashboardAction()
    object ChangeAction : DashboardAction()
}
