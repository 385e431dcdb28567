package family.kin.kin_app.domain.permission

import android.Manifest.permission.READ_EXTERNAL_STORAGE

sealed class PermissionsRequestModel {
    /**
     * Contains the permissions required for the request
     */
    abstract val permissions: Array<String>

    /**
     * Permissions needed to pick content from the gallery
     */
    object ContentFromGallery : PermissionsRequestModel() {
        // A getter, not a stored array, so every access returns a new array and callers changing
        // it affect no one else.
        override val permissions: Array<String>
            get() = arrayOf(READ_EXTERNAL_STORAGE)
    }
}
