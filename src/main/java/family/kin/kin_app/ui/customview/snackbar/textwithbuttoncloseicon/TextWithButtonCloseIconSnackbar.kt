/*
 * Builds a bottom bar showing a message, a text button and a tappable content area, using one
 * custom content view that also serves as the bar's animation callback. make inflates the content
 * layout, wraps it in the bar, then sets both texts and wires both click handlers; nothing is
 * shown until the caller calls show(). Each setter looks up the content view again among the bar's
 * children, then its child views by id, so a missing view makes that setter do nothing.
 */
package family.kin.kin_app.ui.customview.snackbar.textwithbuttoncloseicon

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.children

import com.google.android.material.snackbar.BaseTransientBottomBar

import family.kin.kin_app.R
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks

class TextWithButtonCloseIconSnackbar(parent: ViewGroup, content: TextWithButtonCloseIconSnackbarView) : BaseTransientBottomBar<TextWithButtonCloseIconSnackbar>(parent, content, content) {

    /**
     * The base class wraps content in its own snackbar layout; clearing that wrapper's background
     * and padding leaves only the inflated content visible.
     */
    init {
        view.apply {
            setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.transparent))
            setPadding(0, 0, 0, 0)
        }
    }

    companion object {
        fun make(
            viewGroup: ViewGroup,
            message: String,
            buttonMessage: String,
            actionOnButtonClicked: () -> Unit
        ): TextWithButtonCloseIconSnackbar {
            // The cast throws ClassCastException if the layout's root is not a
            // TextWithButtonCloseIconSnackbarView; attachToRoot is false because the base class
            // adds the view to its own wrapper.
            return TextWithButtonCloseIconSnackbar(
                viewGroup,
                LayoutInflater.from(viewGroup.context).inflate(
                    R.layout.snackbar_text_with_button_close_icon_container_layout,
                    viewGroup,
                    false
                ) as TextWithButtonCloseIconSnackbarView
            ).apply {
                setMainText(message)
                setButtonText(buttonMessage)
                setButtonClickListener(actionOnButtonClicked)
                setOnCloseButtonClickListener()
            }
        }
    }

    private fun setMainText(message: String): TextWithButtonCloseIconSnackbar {
        view.children.filterIsInstance<TextWithButtonCloseIconSnackbarView>().firstOrNull()?.findViewById<TextView>(
            R.id.text_tv
        )?.text = message

        return this
    }

    private fun setButtonText(message: String): TextWithButtonCloseIconSnackbar {
        view.children.filterIsInstance<TextWithButtonCloseIconSnackbarView>().firstOrNull()?.findViewById<TextView>(
            R.id.button_tv
        )?.text = message
        return this
    }

    private fun setButtonClickListener(action: () -> Unit): TextWithButtonCloseIconSnackbar {
        view.children.filterIsInstance<TextWithButtonCloseIconSnackbarView>().firstOrNull()?.findViewById<TextView>(
            R.id.button_tv
        )?.setOnClickListenerHandlingMultipleClicks {
            action.invoke()
            dismiss()
        }
        return this
    }

    private fun setOnCloseButtonClickListener(): TextWithButtonCloseIconSnackbar {
        // The listener sits on the whole content view, so a tap anywhere outside the button
        // dismisses the bar without running the action.
        view.children.filterIsInstance<TextWithButtonCloseIconSnackbarView>().firstOrNull()?.setOnClickListener {
            dismiss()
        }
        return this
    }
}
