/*
 * Full-screen dialog that lists the children of categorySelected as filter options and passes the
 * chosen ones to a listener. The caller must set categorySelected before the view is created. If
 * it is not set, the dialog closes itself. The adapter calls onFilterAdded and onFilterRemoved,
 * which keep selectedFilters up to date and enable Apply only while at least one filter is chosen.
 * Apply builds the name list from the map keys, sends both the map and the names to the listener,
 * and closes the dialog.
 */
package shop.filter.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.repository.SettingsRepository
import app.shop.binding.DialogFilterInCategoryShopBinding
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import org.koin.android.ext.android.inject
import shop.ui.adapters.FilterAdapterListener
import shop.ui.adapters.FilterCategoryAdapter

class FilterCategoryDialog :
        DialogFragment(),
        FilterAdapterListener {

    /**************************** INITIALIZATION ****************************/
    //Bindings
    private lateinit var binding: DialogFilterInCategoryShopBinding

    //Listener
    var listener: OnFilterChangedListener? = null

    //Info
    lateinit var categorySelected: ShopCategoryItemDto
    /**
     * Keys keep the order in which they were first picked. Adding a key that is already present
     * overwrites its value but does not move it.
     */
    private val selectedFilters: LinkedHashMap<ShopCategoryItemDto, String> = LinkedHashMap()
    private val selectedNames: ArrayList<String> = ArrayList()

    //Vars
    private val viewModel: SettingsRepository by inject()

    /**************************** LIFECYCLE (OVERRIDE) ****************************/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_MyApp)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogFilterInCategoryShopBinding.inflate(layoutInflater, container, false)
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // categorySelected is lateinit with no default, and nothing in the fragment arguments
        // restores it. A dialog shown without it, or one rebuilt after process death, closes
        // instead of throwing when the field is first read.
        if (!this::categorySelected.isInitialized) {
            dismiss()
            return
        }
        binding.toolbar.title = getString(R.string.txt_filter_in)
        binding.categoryName.text = categorySelected.name

        binding.toolbar.toolbarBinding.backButton.setOnClickListener { dismiss() }

        // Apply stays disabled until the adapter reports at least one added filter.
        binding.applyButton.isEnabled = false
        //Adapter
        val categoryAdapter =
                categorySelected.children.let { FilterCategoryAdapter(it, this) }
        binding.recyclerView.adapter = categoryAdapter

        binding.applyButton.setOnClickListener {
            // The list is cleared before it is refilled so that it matches the current keys.
            // mapNotNull drops keys with a null name, so the list can be shorter than the map.
            selectedNames.clear()
            selectedNames.addAll(selectedFilters.keys.mapNotNull { it.name })
            // The listener gets this dialog's own map and list, not copies.
            listener?.onFiltersChanged(selectedFilters, selectedNames)
            dismiss()
        }

    }

    /**************************** RECYCLERVIEW CALLBACKS ****************************/

    override fun onFilterRemoved(filter: ShopCategoryItemDto) {
        selectedFilters.remove(filter)
        binding.applyButton.isEnabled = selectedFilters.isNotEmpty()
    }

    override fun onFilterAdded(e: Pair<ShopCategoryItemDto, String>) {
        selectedFilters[e.first] = e.second
        binding.applyButton.isEnabled = selectedFilters.isNotEmpty()
    }

    /**************************** INTERFACES ****************************/

    interface OnFilterChangedListener {
        fun onFiltersChanged(selectedFilters: LinkedHashMap<ShopCategoryItemDto, String>, selectedNames: ArrayList<String>)
    }
}
