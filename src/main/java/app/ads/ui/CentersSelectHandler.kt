/*
 * Wraps a center selection callback so that it does nothing while loading is true. Both factories
 * capture loading when they are built, so a new lambda is needed after the flag changes. The
 * Boolean version ignores its argument.
 */
package app.ads.ui

import com.zalnerix.common.entities.api.CentersData

@Suppress("FunctionName")
internal object CentersScreenActions {
    fun CentersSelectAction(
        loading: Boolean,
        onSelect: (CentersData) -> Unit,
        center: CentersData
    ): () -> Unit {
        return {
            if (!loading) {
                onSelect(center)
            }
        }
    }

    fun CentersSelectHandler(
        loading: Boolean,
        onSelect: (CentersData) -> Unit,
        center: CentersData
    ): (Boolean) -> Unit {
        return {
            if (!loading) {
                onSelect(center)
            }
        }
    }
}
