/*
 * Maps each tag name from the provider to a value: the width and length tags take the given
 * dimensions, and every other tag is read from the old EXIF.
 */
package family.kin.kin_app.util.mediaprocessing

import androidx.exifinterface.media.ExifInterface

class ExifAttributesMapFactoryImpl(private val exifAttributesProvider: ExifAttributesProvider) :
    ExifAttributesMapFactory {
    override fun create(
        oldExif: ExifInterface,
        width: Int,
        height: Int
    ): Map<String, String> {
        val oldAttributes = exifAttributesProvider.getAttributes()
        // Tags the old EXIF lacks come back null and are dropped, and the final filter also
        // removes blank values, so only non-blank strings reach the caller.
        val newAttributesMap = oldAttributes.associateWith { attributeKey ->
            return@associateWith when (attributeKey) {
                ExifInterface.TAG_IMAGE_WIDTH -> {
                    width.toString()
                }
                ExifInterface.TAG_IMAGE_LENGTH -> {
                    height.toString()
                }
                else -> {
                    oldExif.getAttribute(attributeKey)
                }
            }
        }.mapNotNull { if (it.value == null) null else Pair(it.key, it.value!!) }.toMap()

        return newAttributesMap.filter {
            it.value.isNotBlank()
        }
    }
}
