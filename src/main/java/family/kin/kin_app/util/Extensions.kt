/*
 * Groups Android helper extensions and date arithmetic inside a companion object, so callers
 * import them through Extensions.Companion. The keyboard helpers replace any editor-action
 * listener already set on the EditText. The date helpers compare a past date with the device's
 * current local calendar.
 */
package family.kin.kin_app.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Toast
import java.util.Calendar
import java.util.Date

class Extensions {
  companion object {

    fun Context.toast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

    /**
     * Returns the provider's display name for the URI. A null cursor, an empty result, a missing
     * column or a null value all give an empty string, and use closes the cursor.
     */
    fun ContentResolver.getFileName(uri: Uri) = this.query(uri, null, null, null, null)?.use {
        val column = if (it.moveToFirst()) it.getColumnIndex(OpenableColumns.DISPLAY_NAME) else -1
        if (column >= 0) it.getString(column) else null
    } ?: ""

    // execute the passed function when user cliecks the "Done" button on the keyboard.
    fun EditText.actionDone(handler: () -> Unit) {
      // Returning true consumes the Done action; any other action returns false, so the default
      // handling still runs.
      this.setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          handler()
          true
        } else false
      }
    }

    // execute the passed function when user cliecks the "Search" button on the keyboard.
    fun EditText.actionSearch(handler: () -> Unit) {
      this.setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          handler()
          true
        } else false
      }
    }

    /**
     * Counts whole years elapsed. The year difference drops by one while today's month and day are
     * still before the date's; e.g. a date on day 20 of month 5, checked on day 10 of month 5 four
     * years later, gives 3.
     */
    fun getYears(date: Date): Int {
      val dob = Calendar.getInstance()
      dob.time = date
      val today = Calendar.getInstance()
      dob.set(dob.get(Calendar.YEAR), dob.get(Calendar.MONTH), dob.get(Calendar.DAY_OF_MONTH))
      var age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR)
      if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)) {
        age--
      } else if (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
          && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)
      ) {
        age--
      }
      return age
    }

    fun getMonths(date: Date): Int {
      val dob = Calendar.getInstance()
      dob.time = date
      val today = Calendar.getInstance()
      dob.set(dob.get(Calendar.YEAR), dob.get(Calendar.MONTH), dob.get(Calendar.DAY_OF_MONTH))
      // Only the month fields are subtracted, ignoring years and days, so the result ranges from
      // -11 to 11; e.g. a date in month 10 checked in month 2 gives -8.
      return today.get(Calendar.MONTH) - dob.get(Calendar.MONTH)
    }
  }
}
