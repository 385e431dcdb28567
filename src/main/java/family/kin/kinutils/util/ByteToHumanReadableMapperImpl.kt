/*
 * Formats byte counts with 1000-based units, and values within ±999 print as plain bytes. For
 * example, 1,234,567 passes the loop once, giving 1234 with prefix M, which prints as "1.2 MB".
 */
package family.kin.kinutils.util

import java.text.CharacterIterator
import java.text.StringCharacterIterator
import java.util.Locale

class ByteToHumanReadableMapperImpl : ByteToHumanReadableMapper {
    override fun map(size: Long): String {
        var bytes = size
        if (-1000 < bytes && bytes < 1000) {
            return "$bytes B"
        }
        val ci: CharacterIterator = StringCharacterIterator("kMGTPE")
        while (bytes <= -999950 || bytes >= 999950) {
            bytes /= 1000
            ci.next()
        }
        return String.format(Locale.getDefault(), "%.1f %cB", bytes / 1000.0, ci.current())
    }
}
