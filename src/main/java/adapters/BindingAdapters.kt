package adapters

import android.content.res.ColorStateList
import android.widget.ProgressBar
import com.google.android.material.tabs.TabLayout

/** Binding adapters that colour tab bars and spinners with the app's primary colour. */
object BindingAdapters {

    /** The selected tab's text takes the colour; the others stay in the bar's normal text colour. */
    @JvmStatic
    fun setTabBackground(tabLayout: TabLayout, color: Int) {
        val normal = tabLayout.tabTextColors?.defaultColor ?: color
        tabLayout.setTabTextColors(normal, color)
    }

    @JvmStatic
    fun setTabIndicator(tabLayout: TabLayout, color: Int) {
        tabLayout.setSelectedTabIndicatorColor(color)
    }

    @JvmStatic
    fun setTintColor(progressBar: ProgressBar, color: Int) {
        progressBar.indeterminateTintList = ColorStateList.valueOf(color)
    }
}
