package modules

import booking.viewmodel.ControlOtherAssistantsViewModel
import com.zalnerix.common.entities.uimodel.booking.OtherAssistantsData
import org.koin.core.definition.Definition

/**
 * otherAssistantsData comes from the definition parameters. The repository is resolved from Koin.
 */
val otherAssistantsViewModelDefinition: Definition<ControlOtherAssistantsViewModel> = { (otherAssistantsData: OtherAssistantsData) ->

    ControlOtherAssistantsViewModel(otherAssistantsData = otherAssistantsData, repository = get())
}
