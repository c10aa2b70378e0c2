/*
 * Forwards each name string it is invoked with to the view model's changeName.
 */
package app.workout.edit

import app.workout.viewmodel.WorkoutEditViewModel

class NameChangeBinding(
    private val viewModel: WorkoutEditViewModel
) : (String) -> Unit {
    override fun invoke(name: String){
        viewModel.changeName(name)
    }
}
