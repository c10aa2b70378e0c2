package app.adapter

import com.zalnerix.common.entities.api.BasicImage
import com.zalnerix.common.entities.uimodel.workout.program.SportDistanceType
import com.zalnerix.common.entities.uimodel.workout.program.VirtualEventType

/**
 * An activity as its read-only detail (app.workout.screens.ExerciseDetailScreen) shows it: photo
 * (a live event's image), video, title, when and how long, its distance, the member's
 * observations, description and the technician's note.
 */
data class ActivityForm(
    val title: String? = null,
    val photoUrl: String? = null,
    val image: BasicImage? = null,
    val virtualEventType: VirtualEventType? = null,
    val videoUrl: String? = null,
    val date: String? = null,
    val hour: String? = null,
    val duration: String? = null,
    val hasDistance: Boolean = false,
    val distance: Double? = null,
    val distanceUnit: SportDistanceType = SportDistanceType.METERS,
    val observations: String? = null,
    val description: String? = null,
    val technicianNote: String? = null,
) {
    val distanceValue: Double? get() = distance
}
