/*
 * Context helpers for plain-text clipboard copy and read, and for resolving theme colour
 * attributes.
 */
package family.kin.kinutils.extensions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat

fun Context.copyToClipboard(
    label: String,
    text: String,
) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    // If the clipboard service is not a ClipboardManager, the copy is skipped silently.
    clipboard ?: return

    val clip = ClipData.newPlainText(label, text)
    clipboard.setPrimaryClip(clip)
}

fun Context.getTextFromClipboard(): String? {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    clipboard ?: return null

    // Reads only the first clip item and returns null if there is no clip or no text.
    return clipboard.primaryClip?.getItemAt(0)?.text?.toString()
}

/**
 * A caller can pass its own TypedValue to reuse it across lookups.
 */
fun Context.getColorFromAttr(
    @AttrRes attrColor: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true,
): Int {
    theme.resolveAttribute(attrColor, typedValue, resolveRefs)
    // data is the colour integer when the attribute resolves to a colour value.
    return typedValue.data
}

fun Context.getColorStateListFromAttr(
    @AttrRes attrColor: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true,
): Int {
    theme.resolveAttribute(attrColor, typedValue, resolveRefs)

    // Works only if the resolved attribute refers to a colour resource, because the colour is
    // loaded by resourceId.
    return ContextCompat.getColor(this, typedValue.resourceId)
}
