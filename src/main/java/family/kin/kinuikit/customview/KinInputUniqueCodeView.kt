package family.kin.kinuikit.customview

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.VisibleForTesting
import com.google.android.material.textfield.TextInputEditText
import family.kin.kinuikit.databinding.KinInputUniqueCodeViewBinding
import family.kin.kinutils.extensions.appendFilter
import family.kin.kinutils.extensions.doAfterTextChangedDismissingFirst
import family.kin.kinutils.extensions.getTextFromClipboard

/**
 * Row of eight single-character boxes (editText0 to editText7) that together form one code. Typing
 * moves to the next empty box, and deleting in an empty box steps back.
 */
class KinInputUniqueCodeView : FrameLayout {
    lateinit var binding: KinInputUniqueCodeViewBinding

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        init(attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    // --------------------------------- PRIVATE ---------------------------------

    private fun init(set: AttributeSet?) {
        // Without attributes the layout is not inflated and binding stays uninitialized, so any
        // later call that reads binding throws.
        if (set == null) return

        // #1 inflate layout
        binding = KinInputUniqueCodeViewBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)

        // #2 restrain each editetx to a single character
        applyToAllMaxLengthFilter()

        // #3 set all text to all caps
        applyToAllAllCapsFilter()

        // #4 append behaviour code
        // #4.1 jump to next
        applyToAllJumpToNextBehaviour()
        // #4.2 emit code
        // handled in jump to next
        // #4.3 erase on refocus
        applyToAllAddOnFocusChangedListener()
        // #4.4 paste to all when pasting clipboard data
        applyToAllSetPasteAction()
        // #4.5 set del action that deletes and moves focus both as current text was empty
        applyToAllSetDelAction()

        // #5 request focus on first editText
        binding.editText0.requestFocus()
    }

    /**
     * Called with the joined code on every change in any box, including when a box is cleared.
     */
    private var mAction: ((String) -> Unit)? = null
    /**
     * Sets action whenever code changes. Text being targeted is the code.
     * Only 1 listener is supported at any one time using this.
     */
    fun setOnCodeChanged(action: (String) -> Unit) {
        mAction = action
    }

    /**
     * Stops listening to text changes.
     */
    @Suppress("unused")
    fun stopListeningToCodeChanges() {
        mAction = null
    }

    @VisibleForTesting
    fun getCode(): String = with(binding) {
        val text0 = "${editText0.text}"
        val text1 = "${editText1.text}"
        val text2 = "${editText2.text}"
        val text3 = "${editText3.text}"
        val text4 = "${editText4.text}"
        val text5 = "${editText5.text}"
        val text6 = "${editText6.text}"
        val text7 = "${editText7.text}"

        // Empty boxes add nothing, so boxes "A", "", "B" give "AB". The result is 0 to 8
        // characters long.
        return "$text0$text1$text2$text3$text4$text5" +
                "$text6$text7"
    }

    /**
     * Action block when the ENTER key on the last element is pressed.
     */
    fun setOnLastElementActionDoneListener(action: (String) -> Unit) = with(binding) {
        editText7.setOnEditorActionListener { _, _, _ ->
            action(getCode())
            // Returning true consumes the editor action.
            true
        }
    }

    // --------------------------------- INTERNAL ---------------------------------

    internal fun getAllEditTexts(): List<KinInputUniqueCodeEditText> =
        listOf(
            binding.editText0,
            binding.editText1,
            binding.editText2,
            binding.editText3,
            binding.editText4,
            binding.editText5,
            binding.editText6,
            binding.editText7
        )

    // --------------------------------- PRIVATE HELPERS ---------------------------------

    private fun emitCode() {
        mAction?.invoke(getCode())
    }

    private fun applyToAllJumpToNextBehaviour() =
        getAllEditTexts().forEach { setAfterTextChanged(it) }

    private fun applyToAllAddOnFocusChangedListener() =
        getAllEditTexts().forEach {
            addOnFocusChangedListener(it)
        }

    private fun applyToAllAllCapsFilter() =
        getAllEditTexts().forEach { appendAllCapsFilter(it) }

    private fun applyToAllMaxLengthFilter() =
        getAllEditTexts().forEach { appendMaxLengthFilter(it) }

    @SuppressLint("SetTextI18n")
    private fun pasteClipboardData() {
        // temporarily remove all the focus listeners to prevent clearing text whem
        // on refocus triggered due to setText
        getAllEditTexts().forEach {
            // Each setText below fires the after-text listeners, which move focus. A box that
            // gains focus with its listener attached would be wiped.
            it.onFocusChangeListener = null
        }

        val string = context.getTextFromClipboard() ?: return applyToAllAddOnFocusChangedListener()

        // Box i gets character i of the clipboard text. Characters past the eighth are ignored,
        // and shorter text leaves the remaining boxes empty. The length and caps filters also
        // apply to setText, so "ab12" fills "A", "B", "1", "2".
        getAllEditTexts().forEachIndexed { i, et ->
            et.setText("${string.getOrNull(i) ?: ""}")
        }

        // attach back the listeners
        getAllEditTexts().forEach {
            addOnFocusChangedListener(it)
        }

        // Emitted after the listeners are back, so the last value sent is the full pasted code.
        emitCode()

        // set focus to parent lts
        binding.inputUniqueCodeView.requestFocus()
    }

    private fun applyToAllSetPasteAction() =
        getAllEditTexts().forEach { it.onCutCopyPasteActionBlock = { action -> if (action is KinInputUniqueCodeEditText.Action.Paste) pasteClipboardData() } }

    private fun applyToAllSetDelAction() =
        getAllEditTexts().forEachIndexed { i, editText ->
            editText.onDeleteClickedActionBlock = {
                // Only an empty box steps back. The first box has no previous box.
                if ("${editText.text}".isEmpty() && i != 0) {
                    getAllEditTexts().getOrNull(i - 1)?.setText("")
                    // Focusing the previous box also triggers its focus listener, which clears it
                    // again.
                    getAllEditTexts().getOrNull(i - 1)?.requestFocus()
                }
            }
        }

    private fun focusNextEmpty() {
        // Scans from the first box, so focus lands on the earliest empty box, not necessarily the
        // one after the current box.
        for (ed in getAllEditTexts()) if (requestFocusOnEmpty(ed)) return
    }

    private fun addOnFocusChangedListener(editText: TextInputEditText) {
        // Gaining focus always clears the box, so re-entering a box replaces its character instead
        // of adding to it.
        editText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                (v as TextInputEditText).setText("")
            }
        }
    }

    private fun requestFocusOnEmpty(editText: TextInputEditText): Boolean {
        // Guards the non-null assertion below.
        if (editText.text == null) return false
        if (editText.text!!.isEmpty()) {
            editText.requestFocus()
            return true
        }
        return false
    }

    private fun setAfterTextChanged(editText: TextInputEditText) {
        editText.doAfterTextChangedDismissingFirst {
            emitCode()
            // Clearing or entering a blank character still emits, but does not move focus.
            if (it.isNullOrBlank()) return@doAfterTextChangedDismissingFirst
            focusNextEmpty()
        }
    }

    private fun appendAllCapsFilter(editText: TextInputEditText) {
        editText.appendFilter(InputFilter.AllCaps())
    }

    private fun appendMaxLengthFilter(editText: TextInputEditText) {
        // Appended rather than assigned, so the caps filter added in init is kept.
        editText.appendFilter(InputFilter.LengthFilter(1))
    }
}
