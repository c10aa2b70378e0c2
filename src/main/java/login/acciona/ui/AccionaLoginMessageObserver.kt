/*
 * Shows each observed message as a short toast. requireContext throws if the fragment is detached
 * when a message arrives.
 */
package login.acciona.ui

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zalnerix.login.acciona.AccionaLoginFragment

class AccionaLoginMessageObserver(private val fragment: AccionaLoginFragment) : Observer<String> {

    override fun onChanged(message: String) {
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
