/*
 * Sets a pull-to-refresh spinner's colours from the current theme's primary colour attributes.
 */
package family.kin.kinuikit.extensions

import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import family.kin.kinuikit.R
import family.kin.kinutils.extensions.getColorFromAttr

/**
 * The receiver can be null, and the function does nothing if either the layout or the activity is
 * null.
 */
fun SwipeRefreshLayout?.setColorSchemeColorsAttr(activity: FragmentActivity?) {
    if (this == null) {
        return
    }
    if (activity == null) {
        return
    }
    // The spinner cycles through these three shades, from lightest attribute to darkest.
    setColorSchemeColors(
        activity.getColorFromAttr(R.attr.colorPrimary_400),
        activity.getColorFromAttr(R.attr.colorPrimary_500),
        activity.getColorFromAttr(R.attr.colorPrimary_600)
    )
}
