/*
 * Wraps an inflated comment-input layout: a text field plus a negative and a positive button,
 * styled from XML attributes for hint, icons and labels. The private mode field, set through
 * setMode, decides two things: which validator enables the positive button as the text changes,
 * and which of two callbacks a positive click runs. reset empties the field and returns to Create
 * mode.
 */
package family.kin.kinuikit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import family.kin.kinuikit.R
import family.kin.kinuikit.databinding.KinCommentTextInputViewBinding
import family.kin.kinutils.domainutils.validation.CreateCommentValidator
import family.kin.kinutils.domainutils.validation.EditCommentValidator
import family.kin.kinutils.extensions.afterTextChanged
import family.kin.kinutils.extensions.afterTextChangedAllowFirst
import family.kin.kinutils.extensions.doAfterTextChangedDismissingFirst
import family.kin.kinutils.extensions.getResourceIdOrElse
import family.kin.kinutils.extensions.getStringOrEmpty
import family.kin.kinutils.extensions.getTextOrEmpty
import family.kin.kinutils.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kinutils.extensions.setOnEditorActionListener

class KinCommentTextInputView : FrameLayout {

	lateinit var binding: KinCommentTextInputViewBinding
	/**
	 * Starts as Create; setMode and reset change it.
	 */
	private var mode: Mode = Mode.Create

	constructor(context: Context) : super(context) {
		init(null)
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		init(attrs)
	}

	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		init(attrs)
	}

	/**
	 * Reads the styled attributes, applies them to the bound views, then applies Create mode
	 * before attaching the layout.
	 */
	private fun init(attributeSet: AttributeSet?) {
		if (attributeSet == null) return

		// Inflated with no parent, so the root only joins this FrameLayout through the addView
		// call at the end of init.
		binding = KinCommentTextInputViewBinding.inflate(LayoutInflater.from(context))

		val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.KinCommentTextInputView)

		val placeholderRes = typedArray.getResourceIdOrElse(R.styleable.KinCommentTextInputView_kctiv_placeholderTextRes, default = null)
		if (placeholderRes != -1) {
			binding.editText.hint = context.getString(placeholderRes)
		}

		val negativeButtonIconSrc = typedArray.getResourceIdOrElse(R.styleable.KinCommentTextInputView_kctiv_negative_iconSrc)
		binding.negativeButtonKbwiv.setIcon(negativeButtonIconSrc)

		val positiveButtonIconSrc = typedArray.getResourceIdOrElse(R.styleable.KinCommentTextInputView_kctiv_positive_iconSrc)
		binding.positiveButtonKbwiv.setIcon(positiveButtonIconSrc)

		val negativeText = typedArray.getStringOrEmpty(R.styleable.KinCommentTextInputView_kctiv_negativeTextRes, "")
		setNegativeText(negativeText)

		val positiveText = typedArray.getStringOrEmpty(R.styleable.KinCommentTextInputView_kctiv_positiveTextRes, "")
		setPositiveText(positiveText)

		// Recycled once every attribute has been read; the TypedArray must not be used after this.
		typedArray.recycle()

		// do this last after all attributes are set up
		setMode(Mode.Create)
		addView(binding.root)
	}

	fun setText(newText: String) {
		binding.editText.setText(newText)
		// Puts the cursor after the new text, for example at index 5 for "hello", so typing
		// continues at the end.
		binding.editText.setSelection(newText.length)
	}

	fun getTextOrEmpty(): String = binding.editText.getTextOrEmpty()

	fun setOnTextChangedListener(actionOnTextChanged: (String) -> Unit) {
		binding.editText.afterTextChanged { actionOnTextChanged(it) }
	}

	fun setOnEditorActionListener(action: () -> Unit) {
		binding.editText.setOnEditorActionListener(action)
	}

	fun setOnTextChangedListenerAllowFirst(allowFirstEmission: Boolean, actionOnTextChanged: (String) -> Unit) {
		binding.editText.afterTextChangedAllowFirst(allowFirstEmission = allowFirstEmission) { actionOnTextChanged(it) }
	}

	fun setOnTextChangedListenerDismissingFirst(actionOnTextChanged: (String) -> Unit) {
		binding.editText.doAfterTextChangedDismissingFirst { actionOnTextChanged(it.toString()) }
	}

	fun setNegativeText(newText: String) {
		binding.negativeButtonKbwiv.setText(newText)
	}

	fun setPositiveText(newText: String) {
		binding.positiveButtonKbwiv.setText(newText)
	}

	/**
	 * The listener reads the field when clicked, so the callback gets the text as it is at that
	 * moment.
	 */
	fun setOnNegativeButtonClickListener(action: (String) -> Unit) {
		binding.negativeButtonKbwiv.setOnClickListener { action(binding.editText.getTextOrEmpty()) }
	}

	/**
	 * Mode is checked on every click rather than when the listener is set, so a later setMode
	 * changes which callback runs without setting the listener again.
	 */
	fun setOnPositiveButtonClickListenerBasedOnMode(actionCreate: (String) -> Unit, actionEdit: (String) -> Unit) {
		binding.positiveButtonKbwiv.setOnClickListenerHandlingMultipleClicks {
			if (mode == Mode.Create) {
				actionCreate(binding.editText.getTextOrEmpty())
			} else {
				actionEdit(binding.editText.getTextOrEmpty())
			}
		}
	}

	fun setIsEnabledNegativeButton(isEnabled: Boolean) {
		binding.negativeButtonKbwiv.setIsEnabled(isEnabled)
	}

	fun setIsEnabledPositiveButton(isEnabled: Boolean) {
		binding.positiveButtonKbwiv.setIsEnabled(isEnabled)
	}

	fun kinRequestFocus() {
		binding.editText.requestFocus()
	}

	/**
	 * Stores the mode, then installs a text listener that enables the positive button only when
	 * the mode's validator accepts the current text.
	 */
	fun setMode(mode: Mode) {
		this.mode = mode
		when (mode) {
			Mode.Create -> {
				setOnTextChangedListener {
					setIsEnabledPositiveButton(CreateCommentValidator().validate(it))
				}
			}
			is Mode.Edit -> {
				setOnTextChangedListener {
					// The validator is built with the text being edited, so the result can depend
					// on how the new text compares with that original.
					setIsEnabledPositiveButton(EditCommentValidator(mode.originalText).validate(it))
				}
			}
		}
	}

	/**
	 * Clears the text before switching back to Create mode.
	 */
	fun reset() {
		setText("")
		setMode(Mode.Create)
	}

	/**
	 * Create has a single instance; each Edit carries the original comment text that its validator
	 * checks against.
	 */
	sealed class Mode {
		object Create : Mode()
		class Edit(val originalText: String) : Mode()
	}
}
