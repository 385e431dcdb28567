/*
 * Looks up strings in the Resources given at construction; an unknown id makes getString throw.
 */
package family.kin.kin_app.util.android

import android.content.res.Resources
import androidx.annotation.StringRes

class StringResourcesProviderImpl(
    private val resources: Resources
) : StringResourcesProvider {
    override fun provideString(@StringRes id: Int): String {
        return resources.getString(id)
    }
}
