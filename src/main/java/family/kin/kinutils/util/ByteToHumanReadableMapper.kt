/*
 * Contract for turning a byte count into a readable size string.
 */
package family.kin.kinutils.util

interface ByteToHumanReadableMapper {
    fun map(size: Long): String
}
