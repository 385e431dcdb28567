/*
 * Builds a labelled text field from XML attributes: init reads a hint string, three colours and
 * two integer codes, inflates the binding, applies them to the inner edit text and adds the
 * inflated root to this layout. A focus listener shows the small hint label only while the field
 * has focus or holds non-blank text. When the input-type code maps to Password, a toggle switches
 * masking on and off, and its tint follows whether the field is empty. The public methods forward
 * text, listeners and focus requests to the inner edit text, so they all depend on binding, which
 * is assigned only when an attribute set was supplied.
 */
package family.kin.kinuikit.customview

import android.content.Context
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import family.kin.kinuikit.R
import family.kin.kinuikit.customview.kintextinputviewtype.KinTextInputViewImeOption
import family.kin.kinuikit.customview.kintextinputviewtype.KinTextInputViewInputType
import family.kin.kinuikit.databinding.KinOnboardingTextInputViewBinding
import family.kin.kinutils.extensions.afterTextChanged
import family.kin.kinutils.extensions.afterTextChangedAllowFirst
import family.kin.kinutils.extensions.doAfterTextChangedDismissingFirst
import family.kin.kinutils.extensions.getColorOrElse
import family.kin.kinutils.extensions.getResourceIdOrElse
import family.kin.kinutils.extensions.getTextOrEmpty
import family.kin.kinutils.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kinutils.extensions.setTint

class  KinOnboardingTextInputView: FrameLayout {

