package family.kin.kinutils.extensions

import android.content.Context
import android.content.res.TypedArray
import android.util.TypedValue
import androidx.annotation.StyleableRes

/**
 * Returns the resource id at index, or default when the attribute is absent. A null default
 * reads as -1, the "no resource" value the views check for.
 */
fun TypedArray.getResourceIdOrElse(
    @StyleableRes index: Int,
    default: Int? = -1,
): Int = getResourceId(index, default ?: -1)

/**
 * Returns the string at index, or default when the attribute is absent.
 */
fun TypedArray.getStringOrEmpty(
    @StyleableRes index: Int,
    default: String = "",
): String = getString(index) ?: default

/**
 * Returns the colour at index. When the attribute is absent, default is resolved as a theme
 * colour attribute; a default that isn't one (such as -1) is returned as given.
 */
fun TypedArray.getColorOrElse(
    context: Context,
    @StyleableRes index: Int,
    default: Int,
): Int {
    if (hasValue(index)) return getColor(index, default)
    val typedValue = TypedValue()
    return if (context.theme.resolveAttribute(default, typedValue, true)) typedValue.data else default
}

fun TypedArray.getBooleanOrElse(
    @StyleableRes index: Int,
    default: Boolean = false,
): Boolean = getBoolean(index, default)

fun TypedArray.getFloatOrElse(
    @StyleableRes index: Int,
    default: Float,
): Float = getFloat(index, default)

/**
 * Returns the icon's drawable id, or -1 when there is none or it can't be read.
 */
fun TypedArray.getIconRes(@StyleableRes index: Int): Int =
    try {
        getResourceId(index, -1)
    } catch (exception: Exception) {
        exception.printStackTrace()
        -1
    }
