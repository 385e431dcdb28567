/*
 * Extension helpers for Android views: click and navigation listeners that drop taps arriving too
 * soon after the last accepted one, text watchers that skip the first event or debounce input,
 * coloring of views from theme attributes, a RecyclerView list delegate that dispatches DiffUtil
 * updates, and a coroutine scope cached on a view. Most receivers are nullable, and the helpers
 * return quietly on null; preventBottomSheetDragging instead throws. Throttling state lives only
 * in the MultipleClicksHandler passed in, so listeners throttle each other only when they share
 * one handler.
 */
package family.kin.kin_app.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.ActionBar
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip

import family.kin.kin_app.R
import family.kin.kin_app.util.MultipleClicksHandler
import family.kin.kin_app.util.android.ThemeFactory

import family.kin.kinutils.extensions.getColorFromAttr
import family.kin.kinutils.extensions.getColorStateListFromAttr

import kotlin.properties.Delegates

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A new handler is made per call, so this view is throttled on its own; pass one shared handler to
 * the two-argument overload to throttle a group of views together.
 */
fun View?.setOnClickListenerHandlingMultipleClicks(block: () -> Unit) {
    setOnClickListenerHandlingMultipleClicks(MultipleClicksHandler(), block)
}

/**
 * Like the View overload, each call gets its own fresh handler.
 */
fun BottomNavigationView?.setOnNavigationItemSelectedListenerHandlingMultipleClicks(block: (MenuItem) -> Boolean) {
    setOnNavigationItemSelectedListenerHandlingMultipleClicks(MultipleClicksHandler(), block)
}

fun View?.setOnClickListenerHandlingMultipleClicks(
    handler: MultipleClicksHandler,
    block: () -> Unit
) {
    this?.setOnClickListener {
        // Times come from elapsedRealtime in milliseconds. Example: if threshold were 500 and
        // lastClickTime 1000, a click at 1300 is dropped and one at 1600 runs block.
        if (SystemClock.elapsedRealtime() - handler.lastClickTime < handler.threshold) return@setOnClickListener
        // Only accepted clicks update the stamp, so a burst of dropped taps does not stretch the
        // window.
        handler.lastClickTime = SystemClock.elapsedRealtime()
        block()
    }
}

fun BottomNavigationView?.setOnNavigationItemSelectedListenerHandlingMultipleClicks(
    handler: MultipleClicksHandler,
    block: (MenuItem) -> Boolean
) {
    this?.setOnNavigationItemSelectedListener {
        // Returning false tells BottomNavigationView not to select the item, so a rejected tap
        // leaves the current selection unchanged.
        return@setOnNavigationItemSelectedListener if (SystemClock.elapsedRealtime() - handler.lastClickTime < handler.threshold) false
        else {
            handler.lastClickTime = SystemClock.elapsedRealtime()
            block(it)
        }
    }
}

/**
 * Will work as doAfterTextChanged, but dismissing first event after it was created
 */
fun EditText?.doAfterTextChangedDismissingFirst(block: (Editable?) -> Unit) {
    // Captured per call, so the first afterTextChanged after registration is swallowed whatever
    // caused it, such as an initial setText.
    var isFirst = true
    this?.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (isFirst) isFirst = false else block(s)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    })
}

/**
 * With the default attachToRoot = true, LayoutInflater returns this ViewGroup rather than the
 * inflated child; pass false to get the new view itself.
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = true): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

/**
 * Returns a property delegate. Assigning a new list diffs the old and new lists on the calling
 * thread and dispatches the changes to this adapter. Delegates.observable runs the callback after
 * the value is stored, so the adapter already sees the new list. Both checks default to equals.
 */
fun <VH : RecyclerView.ViewHolder, T> RecyclerView.Adapter<VH>.basicDiffUtil(
    initialValue: List<T>,
    areItemsTheSame: (T, T) -> Boolean = { old, new -> old == new },
    areContentsTheSame: (T, T) -> Boolean = { old, new -> old == new }
) =
    Delegates.observable(initialValue) { _, oldList, newList ->
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldList.size

            override fun getNewListSize() = newList.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                areItemsTheSame(
                    oldList[oldItemPosition],
                    newList[newItemPosition]
                )

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                areContentsTheSame(
                    oldList[oldItemPosition],
                    newList[newItemPosition]
                )
        }).dispatchUpdatesTo(this)
    }

fun View?.setBackgroundColorAttr(@AttrRes attrRes: Int) {
    this ?: return
    context ?: return
    setBackgroundColor(context.getColorFromAttr(attrRes))
}

fun View?.setBackgroundDrawableResources(@DrawableRes drawable: Int) {
    this ?: return
    context ?: return
    val res = resources
    background = ResourcesCompat.getDrawable(res, drawable, null)
}

fun TextView?.setTextColorAttr(@AttrRes attrRes: Int) {
    this ?: return
    setTextColor(context.getColorFromAttr(attrRes))
}

