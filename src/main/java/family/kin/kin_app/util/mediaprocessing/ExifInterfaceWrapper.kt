/*
 * Declares a source of an ExifInterface, so callers obtain one indirectly.
 */
package family.kin.kin_app.util.mediaprocessing

import androidx.exifinterface.media.ExifInterface

interface ExifInterfaceWrapper {
    fun provideExif(): ExifInterface
}
