package session

import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.SessionBinding

/** One session row of RoutineSessionAdapter. */
class SessionViewHolder(val binding: SessionBinding) : RecyclerView.ViewHolder(binding.getRoot())
