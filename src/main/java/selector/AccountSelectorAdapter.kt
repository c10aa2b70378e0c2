/*
 * Shows a header row followed by one row per account, with a radio marking the most recently
 * tapped account. Adapter positions are shifted by one against the accounts list because of the
 * header, and a tap stores the position, redraws every row and reports the account to the
 * listener.
 */
package selector

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.AppHelpers
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.Zaltalin.TgApp.databinding.HeaderAccountSelectorBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zalnerix.common.entities.api.login.Account
import app.login.binding.AccountSelectorItemBaseBinding

class AccountSelectorAdapter(
    val accounts: List<Account>,
    private val listener: AccountSelectListener,
    private val bindingVariable: Int
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Adapter position of the tapped row; -1 means nothing has been selected yet.
     */
    private var selectedPosition = -1

    // One extra row for the header at position 0
    override fun getItemCount(): Int {
        return accounts.size + 1
    }

    /**
     * Each position gets its own view type, so type 0 is always the header and a holder is only
     * reused at the position it was created for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val bind = HeaderAccountSelectorBinding.inflate(layoutInflater, parent, false)
                HeaderViewHolder(bind.root)
            }
            else -> {
                val binding = AccountSelectorItemBaseBinding.inflate(layoutInflater, parent, false)
                binding.setTintColor(bindingVariable)
                AccountViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is AccountViewHolder) {
            val clickListener = View.OnClickListener {
                selectedPosition = position
                notifyDataSetChanged()
                // Position 1 maps to accounts[0], since the header takes position 0.
                listener.onAccountSelected(accounts[position - 1])
            }

            val binding = holder.binding
            binding.itemClickArea.setOnClickListener(clickListener)

            val account = accounts[position - 1]
            // The > 0 check keeps the header and the initial -1 from ever counting as selected.
            val isAccountSelected = selectedPosition > 0 && selectedPosition == position
            // With two accounts itemCount is 3, so only position 2 hides its separator.
            val isLastElement = position + 1 >= itemCount

            Glide.with(binding.accountImage)
                .load(account.photo)
                .thumbnail(Glide.with(binding.accountImage).load(null as String?))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.accountImage)

            binding.userNameView.text = account.name
            binding.centerNameView.text = AppHelpers.capitalizeFirst(account.centerName)
            binding.selectorRadio.isChecked = isAccountSelected

            binding.separatorView.visibility = if (isLastElement) View.INVISIBLE else View.VISIBLE
        }
    }

}
