/*
 * Null-tolerant extensions for Android views: most take a nullable receiver, and often a nullable
 * Context, and return quietly when either is null, then resolve a color, drawable, font or theme
 * attribute and apply it to the view. Click handling drops repeated taps by comparing elapsed time
 * against a MultipleClicksHandler's lastClickTime and threshold, which the handler carries between
 * clicks. Several TextWatcher wrappers forward text changes, with variants that debounce through a
 * coroutine scope or drop the first event. Bottom sheet helpers look up the BottomSheetBehavior
 * attached to a view, and viewScope caches a coroutine scope in the view's tags while the view is
 * attached.
 */
package family.kin.kinutils.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.os.SystemClock
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ImageViewCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import family.kin.kin_app.extensions.ViewCoroutineScope
import family.kin.kinutils.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A fresh handler is made per call, so the window only covers this listener; pass one shared
 * handler to the other overload to throttle several views together.
 */
fun View?.setOnClickListenerHandlingMultipleClicks(block: () -> Unit) {
    this.setOnClickListenerHandlingMultipleClicks(MultipleClicksHandler(), block)
}

fun View?.setOnClickListenerHandlingMultipleClicks(
    handler: MultipleClicksHandler,
    block: () -> Unit,
) {
    // A null receiver registers nothing.
    this?.setOnClickListener {
        // SystemClock.elapsedRealtime is in milliseconds, so threshold is compared in
        // milliseconds; with a threshold of 500 and a last accepted tap at 10000, a tap at 10300
        // is dropped and one at 10600 runs.
        if (SystemClock.elapsedRealtime() - handler.lastClickTime < handler.threshold) {
            return@setOnClickListener
        }
        // Only accepted taps move the timestamp, so dropped taps never extend the window; it is
        // set before block runs.
        handler.lastClickTime = SystemClock.elapsedRealtime()
        block()
    }
}

fun View?.setBackgroundColor(
    context: Context?,
    @ColorRes color: Int,
) {
    if (this == null) return
    if (context == null) return
    // ContextCompat.getColor resolves the color against the passed context's theme.
    this.setBackgroundColor(ContextCompat.getColor(context, color))
}

fun View?.setBackgroundDrawable(
    context: Context?,
    @DrawableRes drawable: Int,
) {
    if (this == null) return
    if (context == null) return
    // The drawable is loaded from the view's own resources with no theme; the context is only
    // checked for null.
    this.background = ResourcesCompat.getDrawable(this.resources, drawable, null)
}

fun View?.setBackgroundTint(
    context: Context?,
    @ColorRes color: Int,
) {
    if (this == null) return
    if (context == null) return
    this.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, color))
}

fun FrameLayout?.setBackgroundDrawable(
    context: Context?,
    @DrawableRes drawable: Int,
) {
    if (this == null) return
    if (context == null) return
    // Same as the View overload, loading from the layout's resources with no theme.
    this.background = ResourcesCompat.getDrawable(this.resources, drawable, null)
}

fun TextView?.setTextColor(
    context: Context?,
    @ColorRes color: Int,
) {
    if (this == null) return
    if (context == null) return
    this.setTextColor(ContextCompat.getColor(context, color))
}

fun TextView?.setTextColorAttr(
    @AttrRes attrRes: Int,
) {
    if (this == null) return
    // The color comes from the TextView's own context, so no context parameter is needed.
    this.setTextColor(context.getColorFromAttr(attrRes))
}

fun TextView?.setTextColorLinkAttr(
    @AttrRes attrRes: Int,
) {
    if (this == null) return
    this.setLinkTextColor(context.getColorFromAttr(attrRes))
}

fun TextView?.setFont(
    context: Context?,
    @FontRes font: Int,
) {
    if (this == null) return
    if (context == null) return
    this.typeface = ResourcesCompat.getFont(context, font)
}

fun ImageView?.setBackgroundTint(
    context: Context?,
    @ColorRes color: Int,
) {
    if (this == null) return
    if (context == null) return
    // The color is applied as the image tint through ImageViewCompat, not to the view background.
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ContextCompat.getColor(context, color)))
}

fun ImageView?.setTint(
    @AttrRes attrRes: Int,
) {
    if (this == null) return
    if (this.context == null) return
    this.setImageTintList(ColorStateList.valueOf(context.getColorStateListFromAttr(attrRes)))
}

