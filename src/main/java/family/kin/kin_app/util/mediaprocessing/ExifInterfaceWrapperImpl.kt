/*
 * Returns the ExifInterface passed to the constructor, the same instance on each call.
 */
package family.kin.kin_app.util.mediaprocessing

import androidx.exifinterface.media.ExifInterface

class ExifInterfaceWrapperImpl(val exifInterface: ExifInterface) : ExifInterfaceWrapper {
    override fun provideExif(): ExifInterface = exifInterface
}
