/*
 * Declares the list of EXIF tag names that get copied across.
 */
package family.kin.kin_app.util.mediaprocessing

interface ExifAttributesProvider {
    fun getAttributes(): Array<String>
}
