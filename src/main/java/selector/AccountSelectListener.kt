/*
 * Callback for the account picked from the selector list.
 */
package selector

import com.zalnerix.common.entities.api.login.Account

interface AccountSelectListener {
    fun onAccountSelected(account: Account)
}
