/*
 * Passes each Int it gets to SignUpViewModel.updateSex, unchanged.
 */
package account.recovery

import signup.SignUpViewModel

class SexUpdateReference(val viewModel: SignUpViewModel) : Function1<Int, Unit> {
        override fun invoke(sex: Int) {
            viewModel.updateSex(sex)
        }
    }
