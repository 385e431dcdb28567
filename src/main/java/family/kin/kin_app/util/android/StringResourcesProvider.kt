/*
 * Contract resolving a string resource id to its text.
 */
package family.kin.kin_app.util.android

import androidx.annotation.StringRes

interface StringResourcesProvider {
    fun provideString(@StringRes id: Int): String
}
