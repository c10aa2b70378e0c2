/*
 * Navigation arguments holding a nullable array of OnBoardingTask, read back from a Bundle by
 * fromBundle.
 */
package app.ui.navigation

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.onboarding.OnBoardingTask

data class BraveVanListFragmentArgs
    (val onBoardingTaskList: Array<OnBoardingTask>?) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BraveVanListFragmentArgs {
            // Setting this class loader lets the Bundle unparcel OnBoardingTask objects defined in
            // the app's classes.
            bundle.setClassLoader(BraveVanListFragmentArgs::class.java.classLoader)
            val __onBoardingTaskList : Array<OnBoardingTask>?
            if (bundle.containsKey("onBoardingTaskList")) {
                // The key must be present but its value may be null, which yields a null array;
                // every element is cast, so a parcelable of another type throws
                // ClassCastException.
                __onBoardingTaskList = bundle.getParcelableArray("onBoardingTaskList")
                    ?.map { it as OnBoardingTask }?.toTypedArray()
            } else {
                throw IllegalArgumentException("Required argument \"onBoardingTaskList\" is missing and does not have an android:defaultValue")
            }
            return BraveVanListFragmentArgs(__onBoardingTaskList)
        }
    }
}
