package modules

import booking.viewmodel.ControlOtherAssistantsViewModel
import com.zalnerix.common.entities.uimodel.booking.OtherAssistantsData
import org.koin.core.definition.Definition

/**
 * assistantsData comes from the definition parameters. The repository is resolved from Koin.
 */
val otherAssistantsViewModelDefinition: Definition<ControlOtherAssistantsViewModel> = { (assistantsData: OtherAssistantsData?) ->

    ControlOtherAssistantsViewModel(assistantsData = assistantsData, settingsRepository = get())
}
