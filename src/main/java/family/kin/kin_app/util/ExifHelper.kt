/*
 * Builds an AndroidX ExifInterface that reads image metadata from a stream.
 */
package family.kin.kin_app.util

import androidx.exifinterface.media.ExifInterface
import java.io.InputStream

object ExifHelper {
  fun fromInputStream(inputStream: InputStream) = ExifInterface(inputStream)
}