    constructor(context: Context): super(context) { init(null) }
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) { init(attrs) }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    /**
     * Public so callers can reach the inner views; it is assigned only inside init, after the
     * attribute-set check.
     */
    lateinit var binding: KinOnboardingTextInputViewBinding
    /**
     * Built from the integer attribute code; comparing it with Password decides whether the toggle
     * and tinting logic run at all.
     */
    private lateinit var kinTextInputViewInputType: KinTextInputViewInputType
    private lateinit var kinTextInputViewImeOption: KinTextInputViewImeOption
    /**
     * Starts false and is flipped by each toggle click through setPasswordVisible.
     */
    private var isPasswordVisible = false

    private fun init(attrs: AttributeSet?) {
        // A view built without attributes returns here, so nothing is inflated or added and
        // binding stays unassigned.
        attrs ?: return
        context.obtainStyledAttributes(
            attrs,
            R.styleable.KinOnboardingTextInputView,
        ).run {
            val smallHintTextId = getResourceIdOrElse(R.styleable.KinOnboardingTextInputView_kotiv_hint_text, null)
            // Each colour falls back to -1 when its attribute is absent, and that value is applied
            // unchanged below.
            val smallHintTextColor = getColorOrElse(context, R.styleable.KinOnboardingTextInputView_kotiv_small_hint_text_color, -1)
            val bigHintTextColor = getColorOrElse(context, R.styleable.KinOnboardingTextInputView_kotiv_big_hint_text_color, -1)
            val mainTextColor = getColorOrElse(context, R.styleable.KinOnboardingTextInputView_kotiv_main_text_color, -1)
            val inputType = getInt(R.styleable.KinOnboardingTextInputView_kotiv_input_type, -1)
            val imeOption = getInt(R.styleable.KinOnboardingTextInputView_kotiv_ime_option, -1)
            // All values are already copied into locals, so the typed array can be released before
            // the view is built.
            recycle()

            // Inflated without a parent; it is attached by addView at the end of this block.
            binding = KinOnboardingTextInputViewBinding.inflate(LayoutInflater.from(context))

            // The same string serves as the small label above the field and as the placeholder
            // inside it.
            val hintText = context.getString(smallHintTextId)
            binding.smallHintTv.text = hintText
            binding.textInputEditText.hint = hintText
            binding.smallHintTv.setTextColor(smallHintTextColor)
            binding.textInputEditText.setHintTextColor(bigHintTextColor)
            binding.textInputEditText.setTextColor(mainTextColor)

            // A missing attribute reaches create as -1.
            kinTextInputViewInputType = KinTextInputViewInputType.create(inputType)
            binding.textInputEditText.inputType = kinTextInputViewInputType.getInputType()
            kinTextInputViewImeOption = KinTextInputViewImeOption.create(imeOption)
            binding.textInputEditText.imeOptions = kinTextInputViewImeOption.getImeOption()

            // If the text is non-blank the label stays visible whatever the focus; if it is blank
            // the label follows focus, so typing only spaces and then leaving the field hides it.
            binding.textInputEditText.setOnFocusChangeListener { _, hasFocus ->
                val isTextNotEmpty = binding.textInputEditText.getTextOrEmpty().isNotBlank()
                when {
                    isTextNotEmpty -> binding.smallHintTv.visibility = VISIBLE
                    else -> binding.smallHintTv.visibility = if (hasFocus) VISIBLE else GONE
                }
            }

            if (kinTextInputViewInputType == KinTextInputViewInputType.Password) {
                binding.passwordToggle.visibility = VISIBLE
                // Starts masked, which sets the eye icon and the password transformation.
                setPasswordVisible(false)

                // Sets the first tint from the text present at construction, usually empty.
                updatePasswordToggleColorIfApplicable()

                binding.passwordToggle.setOnClickListenerHandlingMultipleClicks {
                    setPasswordVisible(!isPasswordVisible)
                }
            }

            addView(binding.root)
        }
    }

    /** Access-Related Methods: */
    fun setOnTextChangedListenerAllowFirst(allowFirstEmission: Boolean, actionOnTextChanged: (text: String) -> Unit) {
        // Unlike setOnTextChangedListener, this does not refresh the toggle tint.
        binding.textInputEditText.afterTextChangedAllowFirst(allowFirstEmission) { actionOnTextChanged(it) }
    }

    fun setOnTextChangedListenerDismissingFirst(actionOnTextChanged: (text: String) -> Unit) {
        binding.textInputEditText.doAfterTextChangedDismissingFirst { actionOnTextChanged(it.toString()) }
    }

    fun setOnTextChangedListener(actionOnTextChanged: (text: String) -> Unit) {
        // Only this variant keeps the toggle tint in step with the text, so the tint stays at its
        // initial state unless a caller registers here.
        binding.textInputEditText.afterTextChanged {
            updatePasswordToggleColorIfApplicable()
            actionOnTextChanged(it)
        }
    }

    fun setText(newText: String) {
        binding.textInputEditText.setText(newText)
    }

    fun getTextOrEmpty(): String {
        return binding.textInputEditText.getTextOrEmpty()
    }

    fun setOnEditorActionListener(action: () -> Unit) {
        // Every editor action runs the callback and returns true, which consumes it; the action ID
        // is not passed on, so all actions behave alike.
        binding.textInputEditText.setOnEditorActionListener { _, _, _ ->
            action()
            true
        }
    }

    /** Password-Related Methods: */
    private fun setPasswordVisible(value: Boolean) {
        // The flag is stored before the visuals change, so the next click inverts the state that
        // is shown.
        isPasswordVisible = value
        if (value) setStateDisplayedPassword() else setStateHiddenPassword()
    }

    private fun updatePasswordToggleColorIfApplicable() {
        // Lets the text listener call this on any view; non-password fields return at once.
        if (kinTextInputViewInputType != KinTextInputViewInputType.Password) { return }
        // This uses isEmpty, whereas the focus listener uses isNotBlank, so a field holding only
        // spaces gets the filled tint while its label can still hide.
        if (binding.textInputEditText.getTextOrEmpty().isEmpty()) {
            binding.passwordToggle.setTint(R.attr.colorSecondary_300)
        } else {
            binding.passwordToggle.setTint(R.attr.colorPrimary_100)
        }
    }

    private fun setStateDisplayedPassword() {
        // While the password is shown, the icon is eye_off, offering to hide it again.
        binding.passwordToggle.setImageResource(R.drawable.ic_eye_off)
        binding.textInputEditText.transformationMethod = HideReturnsTransformationMethod.getInstance()
        // Puts the cursor back at the end of the text after the transformation changes.
        binding.textInputEditText.setSelection(binding.textInputEditText.length())
    }

    private fun setStateHiddenPassword() {
        binding.passwordToggle.setImageResource(R.drawable.ic_eye)
        // While masked, the icon is the open eye, offering to reveal the text.
        binding.textInputEditText.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.textInputEditText.setSelection(binding.textInputEditText.length())
    }

    fun requestEditTextFocus() {
        binding.textInputEditText.requestFocus()
    }
}
