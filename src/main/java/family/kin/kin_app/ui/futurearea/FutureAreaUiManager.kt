/*
 * Describes a visual style for the future area as theme attribute, drawable and font resource IDs.
 * Attribute IDs must be resolved against a theme before they give an actual colour. The sealed
 * interface has two object styles, and because it is Serializable a style can be placed in a
 * Bundle.
 */
package family.kin.kin_app.ui.futurearea

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import family.kin.kin_app.R
import java.io.Serializable

sealed interface FutureAreaUiManager : Serializable {

    @get:AttrRes
    val backgroundColor: Int

    @get:AttrRes
    val selectedBackgroundColor: Int

    @get:AttrRes
    val accentColor: Int

    @get:AttrRes
    val accentSecondaryColor: Int

    @get:DrawableRes
    val tickBackgroundDrawable: Int

    @get:AttrRes
    val tickIconColor: Int

    @get:AttrRes
    val chipBackgroundColor: Int

    /**
     * NormalStyle and FutureStyle set every property to the same resources, so choosing either
     * produces the same look.
     */
    object NormalStyle : FutureAreaUiManager {
        override val backgroundColor: Int = android.R.attr.colorBackground
        override val selectedBackgroundColor: Int = R.attr.colorBackgroundSelected
        override val accentColor: Int = R.attr.colorPrimary
        override val accentSecondaryColor: Int = R.attr.colorPrimary_700
        override val tickBackgroundDrawable: Int = R.drawable.circle_primary_color
        override val tickIconColor: Int = R.attr.colorNeutral_offWhite
        override val chipBackgroundColor: Int = R.attr.colorNeutral_200
    }

    object FutureStyle : FutureAreaUiManager {
        override val backgroundColor: Int = android.R.attr.colorBackground
        override val selectedBackgroundColor: Int = R.attr.colorBackgroundSelected
        override val accentColor: Int = R.attr.colorPrimary
        override val accentSecondaryColor: Int = R.attr.colorPrimary_700
        override val tickBackgroundDrawable: Int = R.drawable.circle_primary_color
        override val tickIconColor: Int = R.attr.colorNeutral_offWhite
        override val chipBackgroundColor: Int = R.attr.colorNeutral_200
    }

    /**
     * This default getter is shared by every style; neither object overrides it, so both use the
     * same font.
     */
    val font: Int
        @FontRes
        get() = R.font.sofiapro_regular
}
