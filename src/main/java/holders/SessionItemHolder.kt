package holders

import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.SessionBinding

/** One session row of WorkoutResumeAdapter. */
class SessionItemHolder(val binding: SessionBinding) : RecyclerView.ViewHolder(binding.getRoot())
