package family.kin.kin_app.util

import android.app.Activity
import android.content.Context
import android.os.Environment
import androidx.core.app.ActivityCompat
import com.afollestad.materialdialogs.MaterialDialog
import family.kin.kin_app.R
import java.io.File
import java.io.IOException
import java.util.Date

object PicHelper {

    /**
     * Creates a new temp file; for [type] 200 it goes to the pictures directory with a .jpeg suffix,
     * otherwise to the root external files directory without a suffix
     */
    @Throws(IOException::class)
    fun createImageFile(context: Context, type: Int): File {
        // Timestamp prefixes the name; createTempFile adds random characters, so calls within the
        // same moment still get distinct files.
        val timeStamp = Common.formatterFile.format(Date())
        val directory: String?
        var sufix = ""
        if (type == 200) {
            directory = Environment.DIRECTORY_PICTURES
            sufix = ".jpeg"
        } else {
            directory = null
        }
        // A null directory selects the root external files dir; if this returns null,
        // createTempFile falls back to the system temp dir.
        val storageDir = context.getExternalFilesDir(directory)
        return File.createTempFile(
                "${timeStamp}_",
                sufix,
                storageDir
        )
    }

    /**
     * Shows dialog with explanation why permission is needed.
     *
     * Positive button dismisses the dialog and requests [permission] with [requestCode]
     */
    fun showRationaleDialog(
            context: Context,
            permission: String,
            name: String,
            requestCode: Int
    ) {
        MaterialDialog(context).apply {
            title(R.string.permission_required)
            message(
                    text = String.format(
                            context.getString(R.string.permission_name_required), name
                    )
            )
            positiveButton {
                dismiss()
                // Throws ClassCastException when context is not an Activity.
                ActivityCompat.requestPermissions(
                        context as Activity, arrayOf(permission), requestCode
                )
            }
            negativeButton {
                dismiss()
            }
            cancelOnTouchOutside(false)
            // Buttons no longer close the dialog themselves, hence the explicit dismiss calls.
            noAutoDismiss()
        }.show()
    }
}
