/*
 * Opens the diet screen for a tapped diary diet entry, with a DietViewData parcelable under
 * "dietDay" chosen by the entry's error code. Code 6006 opens it in error mode, and codes 6004 and
 * 6005 open it only when a diet is followed. Every other code opens it at the entry's day and
 * position. The view model supplies only whether a diet is followed.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import app.center.CenterViewModel
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.common.entities.uimodel.diary.DietTodayData
import android.os.Bundle
import com.zalnerix.diet.ui.activities.DietActivity

class DietDayClickHandler(
    private val context: Context,
    private val viewModel: CenterViewModel
) : (DietTodayData) -> Unit {

    override fun invoke(data: DietTodayData) {
        val ctx = context

        when (data.codeError) {
            // Error mode; isFollowedDiet carries the view model's current answer so the screen
            // knows which case it is in.
            6006 -> {
                val goToMyDiets = viewModel.isDietFollowed()
                ctx.startActivity(
                    Intent(ctx, DietActivity::class.java).apply {
                        putExtras(
                            Bundle().apply {
                                putParcelable(
                                    "dietDay",
                                    DietViewData(
                                        isError = true,
                                        isFollowedDiet = goToMyDiets
                                    )
                                )
                            }
                        )
                    }
                )
            }

            6004, 6005 -> {
                // When no diet is followed this branch starts nothing, so the tap has no visible
                // effect.
                if (viewModel.isDietFollowed()) {
                    ctx.startActivity(
                        Intent(ctx, DietActivity::class.java).apply {
                            putExtras(
                                Bundle().apply {
                                    putParcelable(
                                        "dietDay",
                                        DietViewData(
                                            isError = false,
                                            isFollowedDiet = viewModel.isDietFollowed()
                                        )
                                    )
                                }
                            )
                        }
                    )
                }
            }

            else -> {
                ctx.startActivity(
                    Intent(ctx, DietActivity::class.java).apply {
                        putExtras(
                            Bundle().apply {
                                putParcelable(
                                    "dietDay",
                                    DietViewData(
                                        position = data.dietDay,
                                        dayOfWeek = data.dietPosition
                                    )
                                )
                            }
                        )
                    }
                )
            }
        }
    }
}
