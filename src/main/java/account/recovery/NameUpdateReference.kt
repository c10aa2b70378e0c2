/*
 * Passes each string it is called with to SignUpViewModel.updateName, unchanged.
 */
package account.recovery

import signup.SignUpViewModel

class NameUpdateReference(val viewModel: SignUpViewModel) : Function1<String, Unit> {
        override fun invoke(name: String) {
            viewModel.updateName(name)
        }
    }
