package holders

import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.SessionBinding

/** The member's routine header row of WorkoutResumeAdapter: its image falls back to [fallbackImageUrl]. */
class ResumeHeaderHolder(val binding: SessionBinding, val fallbackImageUrl: String?) :
    RecyclerView.ViewHolder(binding.getRoot())
