package session

import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.SessionBinding

/** A routine template's header row of RoutineSessionAdapter: its image falls back to [defaultImage]. */
class SessionHeaderViewHolder(val binding: SessionBinding, val defaultImage: String) :
    RecyclerView.ViewHolder(binding.getRoot())
