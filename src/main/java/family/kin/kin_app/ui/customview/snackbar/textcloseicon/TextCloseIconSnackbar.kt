/*
 * Builds a bottom bar that shows one message together with a close control, using a custom content
 * view. The make function inflates that content view, wraps it in this bar, sets the message and
 * makes a click on the content dismiss the bar. The bar's own background and padding are cleared
 * so that only the custom content is visible.
 */
package family.kin.kin_app.ui.customview.snackbar.textcloseicon

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.google.android.material.snackbar.BaseTransientBottomBar
import family.kin.kin_app.R

class TextCloseIconSnackbar(
    parent: ViewGroup,
    content: TextCloseIconSnackbarView
) : BaseTransientBottomBar<TextCloseIconSnackbar>(parent, content, content) {

    companion object {
        fun make(viewGroup: ViewGroup, message: String): TextCloseIconSnackbar {
            val inflater = LayoutInflater.from(viewGroup.context)
            // This throws ClassCastException if the layout's root is not a
            // TextCloseIconSnackbarView.
            val view = inflater.inflate(R.layout.snackbar_text_close_icon_container_layout, viewGroup, false) as TextCloseIconSnackbarView

            return TextCloseIconSnackbar(viewGroup, view).setText(message).setOnCloseButtonClickListener()
        }
    }

    init {
        view.setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.transparent))
        view.setPadding(0, 0, 0, 0)
    }

    private fun setText(message: String): TextCloseIconSnackbar {
        // This searches only the direct children of the bar's view. If no matching child is found,
        // the message is silently not set.
        val textCloseIconSnackbarView = view.children.firstOrNull { it is TextCloseIconSnackbarView } as TextCloseIconSnackbarView?
        val textView = textCloseIconSnackbarView?.findViewById<TextView>(R.id.text_tv)
        textView?.text = message

        return this
    }

    private fun setOnCloseButtonClickListener(): TextCloseIconSnackbar {
        val textCloseIconSnackbarView = view.children.firstOrNull { it is TextCloseIconSnackbarView } as TextCloseIconSnackbarView?

        textCloseIconSnackbarView?.setOnClickListener {
            this.dismiss()
        }

        return this
    }

}
