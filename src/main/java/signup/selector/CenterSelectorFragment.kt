/*
 * Shows a full-screen dialog where the user searches the sign-up centers, picks one and confirms
 * it to a host listener. The host fills centers and sets listener before showing. The centers list
 * feeds an adapter whose row picks come back through onCenterSelected, which stores the choice and
 * switches the confirm button. Typed text is filtered in the view model, and the listFilteredClubs
 * results reach centersObserver, which refreshes the adapter and keeps or clears the current pick.
 */
package signup.selector

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.login.binding.SearchRecyclerBindingBase
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import selector.CenterSelectListener
import selector.CenterSelectorAdapter
import login.viewmodel.SignUpSelectorCenterViewModel
import login.viewmodel.filterCenterByText
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CenterSelectorFragment : DialogFragment(), CenterSelectListener {

    private lateinit var binding: SearchRecyclerBindingBase
    /**
     * Resolved through Koin; it also supplies the configured colors for the layout and the
     * adapter.
     */
    private val viewModel: SignUpSelectorCenterViewModel by viewModel()
    /**
     * Holds the last center passed to onCenterSelected, or null; the confirm button reads it.
     */
    var selectedCenter: CentersToRegisterItem? = null
    private var adapter: CenterSelectorAdapter? = null
    var listener: CenterSelectionListener? = null
    /** Every center open to sign-up; set before the dialog is shown. */
    val centers = arrayListOf<CentersToRegisterItem>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_MyApp)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SearchRecyclerBindingBase.inflate(
            layoutInflater,
            container,
            false
        ).apply {
            // Applies the configured primary and button text colors to the whole layout.
            setBackgroundColor(viewModel.settingsRepository.customAppRepository.getPrimaryColorInt())
            setTextColor(viewModel.settingsRepository.customAppRepository.getButtonTextColorInt())
        }
        return binding.root
    }

    override fun onDestroy() {
        // The observer is tied to viewLifecycleOwner, but it is also removed explicitly here.
        viewModel.listFilteredClubs.removeObserver(centersObserver)
        super.onDestroy()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recycler.setHasFixedSize(true)
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        // Without a listener there is nobody to deliver a choice to, so the dialog closes; the
        // adapter then stays null and centersObserver skips every update.
        if (listener != null) {
            adapter = CenterSelectorAdapter(
                centers,
                this,
                viewModel.settingsRepository.customAppRepository.getPrimaryColorInt(),
                viewModel.settingsRepository.customAppRepository.getButtonTextColorInt()
            )
            binding.recycler.adapter = adapter
        } else {
            dismiss()
        }

        binding.button.setOnClickListener {
            if (listener != null) {
                // onCenterSelected sets selectedCenter and enables this button together.
                listener!!.onCenterSelected(selectedCenter!!)
            }
        }

        view.findViewById<View>(R.id.toolbar_close_button).setOnClickListener { dismiss() }
        binding.editText.addTextChangedListener(searchWatcher)
        // Registered after the adapter is created, so the first filtered list can be applied to
        // it.
        viewModel.listFilteredClubs.observe(viewLifecycleOwner, centersObserver)
    }

    /**
     * Receives a center or null, and enables or disables the confirm button with a matching label.
     */
    override fun onCenterSelected(item: CentersToRegisterItem?) {
        selectedCenter = item
        binding.button.run {
            if (item != null) {
                isEnabled = true
                text = getString(R.string.txt_add_selected_center)
            } else {
                isEnabled = false
                text = getString(R.string.txt_select_a_center)
            }
        }
    }

    private val searchWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Filters only when more than three characters are typed or when the field is cleared;
            // for example "ab" and "abc" do nothing, "abcd" filters, and deleting back to ""
            // filters again.
            if (s != null && ((s.toString().length > 3 || s.toString().isEmpty()))) {
                // Each qualifying change launches its own coroutine over the centers list.
                viewModel.viewModelScope.launch { viewModel.filterCenterByText(s.toString(), centers) }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    }

    private val centersObserver =
        Observer { it: List<CentersToRegisterItem> ->
            adapter?.let { centerSelectorAdapter ->
                with(centerSelectorAdapter) {
                    // Replaces the list contents in place with the filtered result.
                    centers.clear()
                    centers.addAll(it)
                    // Keeps the selection only if its id is still in the new list; otherwise the
                    // adapter's position and id reset to -1 and null is reported through its
                    // listener.
                    val match = it.any { center -> center.id == selectedCenterId }
                    if (!match) {
                        selectedPosition = -1
                        selectedCenterId = -1
                        listener.onCenterSelected(null)
                    } else {
                        // Recomputes the row index because filtering moves rows; a center at index
                        // 5 in the full list may be at index 0 after filtering.
                        val center = it.filter { item -> item.id == selectedCenterId }
                        if (center.isNotEmpty()) selectedPosition = it.indexOf(center.get(0))
                    }
                    // Rebinds every row so the moved or cleared highlight is drawn.
                    notifyDataSetChanged()
                }
            }
        }
}
