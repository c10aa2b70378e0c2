/*
 * Lists the languages as radio buttons. A row is checked when its code matches the code of the
 * view model's selected language. A tap passes that language to ChangeLanguageViewModel.select.
 * The adapter keeps no selection of its own, so a new choice shows only once the rows are bound
 * again.
 */
package settings.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.repository.SettingsRepository
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.LanguageDataSettings
import settings.viewmodel.ChangeLanguageViewModel

/** The languages as a single-choice list; a tap chooses the language in the view model. */
class ChangeLanguageAdapter(
    private val items: ArrayList<Any>,
    private val viewModel: ChangeLanguageViewModel,
    private val settingsRepository: SettingsRepository,
) : RecyclerView.Adapter<ChangeLanguageAdapter.LanguageHolder>() {

    class LanguageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val option: RadioButton = view.findViewById(R.id.rb_language)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LanguageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_change_language, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: LanguageHolder, position: Int) {
        // The list is typed Any, so an item that is not a LanguageDataSettings throws
        // ClassCastException here.
        val language = items[position] as LanguageDataSettings
        holder.option.text = language.name
        // Matched by code rather than by object, so a selection survives a reloaded list of new
        // instances.
        holder.option.isChecked = viewModel.selected?.code == language.code
        holder.option.setTextColor(settingsRepository.customAppRepository.getPrimaryColorInt())
        // Set again on each bind, so a recycled holder selects the language it now shows.
        holder.option.setOnClickListener { viewModel.select(language) }
    }
}
