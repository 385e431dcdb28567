/*
 * Reads dimension resources through the supplied Context, as pixel integers or raw float values.
 */
package family.kin.kinutils.android

import android.content.Context
import android.util.TypedValue

class SystemDimenResourceProviderImpl(private val context: Context) : SystemDimenResourceProvider {

    override fun provideDimenValue(id: Int): Int {
        // getDimensionPixelSize converts the dimension to pixels and rounds it to an integer.
        return context.resources.getDimensionPixelSize(id)
    }

    override fun provideDimenValueFloat(id: Int): Float {
        val value = TypedValue()
        // Passing true resolves resource references, so value.float holds the final stored float.
        context.resources.getValue(id, value, true)
        return value.float
    }
}
