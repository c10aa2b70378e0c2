package com.zalnerix.common.entities.uimodel.training

import android.os.Parcelable
import com.zalnerix.common.entities.api.training.Exercise
import kotlinx.parcelize.Parcelize

/**
 * A session of a self-training routine as its exercise list shows it: its header id, title and
 * session label, images, and its exercises in order.
 */
@Parcelize
data class ObsaLinWorkoutInfo(
    val id: Int = 0,
    val title: String = "",
    val session: String = "",
    val urlImage: String? = null,
    val urlImageBackground: String? = null,
    val listExercise: ArrayList<Exercise> = ArrayList()
) : Parcelable
