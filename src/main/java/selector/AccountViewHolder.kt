/*
 * Holds the account row binding so the adapter can fill its views.
 */
package selector

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.login.binding.AccountSelectorItemBaseBinding

class AccountViewHolder(
    val binding: AccountSelectorItemBaseBinding
) : ViewHolder(binding.root)
