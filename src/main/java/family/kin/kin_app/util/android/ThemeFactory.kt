/*
 * Builds a fresh Theme from the context's resources and applies the style with force set to true,
 * so its attributes override values already set.
 */
package family.kin.kin_app.util.android

import android.content.Context
import android.content.res.Resources
import androidx.annotation.StyleRes

object ThemeFactory {
    fun create(
        context: Context,
        @StyleRes styleRes: Int
    ): Resources.Theme {
        return context.resources.newTheme().also {
            it.applyStyle(styleRes, true)
        }
    }
}