fun ImageView?.setTint(
    context: Context?,
    @ColorRes color: Int,
) {
    if (this == null) return
    if (context == null) return
    this.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, color)))
}

fun FloatingActionButton?.setBackgroundTint(
    context: Context?,
    @ColorRes color: Int,
) {
    if (this == null) return
    if (context == null) return
    this.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, color))
}

fun EditText?.setHintTextColor(
    context: Context?,
    @ColorRes color: Int,
) {
    if (this == null) return
    if (context == null) return
    // The color is read from the view's resources with a null theme; the context argument is only
    // checked for null.
    this.setHintTextColor(this.resources.getColor(color, null))
}

fun MaterialCardView?.setCardBackgroundColorAttr(
    @AttrRes attrRest: Int,
) {
    if (this == null) return
    if (this.context == null) return
    this.setCardBackgroundColor(context.getColorStateListFromAttr(attrRest))
}

fun MaterialCardView?.setCardStrokeColorAttr(
    @AttrRes attrRes: Int,
) {
    if (this == null) return
    if (this.context == null) return
    this.setStrokeColor(context.getColorFromAttr(attrRes))
}

/**
 * Extension function to simplify setting an afterTextChanged action to EditText components with debounce operator.
 */
fun EditText.afterTextChangedCoroutines(
    scope: CoroutineScope,
    afterDebounceAction: (String) -> Unit,
    immediateAction: (String) -> Unit,
) {
    this.addTextChangedListener(
        object : TextWatcher {
            // Holds the latest text seen; each launched job compares its captured text against it
            // after the delay, so only the last change in a quiet second fires.
            var searchFor = ""

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                val searchText = s.toString()

                // Runs on every change, including repeats of the same text, before the duplicate
                // check.
                immediateAction(searchText)

                // Text equal to the pending value starts no new job, so the earlier job still
                // fires.
                if (searchText == searchFor) {
                    return
                }

                searchFor = searchText

                // Jobs belong to the caller's scope, so cancelling that scope drops any pending
                // action.
                scope.launch {
                    delay(1000) // debounce timeout

                    // Typing "a" at 0 ms and "ab" at 400 ms: the first job wakes at 1000, sees
                    // "ab" and returns; the second wakes at 1400 and passes "ab".
                    if (searchText != searchFor) {
                        return@launch
                    } else {
                        afterDebounceAction(searchText)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }
        },
    )
}

fun MaterialButton?.setStrokeColorAttr(
    @AttrRes attrRes: Int,
) {
    if (this == null) return
    this.setStrokeColor(ColorStateList.valueOf(context.getColorFromAttr(attrRes)))
}

fun TextInputLayout?.setBoxBackgroundColor(
    context: Context?,
    @ColorRes color: Int,
) {
    if (this == null) return
    if (context == null) return
    // Resolved from the layout's resources with no theme; the context is only checked for null.
    this.setBoxBackgroundColor(ResourcesCompat.getColor(this.resources, color, null))
}

fun TextInputLayout?.setBoxStrokeColor(
    context: Context?,
    @ColorRes color: Int,
) {
    if (this == null) return
    if (context == null) return
    this.setBoxStrokeColor(ResourcesCompat.getColor(this.resources, color, null))
}

fun TextInputLayout?.setPlaceholderTextColorAttr(
    @AttrRes attrRes: Int,
) {
    if (this == null) return
    if (this.context == null) return
    this.setPlaceholderTextColor(ColorStateList.valueOf(context.getColorFromAttr(attrRes)))
}

/**
 * The action runs with the behavior as its receiver; a null view skips it.
 * BottomSheetBehavior.from throws if the view's layout params carry no BottomSheetBehavior.
 */
fun View?.withBottomSheetBehavior(action: (BottomSheetBehavior<View>.() -> Unit)) {
    if (this == null) return
    val bottomSheetBehavior = BottomSheetBehavior.from(this)
    action.invoke(bottomSheetBehavior)
}

/**
 * Prevents the bottom sheet from being dragged.
 */
fun View?.preventBottomSheetDragging() {
    if (this == null) {
        // Unlike the other helpers here, a null receiver throws instead of returning.
        throw IllegalArgumentException("View cannot be null")
    }
    val bottomSheetBehavior = BottomSheetBehavior.from(this)
    bottomSheetBehavior.isDraggable = false
}

/**
 * Null receiver, null text and whitespace-only text all give ""; other text is returned untrimmed,
 * so " a " stays " a ".
 */
fun EditText?.getTextOrEmpty(): String =
    this?.text?.let { editable ->
        if (editable.isBlank()) {
            ""
        } else {
            editable.toString()
        }
    }.orEmpty()

fun EditText?.setOnEditorActionListener(action: () -> Unit) {
    if (this == null) {
        return
    }

    // Returning true marks every editor action as handled, whatever its action id; the action gets
    // no view, id or event.
    this.setOnEditorActionListener { _, _, _ ->
        action()
        true
    }
}

/**
 * Extension function to simplify setting an afterTextChanged action to EditText components.
 */
fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(
        object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // A null editable reaches the callback as the string "null", since Kotlin's
                // toString on a null receiver returns that.
                afterTextChanged.invoke(editable.toString())
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }
        },
    )
}

