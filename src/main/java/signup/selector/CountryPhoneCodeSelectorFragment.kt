/*
 * Shows a full-screen dialog for searching and picking a country phone code, then hands the chosen
 * name to whatever onSearchChanged holds. When the view is created, the list is loaded from the
 * prefix.json asset through the view model, and each list emission rebuilds the adapter in
 * listObserver. Row picks arrive in onCountryCodeSelected, which stores the code and enables the
 * confirm button. Typed text filters the loaded codes by name.
 */
package signup.selector

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.login.binding.CountryCodeSearchBindingBase
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCode
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCodeList
import org.koin.androidx.viewmodel.ext.android.viewModel
import selector.CountryCodeAdapter
import selector.CountryCodeListener
import login.viewmodel.SelectorCountryPhoneCodeViewModel
import login.viewmodel.getCountryCodeList
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CountryPhoneCodeSelectorFragment : DialogFragment(), CountryCodeListener {

    private lateinit var binding: CountryCodeSearchBindingBase
    private val viewModel: SelectorCountryPhoneCodeViewModel by viewModel()
    /**
     * Null until a row is picked; the confirm button reports only when it is set.
     */
    private var selectedCode: CountryPhoneCode? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_MyApp)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CountryCodeSearchBindingBase.inflate(
            inflater,
            container,
            false
        )
            .apply {
                // Applies the configured primary and button text colors to the whole layout.
                setBackgroundColor(viewModel.settingsRepository.customAppRepository.getPrimaryColorInt())
                setTextColor(viewModel.settingsRepository.customAppRepository.getButtonTextColorInt())
            }
        return binding.root
    }

    override fun onDestroy() {
        // The observer is tied to viewLifecycleOwner, but it is also removed explicitly here.
        viewModel.countryCodeList.removeObserver(listObserver)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.toolbarBinding.closeButton.setOnClickListener {
            dismiss()
        }
        binding.button.setOnClickListener {
            // Passes only the picked code's name, and closes the dialog even when nothing was
            // picked.
            selectedCode?.let { onSearchChanged.invoke(it.name) }
            dismiss()
        }
        binding.editText.addTextChangedListener(searchWatcher)
        // loadList observes with viewLifecycleOwner, which exists only once the view has been
        // created.
        loadList()
    }

    private fun loadList() {
        viewModel.countryCodeList.observe(viewLifecycleOwner, listObserver)
        // Opens the bundled JSON asset as a stream and passes it to getCountryCodeList, which runs
        // in viewModelScope.
        val codes = resources.assets.open("prefix.json")
        viewModel.viewModelScope.launch { viewModel.getCountryCodeList(codes) }
    }

    override fun onCountryCodeSelected(code: CountryPhoneCode) {
        selectedCode = code
        // The button stays enabled after the first pick; another pick only replaces selectedCode.
        binding.button.isEnabled = true
    }

    private val searchWatcher =
        object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    val text = it.toString()
                    // An empty search shows the whole list again
                    val codes = if (text.isNotEmpty()) {
                        CountryPhoneCodeList().apply {
                            // Matches name as a case-insensitive substring, so "an" and "AN" keep
                            // the same entries.
                            addAll(viewModel.countryCodeListValue.filter { code -> code.name.contains(text, true) })
                        }
                    } else {
                        viewModel.countryCodeListValue
                    }
                    (viewModel.countryCodeListLiveData as MutableLiveData<CountryPhoneCodeList>).value = codes
                }
            }
        }
    private val listObserver =
        Observer { it: CountryPhoneCodeList ->
            binding.recycler.layoutManager = LinearLayoutManager(requireContext())
            binding.recycler.setHasFixedSize(true)
            // Builds a new adapter for every emission over the emitted list and passes this
            // fragment to receive row picks.
            val adapter = CountryCodeAdapter(
                it,
                this,
                viewModel.settingsRepository.customAppRepository.getPrimaryColorInt(),
                viewModel.settingsRepository.customAppRepository.getButtonTextColorInt()
            )
            binding.recycler.adapter = adapter
        }
    /**
     * Does nothing by default; the host must assign it before the confirm button is pressed to
     * receive the chosen name.
     */
    var onSearchChanged = { text: String -> }
}
