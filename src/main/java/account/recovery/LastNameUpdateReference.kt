/*
 * Wraps SignUpViewModel.updateLastName as a function object that passes each value through
 * unchanged.
 */
package account.recovery

import signup.SignUpViewModel

class LastNameUpdateReference(val viewModel: SignUpViewModel) : Function1<String, Unit> {
        override fun invoke(lastName: String) {
            viewModel.updateLastName(lastName)
        }
    }
