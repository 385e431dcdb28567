/*
 * Wraps one caption text field whose hint, line limit, length limit and text and hint colours all
 * come from required XML attributes. After each edit, the text length is compared with the length
 * limit to show or hide a limit-reached cell and to swap the field's background. Callers write and
 * read the text through setText and getTextOrEmpty and can add their own change listener. When
 * built from code without attributes, nothing is inflated and binding stays unset.
 */
package family.kin.kinuikit.customview

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import family.kin.kinuikit.R
import family.kin.kinuikit.databinding.KinMediaCaptionInputViewBinding
import family.kin.kinutils.extensions.afterTextChanged
import family.kin.kinutils.extensions.getResourceIdOrElse
import family.kin.kinutils.extensions.getTextOrEmpty

class KinMediaCaptionInputView : FrameLayout {
    lateinit var binding: KinMediaCaptionInputViewBinding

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

    private fun init(set: AttributeSet?) {
        if (set == null) return

        // Inflated with no parent; the root is added only at the end of init, after every
        // attribute has been applied.
        binding = KinMediaCaptionInputViewBinding.inflate(LayoutInflater.from(context))

        // #2 extract necessary attrs
        val hintId: Int
        val maxLines: Int
        val maxLength: Int
        val hintTextColor: Int?
        val textColor: Int?
        context.obtainStyledAttributes(set, R.styleable.KinMediaCaptionInputView).apply {
            hintId = getResourceIdOrElse(R.styleable.KinMediaCaptionInputView_kmciv_hint)
            // default val is meaningless, only a sentinel for the checks below; every int is a
            // colour (-1 is opaque white), so a colour that is absent reads as null instead
            maxLines = getInt(R.styleable.KinMediaCaptionInputView_kmciv_maxLines, -1)
            maxLength = getInt(R.styleable.KinMediaCaptionInputView_kmciv_maxLength, -1)
            hintTextColor = if (hasValue(R.styleable.KinMediaCaptionInputView_kmciv_hintTextColor)) getColor(R.styleable.KinMediaCaptionInputView_kmciv_hintTextColor, -1) else null
            textColor = if (hasValue(R.styleable.KinMediaCaptionInputView_kmciv_textColor)) getColor(R.styleable.KinMediaCaptionInputView_kmciv_textColor, -1) else null
            // recycle it to reuse it
            recycle()
        }
        // Every attribute is required: a -1 sentinel or a null colour makes check throw
        // IllegalStateException, so a layout missing any of them fails while the view is being
        // inflated.
        check(hintId != -1)
        check(maxLines != -1)
        check(maxLength != -1)
        check(hintTextColor != null)
        check(textColor != null)

        // #3 apply all necessary
        // #3.1 apply proprts
        binding.editText.hint = context.getString(hintId)
        binding.editText.maxLines = maxLines
        // Assigning the array replaces any filters the field already had, so the length cap is its
        // only filter.
        binding.editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        binding.editText.setHintTextColor(hintTextColor)
        binding.editText.setTextColor(textColor)
        // #3.2 listen when max length appears to update
        binding.editText.afterTextChanged {
            // Runs after every edit, so the limit state follows the text. For example, with
            // maxLength 80 a 79-character caption stays neutral, and the 80th character shows the
            // cell.
            checkLengthAndUpdateLimitReachedCellVisibility(it.length, maxLength)
        }

        // #4 inflate layout
        addView(binding.root)
    }

    private fun checkLengthAndUpdateLimitReachedCellVisibility(currLength: Int, maxLength: Int) {
        // Uses >= because the length filter stops the text from going past maxLength, so an
        // exactly full field is how the limit is reached.
        val limitReached = currLength >= maxLength
        binding.textLimitReachedCell.isVisible = limitReached
        val bgId = if (limitReached) R.drawable.bg_media_caption_input_view_jam else R.drawable.bg_media_caption_input_view_neutral
        binding.editText.setBackgroundResource(bgId)
    }

    // --------------------------------- PUBLIC ---------------------------------

    fun setText(newText: String) {
        binding.editText.setText(newText)
        // Places the caret after the text as kept, which the length filter may have cut.
        binding.editText.setSelection(binding.editText.length())
    }

    fun getTextOrEmpty(): String = binding.editText.getTextOrEmpty()

    /**
     * The caller's block receives the text after each change; the limit check is registered
     * separately in init.
     */
    fun setOnTextChangedListener(actionOnTextChanged: (String) -> Unit) =
        binding.editText.afterTextChanged {
            actionOnTextChanged(it)
        }

    @Suppress("unused")
    fun reset() = setText("")
}
