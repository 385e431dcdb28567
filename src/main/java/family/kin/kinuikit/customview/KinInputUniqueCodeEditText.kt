/*
 * Extends the Material text field to report delete key presses and context-menu cut, copy and
 * paste to optional callbacks. Clipboard actions go through the normal handling first and then
 * notify with an Action object. Delete presses are caught by wrapping the input connection the
 * keyboard talks to.
 */
package family.kin.kinuikit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper

import com.google.android.material.textfield.TextInputEditText

class KinInputUniqueCodeEditText : TextInputEditText {

    /**
     * Both callbacks are nullable; when unset, events pass through with no notification.
     */
    var onDeleteClickedActionBlock: (() -> Unit)? = null
    var onCutCopyPasteActionBlock: ((Action) -> Unit)? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun onTextContextMenuItem(id: Int): Boolean {

        // The default handling runs first, so when a callback fires the text and clipboard already
        // show the action; its result is returned unchanged.
        val consumed = super.onTextContextMenuItem(id)

        when (id) {
            android.R.id.copy -> {
                onCutCopyPasteActionBlock?.invoke(Action.Copy)
            }
            android.R.id.cut -> {
                onCutCopyPasteActionBlock?.invoke(Action.Cut)
            }
            android.R.id.paste -> {
                onCutCopyPasteActionBlock?.invoke(Action.Paste)
            }
        }

        return consumed
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {

        val ic = super.onCreateInputConnection(outAttrs)

        // The block is captured when the keyboard opens a connection, so assigning
        // onDeleteClickedActionBlock later reaches only connections created after that.
        return InterceptDELKeyInputConnection(ic, true, onDeleteClickedActionBlock)
    }

    // Notifies the delete block whenever a DEL key press reaches the input connection
    private class InterceptDELKeyInputConnection(
        target: InputConnection?, mutable: Boolean,
        val onDeleteClickedActionBlock: (() -> Unit)?
    ) :
        InputConnectionWrapper(target, mutable) {

        override fun sendKeyEvent(event: KeyEvent): Boolean {

            // Only the ACTION_DOWN half fires the block, so one press gives one call, and the
            // event is always passed on.
            if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL)
                onDeleteClickedActionBlock?.invoke()
            return super.sendKeyEvent(event)
        }
    }

    /**
     * Sealed, so a when over Action can cover Cut, Copy and Paste without an else branch.
     */
    sealed interface Action {
        object Cut : Action
        object Copy : Action
        object Paste : Action
    }
}