fun EditText.afterTextChangedAllowFirst(
    allowFirstEmission: Boolean,
    afterTextChanged: (String) -> Unit,
) {
    // Captured by the watcher; false swallows exactly one afterTextChanged and then lets all later
    // ones through, while true passes every event.
    var canEmitFirstEvent = allowFirstEmission

    this.addTextChangedListener(
        object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (canEmitFirstEvent.not()) {
                    // Flipping here limits the drop to one event.
                    canEmitFirstEvent = true
                    return
                }
                afterTextChanged.invoke(editable.toString())
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }
        },
    )
}

/**
 * Simple wrapper to provide all methods but allow for dismissing the first event
 * of the EditText.
 */
fun EditText?.doAfterTextChangedDismissingFirst(block: (Editable?) -> Unit) {
    // The flag lives per call, so each registered watcher drops its own first event; a null
    // receiver registers nothing.
    var isFirst: Boolean = true
    this?.addTextChangedListener(
        object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The first afterTextChanged is always dropped, whatever caused it. The block's
                // argument may be null.
                if (isFirst) {
                    isFirst = false
                } else {
                    block(s)
                }
            }

            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }
        },
    )
}

fun TextInputEditText.appendFilter(inputFilter: InputFilter) {
    // The existing filters are copied and the new one is placed after them; the array is
    // reassigned as a whole so the view picks up the change.
    this.filters = filters.toMutableList().apply { add(inputFilter) }.toTypedArray()
}

fun View.getLocationOnScreen(): Pair<Int, Int> {
    // getLocationOnScreen writes x into index 0 and y into index 1, returned as first and second.
    val location = IntArray(2)
    this.getLocationOnScreen(location)
    return Pair(location[0], location[1])
}

fun View?.isBottomSheetExpanded(): Boolean {
    // A null view reads as false for each of these state checks; a view without a
    // BottomSheetBehavior makes from throw.
    if (this == null) return false
    return BottomSheetBehavior.from(this).state == BottomSheetBehavior.STATE_EXPANDED
}

fun View?.isBottomSheetHalfExpanded(): Boolean {
    if (this == null) return false
    return BottomSheetBehavior.from(this).state == BottomSheetBehavior.STATE_HALF_EXPANDED
}

fun View?.isBottomSheetHidden(): Boolean {
    if (this == null) return false
    return BottomSheetBehavior.from(this).state == BottomSheetBehavior.STATE_HIDDEN
}

/**
 * Coroutine scope stored on the view; a new scope is cancelled right away if the view isn't attached.
 */
val View.viewScope: CoroutineScope
    get() = getTag(R.string.view_coroutine_scope) as? CoroutineScope ?: ViewCoroutineScope().also { scope ->
        if (isAttachedToWindow) {
            // The scope itself is registered as the view's attach-state listener.
            addOnAttachStateChangeListener(scope)
            // Stored under this tag key so later reads return the same scope while it is kept.
            setTag(R.string.view_coroutine_scope, scope)
        } else {
            // A detached view gets a cancelled scope that is never stored, so each read while
            // detached builds a new one, and coroutines launched in it are cancelled at once.
            scope.cancel()
        }
    }
