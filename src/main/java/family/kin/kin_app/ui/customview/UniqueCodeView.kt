/*
 * Turns six single-character input fields into one code-entry widget. It inflates a layout holding
 * six EditTexts and wires them so that touching a field clears it and focuses it. The editor
 * action on each of the first five fields moves focus to the next one. Callers read the joined
 * text with getCode and may add listeners for each edit and for the editor action on the sixth
 * field. Everything after construction reads the fields through the inflated view.
 */
package family.kin.kin_app.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import family.kin.kin_app.R
import family.kin.kin_app.util.Common

/**
 * This class is used to have a custom view which is composed of 6 EditTexts
 * @see getCode() returns a String containing all 6 EditTexts content stacked one after the other
 */
class UniqueCodeView : FrameLayout {
    /**
     * Set in init during every constructor, so all public methods can rely on it once the view
     * exists.
     */
    lateinit var view : View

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
        //  get the view by inflating it through its layout file
        view = inflate(context, R.layout.cv_unique_code_view, null)
        // The layout is inflated with no parent and then added as the only child, so its root's
        // layout params come from this FrameLayout.
        addView(view)

        setListeners()
    }

    /**
     * Field contents are concatenated in order without padding, so an empty field is just skipped.
     * For example, with "1", "2", "", "4", "5" and "6" the result is "12456", which is five
     * characters.
     */
    fun getCode(): String {
        val e1 = view.findViewById<EditText>(R.id.edit1).text
        val e2 = view.findViewById<EditText>(R.id.edit2).text
        val e3 = view.findViewById<EditText>(R.id.edit3).text
        val e4 = view.findViewById<EditText>(R.id.edit4).text
        val e5 = view.findViewById<EditText>(R.id.edit5).text
        val e6 = view.findViewById<EditText>(R.id.edit6).text

        return "" + e1 + e2 + e3 + e4 + e5 + e6
    }

    /**
     * Each field's callback receives the whole code, not only that field's text. A non-empty edit
     * in fields one to five also moves focus forward.
     */
    fun setOnEditedElementListener(action : (String) -> Unit) {
        setAfterTextChanged(view.findViewById(R.id.edit1), action)
        setAfterTextChanged(view.findViewById(R.id.edit2), action)
        setAfterTextChanged(view.findViewById(R.id.edit3), action)
        setAfterTextChanged(view.findViewById(R.id.edit4), action)
        setAfterTextChanged(view.findViewById(R.id.edit5), action)
        setAfterTextChanged(view.findViewById(R.id.edit6), action)
    }

    /**
     * This replaces any editor action listener on the sixth field and consumes the action by
     * returning true.
     */
    fun setOnLastElementActionDoneListener(action : () -> Unit) {
        view.findViewById<EditText>(R.id.edit6).setOnEditorActionListener { v, actionId, event ->
            action()
            return@setOnEditorActionListener true
        }
    }

    private fun setListeners() {
        val e1 = view.findViewById<EditText>(R.id.edit1)
        val e2 = view.findViewById<EditText>(R.id.edit2)
        val e3 = view.findViewById<EditText>(R.id.edit3)
        val e4 = view.findViewById<EditText>(R.id.edit4)
        val e5 = view.findViewById<EditText>(R.id.edit5)
        val e6 = view.findViewById<EditText>(R.id.edit6)

        e1.deleteOnTouchAndGainFocus()
        e2.deleteOnTouchAndGainFocus()
        e3.deleteOnTouchAndGainFocus()
        e4.deleteOnTouchAndGainFocus()
        e5.deleteOnTouchAndGainFocus()
        e6.deleteOnTouchAndGainFocus()

        e1.propagateFocusToNext(e2)
        e2.propagateFocusToNext(e3)
        e3.propagateFocusToNext(e4)
        e4.propagateFocusToNext(e5)
        e5.propagateFocusToNext(e6)
    }

    /**
     * Returning false lets the EditText still handle the touch itself. The text is cleared on
     * every touch event the listener receives, not only the first.
     */
    private fun EditText?.deleteOnTouchAndGainFocus() {
        if (this == null)
            return

        this.setOnTouchListener { view, motionEvent ->
            this.requestFocus()
            this.requestLayout()
            this.setText("")
            return@setOnTouchListener false
        }
    }

    /**
     * The sixth field gets no forward link, which leaves its editor action free for
     * setOnLastElementActionDoneListener.
     */
    private fun EditText?.propagateFocusToNext(to : EditText?) {
        if (this == null)
            return
        if (to == null)
            return

        this.setOnEditorActionListener { _, _, _ ->
            to.requestFocus()
            return@setOnEditorActionListener true
        }
    }

    private fun setAfterTextChanged(editText: EditText?, action : (String) -> Unit) {
        if (editText == null)
            return

        // A null result marks the last field, which has no next field to focus.
        val nextEditTextId = when(editText.id) {
            R.id.edit1 -> R.id.edit2
            R.id.edit2 -> R.id.edit3
            R.id.edit3 -> R.id.edit4
            R.id.edit4 -> R.id.edit5
            R.id.edit5 -> R.id.edit6
            else -> null
        }

        with(Common) { editText.afterTextChanged { s ->
            action(getCode())

            // This stops focus from moving when the field has just been emptied, for example by
            // the touch handler clearing it.
            if (s.isEmpty())
                return@afterTextChanged
            if (nextEditTextId == null)
                return@afterTextChanged

            view.findViewById<EditText>(nextEditTextId).requestFocus()
        } }
    }


}
