/*
 * Contract resolving a dimension resource id to a whole pixel size.
 */
package family.kin.kin_app.util.android

import androidx.annotation.DimenRes

interface SystemDimenResourceProvider {
    fun provideDimenValue(
        @DimenRes id: Int
    ): Int
}
