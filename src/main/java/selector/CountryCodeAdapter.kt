/*
 * Lists country phone codes as checkable rows and lets the user pick one. The selection is stored
 * as the country code string, and a tap records it, redraws every row and passes the code to the
 * fragment acting as listener.
 */
package selector

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCode
import commonbinding.ItemCheckSelectorBinding
import signup.selector.CountryPhoneCodeSelectorFragment

class CountryCodeAdapter(
    listCountryCode: List<CountryPhoneCode>,
    fragment: CountryPhoneCodeSelectorFragment,
    private val bindingVariable: Int,
    private val secondaryVariable: Int
) :
    RecyclerView.Adapter<ViewHolder>() {

    /**
     * The fragment itself serves as the listener, so it must implement CountryCodeListener.
     */
    private val listener: CountryCodeListener = fragment

    private val countryCodes = ArrayList<CountryPhoneCode>()
    private var selectedPosition = -1
    private var selectedCountryCode: String? = null

    init {
        countryCodes.addAll(listCountryCode)
    }

    override fun getItemCount(): Int {
        return countryCodes.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCheckSelectorBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).apply {
            this.tintValue = bindingVariable
            this.highlight = secondaryVariable
        }
        return CountryCodeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val countryCodeViewHolder: CountryCodeViewHolder = (holder as CountryCodeViewHolder)
        // A row is checked when its code equals the stored one, so several rows sharing a code
        // would all show as checked.
        val isSelected = selectedCountryCode == countryCodes[position].countryCode
        val code = countryCodes[position]

        val binding = countryCodeViewHolder.binding
        // For the name France and the dial code +33, the row reads "France: (+33)".
        binding.checkBox.text = String.format("%s: (%s)", code.name, code.codeDial)
        // Clearing the listener before setting isChecked stops a recycled row's old callback from
        // firing during binding.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.checkBox.isChecked = isSelected

        val clickListener = View.OnClickListener {
            selectedPosition = position
            selectedCountryCode = countryCodes[position].countryCode
            notifyDataSetChanged()
            listener.onCountryCodeSelected(countryCodes[position])
        }
        countryCodeViewHolder.itemView.setOnClickListener(clickListener)
    }
}
