/*
 * Converts a dimension to pixels with getDimensionPixelSize, which rounds and keeps nonzero values
 * at one pixel or more.
 */
package family.kin.kin_app.util.android

import android.content.Context

class SystemDimenResourceProviderImpl(
    private val context: Context
) : SystemDimenResourceProvider {
    override fun provideDimenValue(id: Int): Int {
        return context.resources.getDimensionPixelSize(id)
    }
}
