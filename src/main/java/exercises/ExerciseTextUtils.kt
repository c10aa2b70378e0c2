package exercises

import android.content.Context
import android.view.View
import android.widget.PopupMenu
import androidx.fragment.app.FragmentManager
import app.dialog.ResultScreenFragment
import app.workout.callbacks.ExerciseEditorListener
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen

/** The exercise rows' options and the questions they ask, shared by the session lists. */
object ExerciseTextUtils {

    /**
     * An exercise row's options button: where the list may be edited, a menu to validate, move,
     * replace or delete the exercise; elsewhere the editor is told the session is locked.
     */
    @JvmStatic
    fun handleExerciseClick(view: View, actions: ExerciseEditorListener, exercise: Exercise, position: Int, isEditable: Boolean) {
        if (!isEditable) {
            actions.onExerciseOpen()
            return
        }
        val menu = PopupMenu(view.context, view)
        menu.menu.add(0, 0, 0, R.string.btn_txt_validate)
        // One exercise has nowhere to move to.
        if (position > 1) menu.menu.add(0, 1, 1, R.string.btn_txt_move)
        menu.menu.add(0, 2, 2, R.string.btn_txt_replace)
        menu.menu.add(0, 3, 3, R.string.btn_txt_delete)
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                0 -> actions.onExerciseEdited(exercise)
                1 -> actions.onExerciseMoved(exercise)
                2 -> actions.onExerciseDeleted(exercise)
                else -> actions.onExerciseFavoriteToggled(exercise)
            }
            true
        }
        menu.show()
    }

    /** Asks before an exercise is deleted; [callback] runs on confirming. */
    @JvmStatic
    fun showConfirmDialog(context: Context, fragmentManager: FragmentManager, callback: ResultScreenFragment.ActionCallback) {
        val data = ResultData(
            title = context.getString(R.string.txt_delete_exersice_title),
            text1 = context.getString(R.string.txt_delete_exersice_descrip),
            textButton1 = context.getString(R.string.btn_txt_delete),
            textButton2 = context.getString(R.string.btn_txt_cancel),
            type = TypeResultScreen.DOUBLE_BUTTON_TEXT,
            level = LevelResultScreen.WARNING,
            listener1 = callback
        )
        ResultScreenFragment().apply { resultData = data }.show(fragmentManager, "CONFIRM_DELETE_EXERCISE")
    }

    /** Asks which part of the session an exercise goes to: 0 warm-up, 1 main part, 2 cool-down. */
    @JvmStatic
    fun showRepetitionsDialog(context: Context, fragmentManager: FragmentManager, callback: ResultScreenFragment.IntCallback) {
        val data = ResultData(
            title = context.getString(R.string.btn_txt_move),
            text1 = context.getString(R.string.txt_move_to_part),
            textButton1 = context.getString(R.string.txt_part_warm_up),
            textButton2 = context.getString(R.string.txt_part_main),
            textButton3 = context.getString(R.string.txt_part_calm_down),
            type = TypeResultScreen.TRIPLE_BUTTON_TEXT,
            level = LevelResultScreen.SUCCESS,
            listenerOption = callback
        )
        ResultScreenFragment().apply { resultData = data }.show(fragmentManager, "MOVE_EXERCISE")
    }
}
