/*
 * Callback for one entry of a sport distance menu. It records the entry's name, closes the menu
 * and reports the matching SportDistanceType.
 */
package app.workout.edit

import com.zalnerix.common.entities.uimodel.workout.program.SportDistanceType
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class SelectSportDistanceAction constructor(
    private val name: String,
    private val onDistanceSelected: Function1<SportDistanceType, Unit>,
    private val distanceIndex: Int,
    private val nameState: MutableState<String>,
    private val isOpenState: MutableState<Boolean>
) : Lambda<Unit>(0), Function0<Unit> {

    /**
     * The states are written before the callback runs. If distanceIndex is outside
     * SportDistanceType.values(), the name is already set and the menu already closed when the
     * lookup throws.
     */
    public override fun invoke() {
        this.nameState.value = this.name
        this.isOpenState.value = false
        onDistanceSelected.invoke(
            SportDistanceType.values()[this.distanceIndex]
        )

    }

}
