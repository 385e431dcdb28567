/*
 * Shows or hides a progress indicator by switching the visibility of rlProgress inside a
 * ProgressDialogBinding. Both functions do nothing when no binding is passed in.
 */
package family.kin.kin_app.util

import android.app.Dialog
import android.content.Context
import android.view.View

import family.kin.kin_app.databinding.ProgressDialogBinding

class AlertManager {
    companion object {

        var activeCalls = 0
        var progressDialog: Dialog? = null

        fun showProgressHud(
            context: Context?,
            message: String? = null,
            progress: Int? = null,
            trans: Boolean = true,
            _progressBinding: ProgressDialogBinding? = null,
        ) {
            _progressBinding?.rlProgress?.visibility = View.VISIBLE
        }

        fun hideProgressHud(
            _progressBinding: ProgressDialogBinding? = null,
        ) {
            // GONE rather than INVISIBLE, so the hidden view also stops taking up layout space.
            _progressBinding?.rlProgress?.visibility = View.GONE
        }
    }
}
