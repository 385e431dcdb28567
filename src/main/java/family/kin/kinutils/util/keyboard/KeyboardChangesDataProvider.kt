/*
 * Measures the soft keyboard's height and reports it to registered activities. An invisible
 * zero-width, full-height popup is shown over the parent view in resize soft-input mode, so its
 * visible frame shrinks when the keyboard opens. Each global layout pass of the popup's view
 * recomputes the height and notifies every listener. removeGlobalLayoutListener stops those passes
 * from reporting.
 */
package family.kin.kinutils.util.keyboard

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity

class KeyboardChangesDataProvider(
    context: Context,
    windowManager: WindowManager,
    parentView: View
) : PopupWindow(context) {

    /**
     * Created before init, because initializers run in declaration order; the lambda reads
     * popupView only when invoked, after init has assigned it.
     */
    private val onGlobalLayoutListener = getOnGlobalLayoutListener(context, windowManager, parentView)

    private val popupView: LinearLayout

    private val listeners: MutableList<Listener> = mutableListOf()

    init {
        popupView = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
        }
        contentView = popupView
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        inputMethodMode = INPUT_METHOD_NEEDED
        // Zero width keeps the popup unseen while its full height spans the screen.
        width = 0
        height = WindowManager.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(0))

        // Posted so the parent is attached and has a window token when the popup is shown.
        parentView.post {
            showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0)
        }
    }

    /**
     * Only FragmentActivity instances are accepted; any other listener throws. An equal listener
     * already present is removed first, so each one is notified once.
     */
    fun putListener(listener: Listener) {
        if (listener is FragmentActivity)
            listeners.run {
                removeIf { it == listener }
                add(listener)
            }
        else
            throw IllegalArgumentException("Only activities can listen to KeyboardHeight changes")
    }

    fun removeListener(listener: Listener) {
        listeners.removeIf { it == listener }
    }

    fun removeGlobalLayoutListener() {
        popupView.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    private fun getOnGlobalLayoutListener(context: Context, windowManager: WindowManager, parentView: View): ViewTreeObserver.OnGlobalLayoutListener {
        return ViewTreeObserver.OnGlobalLayoutListener {
            val screenSize = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(screenSize)
            val r = Rect()
            popupView.getWindowVisibleDisplayFrame(r)
            // Example: a 2000 px screen, a 1100 px visible frame and a 60 px status bar give 2000
            // - 1100 - 60 = 840.
            var keyboardHeight = screenSize.heightPixels - (r.bottom - r.top)
            val resourceId: Int = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                keyboardHeight -= context.resources.getDimensionPixelSize(resourceId)
            }

            // Differences under 100 px count as a closed keyboard.
            if (keyboardHeight < 100) {
                keyboardHeight = 0
            }

            var androidQKbHeight = 0
            if (keyboardHeight != 0) {
                // Once a keyboard is detected, the IME inset bottom from the parent's root insets
                // replaces the estimate. Null root insets or any exception keeps the estimate.
                androidQKbHeight = try {
                    ViewCompat.getRootWindowInsets(parentView)!!.getInsets(WindowInsetsCompat.Type.ime()).bottom
                } catch (e: Exception) {
                    e.printStackTrace()
                    0
                }
            }

            if (androidQKbHeight != 0) {
                keyboardHeight = androidQKbHeight
            }

            val deviceWidth = screenSize.widthPixels
            val deviceHeight = screenSize.heightPixels

            val isLandscapeKeyboard = deviceWidth > deviceHeight
            val isKeyboardOpen = keyboardHeight > 0

            listeners.forEach {
                it.onKeyboardStateChanged(KeyboardStateModel(keyboardHeight, isKeyboardOpen, isLandscapeKeyboard))
            }
        }
    }

    class KeyboardStateModel(
        val keyboardHeight: Int,
        val keyboardOpen: Boolean,
        val isLandscape: Boolean
    )

    interface Listener {
        fun onKeyboardStateChanged(model: KeyboardStateModel)
    }
}
