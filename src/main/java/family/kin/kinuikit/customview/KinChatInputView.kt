/*
 * A chat input made of a text field, an attachments button and a row of negative/positive buttons,
 * with icons, tint, hint and labels read from styled attributes during inflation. The attachments
 * button and the button row swap visibility: the row stays hidden until a listener is registered
 * through setOnTextChangedListenerAllowFirst and the text turns non-blank, which also enables the
 * positive button. Both button click listeners pass the current text to the caller.
 * disableWithPlaceHolderText greys out the field and the attachments button.
 */
package family.kin.kinuikit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import family.kin.kinuikit.R
import family.kin.kinuikit.databinding.KinChatInputViewBinding
import family.kin.kinutils.extensions.afterTextChanged
import family.kin.kinutils.extensions.afterTextChangedAllowFirst
import family.kin.kinutils.extensions.doAfterTextChangedDismissingFirst
import family.kin.kinutils.extensions.getResourceIdOrElse
import family.kin.kinutils.extensions.getStringOrEmpty
import family.kin.kinutils.extensions.getTextOrEmpty
import family.kin.kinutils.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kinutils.extensions.setOnEditorActionListener
import family.kin.kinutils.extensions.setTint

class KinChatInputView : FrameLayout {

    lateinit var binding: KinChatInputViewBinding

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // Inflation, attribute reading and the listener setup below happen only for views built
        // with an attribute set, such as from XML.
        attrs ?: return
        binding = KinChatInputViewBinding.inflate(LayoutInflater.from(context))

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.KinChatInputView)
        val placeholderText = typedArray.getResourceIdOrElse(
            R.styleable.KinChatInputView_kchiv_placeholderTextRes, null
        )
        // The placeholder attribute is required: a resource id of -1 fails this check with
        // IllegalStateException and stops construction.
        check(placeholderText != -1)
        binding.editText.hint = context.getString(placeholderText)

        val attachmentDrawableRes = typedArray.getResourceIdOrElse(R.styleable.KinChatInputView_kchiv_attachment_iconSrc)
        binding.attachmentsButton.setImageResource(attachmentDrawableRes)

        val attachmentDrawableTint = typedArray.getResourceIdOrElse(R.styleable.KinChatInputView_kchiv_attachment_iconTint)
        binding.attachmentsButton.setTint(context, attachmentDrawableTint)

        // State: (1) default
        val negativeDrawableRes = typedArray.getResourceIdOrElse(R.styleable.KinChatInputView_kchiv_negative_iconSrc)
        binding.negativeButtonKbwiv.setIcon(negativeDrawableRes)

        // State: (2)
        val positiveDrawableRes = typedArray.getResourceIdOrElse(R.styleable.KinChatInputView_kchiv_positive_iconSrc)
        binding.positiveButtonKbwiv.setIcon(positiveDrawableRes)

        // A missing label attribute falls back to the empty string, so that button shows no text.
        setNegativeText(typedArray.getStringOrEmpty(R.styleable.KinChatInputView_kchiv_negativeTextRes, ""))
        setPositiveText(typedArray.getStringOrEmpty(R.styleable.KinChatInputView_kchiv_positiveTextRes, ""))

        // Recycled only after every attribute is read, because a TypedArray must not be used after
        // recycle.
        typedArray.recycle()

        // Setup layout
        binding.attachmentsButton.visibility = View.VISIBLE
        // Matches the empty-field state that the AllowFirst listener later restores for blank
        // text: attachments shown, button row hidden.
        binding.bottomButtonsContainer.visibility = View.GONE

        // Consume clicks so they don't propagate to the parent views
        binding.parentContainer.setOnClickListener { }
        binding.mainContainer.setOnClickListener { }

        // Add the inflated layout
        addView(binding.root)
    }

    fun setText(newText: String) = with(binding.editText) {
        setText(newText)
        // Moves the cursor to the end of the new text; for "hello" the selection is placed at
        // index 5.
        setSelection(newText.length)
    }

    fun getTextOrEmpty(): String = binding.editText.getTextOrEmpty()

    fun setOnTextChangedListener(actionOnTextChanged: (String) -> Unit) {
        binding.editText.afterTextChanged { actionOnTextChanged(it) }
    }

    fun setOnEditorActionListener(action: () -> Unit) {
        binding.editText.setOnEditorActionListener(action)
    }

    fun setOnTextChangedListenerAllowFirst(
        allowFirstEmission: Boolean,
        actionOnTextChanged: (String) -> Unit) {
        binding.editText.afterTextChangedAllowFirst(allowFirstEmission) { text ->
            // Show the attachments button when the field is empty
            if (text.isBlank()) {
                binding.attachmentsButton.visibility = View.VISIBLE
                binding.bottomButtonsContainer.visibility = View.GONE
            } else {
                binding.attachmentsButton.visibility = View.GONE
                binding.bottomButtonsContainer.visibility = View.VISIBLE
            }
            // The positive button is enabled exactly when the row is shown, so a blank message
            // cannot be confirmed with it.
            setIsEnabledPositiveButton(!text.isBlank())

            // The caller's callback runs after the view has updated its own visibility and button
            // state.
            actionOnTextChanged(text)
        }
    }

    fun setOnTextChangedListenerDismissingFirst(actionOnTextChanged: (String) -> Unit) {
        binding.editText.doAfterTextChangedDismissingFirst { actionOnTextChanged(it.toString()) }
    }

    private fun setNegativeText(newText: String) {
        binding.negativeButtonKbwiv.setText(newText)
    }

    private fun setPositiveText(newText: String) {
        binding.positiveButtonKbwiv.setText(newText)
    }

    fun setOnAttachmentsButtonClickListener(action: () -> Unit) {
        binding.attachmentsButton.setOnClickListenerHandlingMultipleClicks { action() }
    }

    fun setOnNegativeButtonClickListener(action: (String) -> Unit) {
        // The text is read at click time, so the callback gets the field's contents as they are
        // when tapped, or an empty string.
        binding.negativeButtonKbwiv.setOnClickListener { action(binding.editText.getTextOrEmpty()) }
    }

    fun setOnPositiveButtonClickListener(action: (String) -> Unit) {
        binding.positiveButtonKbwiv.setOnClickListener { action(binding.editText.getTextOrEmpty()) }
    }

    private fun setIsEnabledNegativeButton(isEnabled: Boolean) {
        binding.negativeButtonKbwiv.setIsEnabled(isEnabled)
    }

    private fun setIsEnabledPositiveButton(isEnabled: Boolean) {
        binding.positiveButtonKbwiv.setIsEnabled(isEnabled)
    }

    fun reset() {
        // Clearing goes through setText, so the cursor lands at position 0.
        setText("")
    }

    /**
     * Only the text field and the attachments button are changed; the negative and positive
     * buttons keep their state.
     */
    fun disableWithPlaceHolderText(textResId: Int) {
        with(binding){
            textInputLayout.isEnabled = false
            textInputLayout.setBoxStrokeColorStateList(
                context.getColorStateList(R.color.kin_chat_input_view_box_stroke_disabled_color_state)
            )
            textInputLayout.placeholderTextColor = context.getColorStateList(
                R.color.kin_chat_input_view_hint_text_disabled_color_state
            )
            // The same resource is set as both the layout placeholder and the field hint, so the
            // message shows whichever of the two is displayed.
            textInputLayout.placeholderText = context.getString(textResId)
            editText.hint = context.getString(textResId)
            attachmentsButton.isEnabled = false
            attachmentsButton.setTint(R.attr.colorNeutral_300)
        }
    }
}
