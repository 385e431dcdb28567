package family.kin.kinutils.extensions

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.fragment.app.DialogFragment

/**
 * Makes the dialog's window transparent, so only the layout's rounded shape shows.
 */
fun DialogFragment.prepareWindowBackgroundForRoundedCorners() {
    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
}
