package adapters

import android.content.res.ColorStateList
import android.view.View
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

    /** The training screens' bars and spinners take the theme colour they are bound to. */
    @JvmStatic
    fun setProgressValue(progressBar: ProgressBar, color: Int) = setTintColor(progressBar, color)

    @JvmStatic
    fun setProgress(progressBar: ProgressBar, color: Int) = setTintColor(progressBar, color)

    @JvmStatic
    fun setProgressColor(progressBar: ProgressBar, color: Int) = setTintColor(progressBar, color)

    @JvmStatic
    fun bindProgressBar(view: View, color: Int) {
        if (view is ProgressBar) setTintColor(view, color)
    }

    @JvmStatic
    fun setTabIndicatorProgress(tabLayout: TabLayout, color: Int) = setTabIndicator(tabLayout, color)

    /** A loading state: the spinner shows while it is non-zero. */
    @JvmStatic
    fun bindLoadingState(progressBar: ProgressBar, state: Int) {
        progressBar.visibility = if (state != 0) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setTabProgress(tabLayout: TabLayout, color: Int) = setTabBackground(tabLayout, color)

    /** The weighing history's measure tabs (HealthTestBinding2): indicator and selected text in the colour. */
    @JvmStatic
    fun setTabIndicatorColor(tabLayout: TabLayout, color: Int) = setTabIndicator(tabLayout, color)

    @JvmStatic
    fun setTabTextColor(tabLayout: TabLayout, color: Int) = setTabBackground(tabLayout, color)

    /** A health test's tab bar: the tab at the bound index is selected (none when there is no such tab). */
    @JvmStatic
    fun setTabValue(tabLayout: TabLayout, index: Int) {
        tabLayout.getTabAt(index)?.select()
    }

    /** The bar scrolls to the tab at the bound index. */
    @JvmStatic
    fun setTabDefault(tabLayout: TabLayout, index: Int) {
        if (index in 0 until tabLayout.tabCount) tabLayout.setScrollPosition(index, 0f, true)
    }
}
