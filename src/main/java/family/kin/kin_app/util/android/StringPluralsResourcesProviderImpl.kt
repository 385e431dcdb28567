/*
 * Delegates to Resources.getQuantityString: qtyString picks the plural form and formatArg fills
 * it, so in English a quantity of 1 selects the "one" form.
 */
package family.kin.kin_app.util.android

import android.content.res.Resources
import androidx.annotation.PluralsRes

class StringPluralsResourcesProviderImpl(
    private val resources: Resources
) : StringPluralsResourcesProvider {
    override fun providePluralString(
        @PluralsRes id: Int,
        qtyString: Int,
        formatArg: Int
    ): String {
        return resources.getQuantityString(id, qtyString, formatArg)
    }
}
