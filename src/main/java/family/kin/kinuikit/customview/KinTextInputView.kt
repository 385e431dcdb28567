/*
 * Wraps a Material text input layout and its edit text in a frame. When inflated from XML, it sets
 * the hint, placeholder, length limit, input type and IME option from the view's attributes. It
 * then exposes a text setter, a blank-safe text read and listener hooks. Every member reaches the
 * inner views through binding, which only init assigns, so each one needs the view to have been
 * built with an attribute set.
 */
package family.kin.kinuikit.customview

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.material.textfield.TextInputLayout
import family.kin.kinuikit.R
import family.kin.kinuikit.customview.kintextinputviewtype.KinTextInputViewImeOption
import family.kin.kinuikit.customview.kintextinputviewtype.KinTextInputViewInputType
import family.kin.kinuikit.databinding.KinTextInputViewBinding
import family.kin.kinutils.extensions.getResourceIdOrElse
import family.kin.kinutils.extensions.afterTextChanged
import family.kin.kinutils.extensions.afterTextChangedAllowFirst
import family.kin.kinutils.extensions.doAfterTextChangedDismissingFirst
import family.kin.kinutils.extensions.setPlaceholderTextColorAttr

class KinTextInputView : FrameLayout {

    lateinit var binding: KinTextInputViewBinding

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // Without attributes the layout is never inflated and binding stays unassigned, so any
        // later call that reads binding throws UninitializedPropertyAccessException.
        attrs ?: return

        this.binding = KinTextInputViewBinding.inflate(LayoutInflater.from(context))

        val ta = context.obtainStyledAttributes(attrs, R.styleable.KinTextInputView)
        val hintTextRes = ta.getResourceIdOrElse(R.styleable.KinTextInputView_ktiv_hintTextRes, null)
        // An id of -1 is treated as no hint given; any other value is looked up as a string
        // resource.
        if (hintTextRes != -1) {
            binding.textInputLayout.hint = context.getString(hintTextRes)
        }
        val maxLength = ta.getInt(R.styleable.KinTextInputView_ktiv_maxLength, -1)
        if (maxLength != -1) {
            // Assigning this one-element array replaces any filters already on the edit text; for
            // example, a maxLength of 10 stops input after ten characters.
            val filterTableLength = arrayOfNulls<InputFilter>(1)
            filterTableLength[0] = InputFilter.LengthFilter(maxLength)
            binding.textInputLayout.editText?.filters = filterTableLength
        }
        val placeholderTextRes = ta.getResourceIdOrElse(R.styleable.KinTextInputView_ktiv_placeholderTextRes, null)
        if (placeholderTextRes != -1) {
            binding.editText.setHint(context.getString(placeholderTextRes))
        }
        KinTextInputViewInputType.create(ta.getInt(R.styleable.KinTextInputView_ktiv_input_type, -1)).let {
            binding.editText.inputType = it.getInputType()
            // Only the password type gets the show/hide toggle end icon.
            if (it == KinTextInputViewInputType.Password) {
                binding.textInputLayout.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE)
            }
        }
        KinTextInputViewImeOption.create(ta.getInt(R.styleable.KinTextInputView_ktiv_ime_option, -1)).let {
            binding.editText.imeOptions = it.getImeOption()
        }
        // Recycling must follow the last attribute read, because the typed array cannot be used
        // afterwards.
        ta.recycle()

        // Only focus changes set the placeholder colour, primary 300 when focused and neutral 300
        // when not, so the layout's own colour applies until the first change.
        binding.editText.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                binding.textInputLayout.setPlaceholderTextColorAttr(R.attr.colorPrimary_300)
            } else {
                binding.textInputLayout.setPlaceholderTextColorAttr(R.attr.colorNeutral_300)
            }
        }

        this.addView(binding.root)
    }

    fun setText(newText: String) {
        binding.editText.setText(newText)
    }

    val textOrEmpty: String
        get() {
            val stepCount = binding.editText.text
            // Whitespace-only text counts as empty, so "  " gives "" while " ab " comes back
            // unchanged, spaces included.
            return if (stepCount.isNullOrBlank()) {
                ""
            } else {
                stepCount.toString()
            }
        }

    fun setOnTextChangedListener(actionOnTextChanged: (String) -> Unit) {
        binding.editText.afterTextChanged { str -> actionOnTextChanged(str) }
    }

    fun setOnEditorActionListener(action: () -> Unit) {
        // The action runs for every action id, and returning true marks the event as handled, so
        // the edit text's default IME handling is skipped.
        binding.editText.setOnEditorActionListener { v, actionId, event ->
            action()

            return@setOnEditorActionListener true
        }
    }

    fun setOnTextChangedListenerAllowFirst(allowFirstEmission: Boolean, actionOnTextChanged: (String) -> Unit) {
        binding.editText.afterTextChangedAllowFirst(allowFirstEmission) { str -> actionOnTextChanged(str) }
    }

    fun setOnTextChangedListenerDismissingFirst(actionOnTextChanged: (String) -> Unit) {
        binding.editText.doAfterTextChangedDismissingFirst { str -> actionOnTextChanged(str.toString()) }
    }
}
