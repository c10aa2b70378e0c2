package app.diet.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.DietRepository
import app.repository.SettingsRepository
import app.weight.RepositoryStore
import com.zalnerix.common.entities.api.diet.GenerateDiet
import com.zalnerix.common.entities.api.diet.StateGenerationDiet
import com.zalnerix.common.entities.api.home.CurrentWeightData
import livedata.LiveEvent

class GenerateDietViewModel(
    val settingsRepository: SettingsRepository,
    val dietRepository: DietRepository,
    val currentWeightRepository: RepositoryStore
) : ViewModel() {

    /**
     * Set by GenerateDietJob. A failed state carries the error code and message.
     */
    val generationState = LiveEvent<StateGenerationDiet>()
    /**
     * Set to null when the weight request fails.
     */
    val currentWeight = LiveEvent<CurrentWeightData>()

    /** The member's last weight, to start the form from. */
    suspend fun requestLastWeight() = RequestLastWeightJob(this).run()

    /** Asks the server for a diet made from [diet]; the answer comes in generationState. */
    suspend fun generateDiet(diet: GenerateDiet) = GenerateDietJob(this, diet).run()
}
