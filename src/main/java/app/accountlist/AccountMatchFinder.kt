/*
 * Turns the current selection into a no-argument callback. On invoke it picks the first account
 * whose token and centerId both equal the stored pair and hands it to onSelect.
 */
package app.accountlist

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.api.login.Account

class AccountMatchFinder(
    val onSelect: (Account) -> Unit,
    val accounts: List<Account>,
    val selectedAccount: MutableState<Pair<Int, String>>
) : Function0<Unit> {
    override fun invoke() {
        onSelect(
            accounts.first {
                it.token == selectedAccount.value.second && it.centerId == selectedAccount.value.first
            }
        )
    }
}