fun TextView?.setFontResources(font: Int) {
    this ?: return
    context ?: return
    val typeface = ResourcesCompat.getFont(context, font)
    setTypeface(typeface)
}

fun ImageView?.setTint(@AttrRes attrRes: Int) {
    this ?: return
    context ?: return
    imageTintList = ColorStateList.valueOf(context.getColorStateListFromAttr(attrRes))
}

@SuppressLint("RestrictedApi")
fun ActionBar?.setBackButtonColor(context: Context?, attrRes: Int) {
    this ?: return
    context ?: return
    val backbuttonColor = context.getColorFromAttr(attrRes)
    // The drawable is resolved with the theme built for AppTheme, so attributes inside
    // chevron_left resolve against that style; if it cannot be loaded, the bar stays unchanged.
    val upArrow =
        ResourcesCompat.getDrawable(
            context.resources,
            R.drawable.chevron_left,
            ThemeFactory.create(context, R.style.AppTheme)
        )
            ?: return
    DrawableCompat.setTint(
        upArrow,
        backbuttonColor
    )
    setHomeAsUpIndicator(upArrow)
}

/**
 * This tints the image content through ImageViewCompat, not the view background.
 */
fun ImageView?.setBackgroundTintFromAttr(@AttrRes attrRes: Int) {
    this ?: return
    context ?: return
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(context.getColorStateListFromAttr(attrRes)))
}

fun ImageView?.setColorFilterAttr(@AttrRes attrRes: Int) {
    this ?: return
    context ?: return
    // SRC_ATOP paints the color only over the image's opaque pixels, keeping its shape.
    setColorFilter(
        context.getColorFromAttr(attrRes),
        PorterDuff.Mode.SRC_ATOP
    )
}

fun MaterialCardView?.setCardBackgroundColorAttr(@AttrRes color: Int) {
    this?.setCardBackgroundColor(this.context.getColorFromAttr(color))
}

fun MaterialCardView?.setStrokeColorAttr(@AttrRes attrRes: Int) {
    this?.setStrokeColor(this.context.getColorFromAttr(attrRes))
}

fun EditText.afterTextChangedCoroutines(
    scope: CoroutineScope,
    afterDebounceAction: (String) -> Unit,
    immediateAction: (String) -> Unit
) {
    this.addTextChangedListener(object : TextWatcher {
        // Latest text a debounce job was started for; every job checks it after waking.
        var searchFor = ""

        override fun afterTextChanged(editable: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(item: CharSequence?, start: Int, before: Int, count: Int) {
            val searchText = item.toString()
            // Runs on every change, even when the text equals the last one.
            immediateAction(searchText)
            // Stops a repeat of the same text, such as a setText with unchanged content, from
            // launching another job.
            if (searchText == searchFor) return
            searchFor = searchText
            // Jobs are never cancelled here, only filtered. They run in scope and end early if
            // scope is cancelled. Example: typing "a" then "ab" within a second starts two jobs.
            // When the first wakes, searchFor is "ab", so only the second calls
            // afterDebounceAction("ab").
            scope.launch {
                delay(1000L)
                if (searchText == searchFor) afterDebounceAction(searchText)
            }
        }
    })
}

fun MaterialToolbar?.setBackgroundColorFromAttr(@AttrRes attrRes: Int) {
    this?.setBackgroundColor(this.context.getColorFromAttr(attrRes))
}

fun View?.withBottomSheetBehavior(action: (behavior: BottomSheetBehavior<View>) -> Unit) {
    this ?: return
    // BottomSheetBehavior.from throws if the view's layout params carry no BottomSheetBehavior.
    action(BottomSheetBehavior.from(this))
}

fun View?.preventBottomSheetDragging() {
    this ?: throw IllegalArgumentException("View cannot be null")
    BottomSheetBehavior.from(this).isDraggable = false
}

fun Chip?.setChipBackgroundColorAttr(@AttrRes attrRes: Int) {
    this?.setChipBackgroundColor(ColorStateList.valueOf(context.getColorStateListFromAttr(attrRes)))
}

val View.viewScope: CoroutineScope
    get() {
        // The scope is stored as a tag keyed by a string resource id, so repeated calls while
        // attached return the same instance.
        val scope = getTag(R.string.view_coroutine_scope) as? CoroutineScope
        return if (scope != null) { scope } else {
            val newScope = ViewCoroutineScope()
            // Only an attached view gets the listener and the cached tag. A detached view gets a
            // fresh scope that is already cancelled on every call, so coroutines launched in it
            // are cancelled at once.
            if (isAttachedToWindow) {
                addOnAttachStateChangeListener(newScope)
                setTag(R.string.view_coroutine_scope, newScope)
            } else {
                // Can not have job that will never get cancelled.
                newScope.cancel()
            }
            newScope
        }
    }
