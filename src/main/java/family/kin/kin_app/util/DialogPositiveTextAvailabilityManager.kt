/*
 * Sets a TextView's text colour from a theme attribute based on an enabled flag. Enabled uses
 * colorNeutral_700 and disabled uses colorNeutral_400, and a null view is skipped without error.
 */
package family.kin.kin_app.util

import android.content.Context
import android.widget.TextView
import family.kin.kin_app.R
import family.kin.kin_app.extensions.setTextColorAttr

class DialogPositiveTextAvailabilityManager(private val context: Context) {

  /**
   * Only the text colour changes; the view's own enabled state and click handling are left
   * untouched.
   */
  fun updateText(
    textView: TextView?,
    isEnabled: Boolean
  ) {
    when (isEnabled) {
      true -> enableTextView(textView)
      false -> disableTextView(textView)
    }
  }

  private fun enableTextView(textView: TextView?) {
    if (textView == null) {
      return
    }
    textView.setTextColorAttr(R.attr.colorNeutral_700)
  }

  private fun disableTextView(textView: TextView?) {
    if (textView == null) {
      return
    }
    textView.setTextColorAttr(R.attr.colorNeutral_400)
  }
}
